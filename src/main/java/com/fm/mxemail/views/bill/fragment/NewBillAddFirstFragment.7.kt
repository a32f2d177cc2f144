/*
 * Links calculated form fields to a task queue and publishes the page's field list.
 * runConsumptionTask registers a callback under a field id. When the queue reports a result for
 * that id, the callback finds the id's position in fieldIdStrings, writes the value into the
 * fieldList entry at that position and redraws that adapter row. fieldIdStrings and fieldList are
 * read by the same index, so they must stay in the same order. setPageFieldList posts the current
 * list with the active field id as a sticky EventBus event.
 */
package com.fm.mxemail.views.bill.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.service.expression.SimpleRecorder
import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskQueueManager
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.UriToPathUtils
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewBillAddFirstFragment : BaseFragment<DefaultPresenter>(),
    DefaultContract.View, UploadFileContract.View {
    // Other-version code left out of the build: (A)'s runConsumptionTask (TaskQueueManager has no
    // QueueResultCallback/addTask) and this piece's setPageFieldList (posts an event nothing
    // subscribes to); the class uses this piece's runConsumptionTask and (A)'s setPageFieldList.
    fun runConsumptionTask(fId: String) {
        val callback: TaskQueueManager.QueueResultCallback = object : TaskQueueManager.QueueResultCallback {

            // A null obj casts cleanly and clears that field's calculationResult.
            override fun queueResult(obj: Any?, id: String?) {
                try {
                    if (id != null) {
                        // An id missing from fieldIdStrings gives -1, so the list access throws
                        // and the empty catch leaves every row unchanged. An obj that is not a
                        // BigDecimal is dropped the same way.
                        val indexFieldId = fieldIdStrings.indexOf(id)
                        fieldList[indexFieldId].calculationResult = obj as BigDecimal?
                        adapter.notifyItemChanged(indexFieldId)
                    }
                } catch (e: Exception) {

                }
            }
        }

        // When taskQueueManager is null nothing is registered, so the field never gets a result.
        taskQueueManager?.addTask(fId, callback)
    }

    private fun setPageFieldList(nowFieldId: String) {
        // An empty list posts nothing and leaves any earlier sticky event in place.
        if (fieldList.size > 0) {
            // Removing the old sticky event first means subscribers that register later see only
            // this list and nowFieldId.
            EventBus.getDefault().removeStickyEvent(EventUtils.NewBillSendFieldListPageEvent::class.java)
            EventBus.getDefault().postSticky(EventUtils.NewBillSendFieldListPageEvent(fieldList, nowFieldId))
        }
    }
}
