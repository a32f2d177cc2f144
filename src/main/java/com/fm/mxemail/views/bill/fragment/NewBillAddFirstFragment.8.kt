package com.fm.mxemail.views.bill.fragment

import android.os.Handler
import android.os.Looper
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.adapter.CustomNewAddStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewBillAddFirstFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,
    UploadFileContract.View{

    private lateinit var adapter: CustomNewAddStyleAdapter
    private lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>
    private var categoryId: String? = ""
    // 定义协程作用域，使用Main调度器，适合UI更新
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * 并发处理：使用 Dispatchers.Default 在后台线程处理密集计算任务，避免阻塞 UI 线程
     */
    private fun processLists() {
        coroutineScope.launch {
            fieldList.indices.forEach { index ->
                val viewField = fieldList[index]
                // Only control types 1, 2, 4 and 14 are processed; all other fields are skipped.
                if (viewField.controlDataConfig.controlTypeId in listOf(1, 2, 4, 14)) {
                    // 使用 Dispatchers.Default 在后台线程处理数据
                    withContext(Dispatchers.Default) {
                        processListItem(index)
                    }
                }
            }
        }
    }



    /**
     * Runs on the main thread, so fieldList and adapter are only changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillGoodsCategoryIdEvent) {
        val categoryName = event.name
        // A blank name ignores the whole event, so the previous categoryId is kept.
        if (!StringUtil.isBlank(categoryName)) {
            categoryId = event.id
            // Only the first field named "category" is updated.
            for (i in fieldList.indices) {
                if (fieldList[i].fieldName == "category") {
                    fieldList[i].inDefaultValue = categoryName
                    fieldList[i].defaultValueId = categoryId
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillPaymentPlanIdEvent) {
        val termsName = event.name
        if (!StringUtil.isBlank(termsName)) {
            val termsId = event.id
            for (i in fieldList.indices) {
                if (fieldList[i].fieldName == "payTerms") {
                    fieldList[i].inDefaultValue = termsName
                    fieldList[i].defaultValueId = termsId
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillGoodsTotalPriceEvent) {
        val map = event.map
        fieldList.forEach {
            if (map.containsKey(it.fieldName)) {
                val value = map[it.fieldName].toString()
                // Null digit or carryRule falls back to 0. The rounded text becomes both the shown
                // value and its id.
                it.inDefaultValue = MathUtil.round(value, it.digit ?: 0, it.carryRule ?: 0)
                it.defaultValueId = it.inDefaultValue
                adapter.notifyItemChanged(fieldList.indexOf(it))
            }
        }
        processLists()
        // Runs 500 ms later on the main looper, after processLists has been launched. It calls
        // setPageFieldList with an empty string first, then once with the fieldId of each field
        // named totOrderAmt.
        Handler(Looper.getMainLooper()).postDelayed({
            setPageFieldList("")
            fieldList.forEach {
                if (it.fieldName == "totOrderAmt") {
                    setPageFieldList(it.fieldId.toString())
                }
            }
        }, 500);
    }


    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun showLoading(content: String?, code: Int) {
    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {
    }

}
