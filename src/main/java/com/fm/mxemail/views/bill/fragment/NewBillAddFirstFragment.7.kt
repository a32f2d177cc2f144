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

    private lateinit var oss: OssTokenResponse

    private lateinit var cameImages: ArrayList<FileResponse>

    private var imageUri: Uri? = null

    private lateinit var recorder: SimpleRecorder

    lateinit var fieldList: ArrayList<CustomAddListBean.ViewFieldList>

    lateinit var adapter: CustomNewAddStyleAdapter

    private lateinit var conditionFieldIds: ArrayList<String>

    private lateinit var conditionIds: ArrayList<String>

    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    //记录最外层计算公式
    lateinit var triggerMap: Map<String, CustomAddListBean.ViewFieldList>

    lateinit var firstPageFieldList: ArrayList<CustomAddListBean.ViewFieldList>

    private lateinit var firstPageFieldMap: MutableMap<Int, ArrayList<CustomAddListBean.ViewFieldList>>



    private fun getRequestFile(type: Int){
        getChoiceFileDialog(type)
    }

    private fun getChoiceFileDialog(type: Int) {
        val stringList: MutableList<String> = ArrayList()
        stringList.add(getString(R.string.take_picture))
        stringList.add(getString(if (type == 0) R.string.photo_gallery else R.string.file))
        val moreListFillDialog = MoreListFillDialog(
            mContext,
            stringList
        )
        moreListFillDialog.setCancelable(true)
        moreListFillDialog.show()
        moreListFillDialog.setCreateListener { text: Int ->
            moreListFillDialog.dismiss()
            // Index 0 is always the camera entry; index 1 is the gallery or file picker chosen by
            // type.
            if (text == 0) {
                camera()
            } else {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                if (type == 0) {
                    intent.type = "image/*"
                } else {
                    intent.type = "*/*"
                }
                // Multiple selection is allowed, so a result may arrive in clipData instead of
                // data.data.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                try {
                    // The request code is the picker type (0 for images, 1 for any file); the
                    // camera uses 2, and onActivityResult branches on these values.
                    startActivityForResult(intent, type)
                } catch (exception: ActivityNotFoundException) {
                    ToastUtil.showToast(getString(R.string.toast_show4))
                }
            }
        }
    }

    /**
     * Recomputes the totalAmt1 and totalAmt2 fields from the field at position (count1) and the
     * fields named count2 and count3. Type 1 gives count1 + count2 - count3, for example 10 + 5 -
     * 3 = 12.0. Type 2 gives count2 + count3 - count1, for example 5 + 3 - 10 = -2.0. Both totals
     * get the same value.
     */
    private fun getCountFormula(
        position: Int,
        count2: String,
        count3: String,
        totalAmt1: String,
        totalAmt2: String,
        calculateType:Int
    ){
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            // Nothing is recalculated while the source field is blank. Missing or blank count
            // fields count as 0.0.
            if (!StringUtil.isBlank(fieldList[position].inDefaultValue)) {
                val count1 = fieldList[position].inDefaultValue.toString().toDouble()
                var count2Value = 0.0
                var count3Value = 0.0
                for (i in 0 until fieldList.size) {
                    if (fieldList[i].fieldName == count2) {
                        count2Value = if (!StringUtil.isBlank(fieldList[i].inDefaultValue.toString())) {
                            fieldList[i].inDefaultValue.toString().toDouble()
                        } else {
                            0.0
                        }
                    }

                    if (fieldList[i].fieldName == count3) {
                        count3Value = if (!StringUtil.isBlank(fieldList[i].inDefaultValue.toString())) {
                            fieldList[i].inDefaultValue.toString().toDouble()
                        } else {
                            0.0
                        }
                    }
                }

                for (i in 0 until fieldList.size) {
                    if (fieldList[i].fieldName == totalAmt1) {
                        when(calculateType){
                            1->{
                                fieldList[i].inDefaultValue = (count1 + count2Value - count3Value).toString()
                            }
                            2->{
                                fieldList[i].inDefaultValue = (count2Value + count3Value - count1).toString()
                            }
                        }
                        adapter.notifyItemChanged(i)
                    }

                    if (fieldList[i].fieldName == totalAmt2) {
                        when(calculateType){
                            1->{
                                fieldList[i].inDefaultValue = (count1 + count2Value - count3Value).toString()
                            }
                            2->{
                                fieldList[i].inDefaultValue = (count2Value + count3Value - count1).toString()
                            }
                        }
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * 创建采样任务
     */
    private fun createSampleTask(taskId: String, resultFields: ArrayList<String>): Task {
        // The task name is the task id, which is also the key under which results are saved.
        return object : Task {
            override suspend fun execute(recorder: SimpleRecorder) {
                recorder.saveResult(taskId, resultFields)
            }

            override val name: String
                get() = taskId
        }
    }

    /**
     * 任务消费
     */
    internal fun runConsumptionTask(fieldId: String) {
        val taskList = mutableListOf<Task>()
        if (!triggerMap.isEmpty()) {
            val fieldIdList = ArrayList<String>()
            triggerMap.entries.forEach { entry ->
                val key = entry.key
                val value = entry.value
                if (!ListUtils.isEmpty(value.formulaList)) {
                    for (index in 0 until value.formulaList.size) {
                        val expression = value.formulaList[index].expression.toString()
                        // A trigger is queued when a formula references the changed field or
                        // contains no "[" at all. Formulas containing "undefined" are skipped. The
                        // break keeps each trigger key in the list at most once.
                        if ((expression.contains(fieldId) || !expression.contains("[")) && !expression.contains("undefined")) {
                            fieldIdList.add(key)
                            break
                        }
                    }
                }
            }
            if (fieldIdList.size > 0) {
                val createSampleTask = createSampleTask(fieldId, fieldIdList)
                taskList.add(createSampleTask)
            }
        }

        // Condition fields also queue tasks for triggers whose first selector group references
        // this field.
        if (conditionIds.contains(fieldId)) {
            val conditionReversalList = conditionReversal(fieldId)
            taskList.addAll(conditionReversalList)
        }
        if (taskList.size > 0) {
            val taskQueueManager = createTaskQueueManager()
            // A new recorder is used for each run, so no results carry over from earlier changes.
            val simpleRecorder = SimpleRecorder()
            simpleRecorder.clearRecords()
            // Tasks run off the main thread. The sticky event that carries fieldList is posted
            // back on Main only after every task has executed.
            coroutineScope.launch (Dispatchers.Default){
                taskQueueManager.addTasks(taskList)
                taskQueueManager.executeAll(simpleRecorder)
                withContext(Dispatchers.Main) {
                    setPageFieldList(fieldId)
                }
            }
        }
    }

    /**
     * 创建数据任务队列
     */
    private fun createTaskQueueManager(): TaskQueueManager {
        val taskQueueManager = TaskQueueManager()
        taskQueueManager.setOnTaskListener(object : TaskQueueManager.OnTaskListener {})
        return taskQueueManager
    }


    /**
     * 判断后续函数内容
     */
    private fun conditionReversal(
        fieldId: String
    ): List<Task>{

        return triggerMap.mapNotNull { (key, value) ->
            createTaskIfValid(key, value, fieldId)
        }
    }

    /**
     * 判断是否开启任务
     */
    private fun createTaskIfValid(
        triggerFieldId: String,
        triggerData: CustomAddListBean.ViewFieldList,
        targetFieldId: String
    ): Task? {
        return when {
            // `!= true` treats a null formulaList the same as no match.
            hasMatchingSelector(triggerData, targetFieldId) != true -> null
            getFieldById()[triggerFieldId] == null -> null
            else -> {
                val firstMatchingFieldId = findFirstMatchingFieldId(getFieldById()[triggerFieldId]?.formulaList)
                if (firstMatchingFieldId == null) {
                    null
                } else {
                    createSampleTask(firstMatchingFieldId, arrayListOf(triggerFieldId))
                }
            }
        }
    }


    /**
     * 判断触发链接item是否存在fieldID
     */
    private fun hasMatchingSelector(
        triggerData: CustomAddListBean.ViewFieldList,
        targetFieldId: String
    ): Boolean?{
        // Only the first selector group of each formula is checked.
        return triggerData.formulaList?.any { formula ->
            formula.selectorPackage
                ?.selectorGroupList
                ?.firstOrNull()
                ?.selectorItemList
                ?.any { item -> item.fieldId == targetFieldId } == true
        }
    }

    /**
     * 检查触发Item
     */
    private fun findFirstMatchingFieldId(
        formulaList: List<CustomAddListBean.ViewFieldList.FormulaList>?
    ): String?{

        // Formulas with a null expression are skipped. The result is the first id from
        // getFieldIdStrings that appears in the first formula with any match, or null if none
        // matches.
        return formulaList?.firstNotNullOfOrNull { formula ->
            val expression = formula.expression ?: return@firstNotNullOfOrNull null
            getFieldIdStrings().firstOrNull { fieldId ->
                expression.contains(fieldId)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            App.loadingDefault(mActivity)
            when (requestCode) {
                // Picker results: a single pick comes in data.data, a multi-pick in clipData. If
                // neither is set, nothing is uploaded.
                0, 1 -> {
                    val uri = data!!.data
                    if (uri != null) {
                        handleFile(uri)
                    } else {
                        val clipData = data.clipData
                        if (clipData != null) {
                            handleMultipleFiles(clipData)
                        }
                    }
                }
                else -> imageUri?.let {
                    handleFile(it)
                }
            }
        }
    }

    private fun camera() {
        val permissions = arrayOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        this.requestPermissions(permissions,object : PermissionsListener{
            override fun onGranted() {
                // takePhoto supplies the output URI; if it returns null, no capture intent is
                // started.
                imageUri = CardScanUtil.takePhoto(mContext)
                if (imageUri != null) {
                    val intent = Intent()
                    // The grant flags are added only on API 19 (KITKAT) and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    intent.action = MediaStore.ACTION_IMAGE_CAPTURE
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                    startActivityForResult(intent, 2)
                }
            }

            override fun onDenied(deniedPermissions: MutableList<String>, isNeverAsk: Boolean) {
                ToastUtil.show(mContext, getString(R.string.toast_show5))
            }

        })

    }


    private fun handleMultipleFiles(clipData: ClipData) {
        // The list is cleared on every pick, so index i matches the position in the current
        // selection. Each file is added before its upload starts, so startUpLoadFiles(i) can read
        // it.
        cameImages.clear()
        for (i in 0 until clipData.itemCount) {
            val uri = clipData.getItemAt(i).uri
            val fileResponse = getPathFromUri(uri)
            cameImages.add(fileResponse)
            startUpLoadFiles(i)
        }
    }

    private fun handleFile(uri: Uri) {
        cameImages.clear()
        val fileResponse = getPathFromUri(uri)
        cameImages.add(fileResponse)
        startUpLoadFiles(0)
    }

    private fun getPathFromUri(uri: Uri): FileResponse {
        val fileResponse = FileResponse()
        val path = UriToPathUtils.getPathByUri(mContext, uri)
        if (path != null) {
            val fileSize = FileUtils.getFileOrFilesSize(path, 1)
            fileResponse.url = path
            // The size is truncated to an Int and stored as text. If the path cannot be resolved,
            // an empty FileResponse is returned.
            fileResponse.setSize(fileSize.toInt().toString())
        }
        return fileResponse
    }

    private fun startUpLoadFiles(index: Int) {
        val fileResponse = cameImages[index]
        uploadFilePresenter.uploadImage(0, oss, fileResponse.url)
    }

    private fun setPageFieldList(nowFieldId: String) {
        if (fieldList.size > 0) {
            // The old sticky event is removed before the new one is posted, so later subscribers
            // receive only the latest field list.
            EventBus.getDefault().removeStickyEvent(EventUtils.NewBillSendFieldListPageEvent::class.java)
            EventBus.getDefault().postSticky(EventUtils.NewBillSendFieldListPageEvent(fieldList, nowFieldId))
        }
    }

    internal fun setConditionRequiredRequest(conditionFieldId: String, conditionValue: String) {
        if (conditionFieldIds.contains(conditionFieldId)) {
            for (i in fieldList) {
                if (i.conditionRequiredRequest != null) {
                    val the = i.conditionRequiredRequest
                    if (the.conditionFieldId == conditionFieldId) {
                        // conditionValue holds comma-separated values, and the field becomes
                        // required only on an exact token match. For example, "A,B" with "B" gives
                        // setNotNull(1), and "A,B" with "C" gives setNotNull(0).
                        if (the.conditionValue!!.split(",").contains(conditionValue)) {
                            i.setNotNull(1)
                        } else {
                            i.setNotNull(0)
                        }
                        adapter.notifyItemChanged(fieldList.indexOf(i))
                    }
                }
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillGoodsCountMainEvent){
        // Each index keeps only its latest list. The flat list is then rebuilt from every index in
        // the map's iteration order before processing.
        firstPageFieldMap[event.index] = event.fieldList
        firstPageFieldList.clear()
        firstPageFieldMap.entries.forEach {
            val value = it.value
            firstPageFieldList.addAll(value)
        }
        processLists()
    }



}
