package com.fm.mxemail.views.custom.activity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityCustomDetailBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.adapter.CustomTopItemAdapter
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import com.google.zxing.integration.android.IntentIntegrator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View, LageListContract.View, BillLabelPutContract.View {

    private val inflate by lazy { ActivityCustomDetailBinding.inflate(layoutInflater) }
    private var moduleFlag = ""
    /*切换页签如果改变了数据,返回后通知主页也做修改*/
    private var tabIndex = 0
    private var itemIndex = 0 //列表条目索引
    private var isEditState = false //编辑状态

    /*报价单id*/
    private var quotaId = ""
    private var approvalState = 0

    /*oss访问token*/
    private val oss: OssTokenResponse = App.getConfig().ossToken

    /*个人信息集合*/
    private var accountMap: MutableMap<String, PersonnelBean?> = HashMap()
    private lateinit var data: JsonObject
    private var approvalBean: MailApprovalDetailBean? = null

    /*添加标签*/
    private var showNewLabel = false
    private var middleArr = ArrayList<QuotationListRowBean>()
    private var billScanCode: String? = null
    private var billScanId: String? = null
    private var doClickType = 0
    private var scanUUID: String? = null

    /*提交审批,撤销审批:之后要刷新审批按钮*/
    private var showApprovalState = false

    /*审核*/
    private fun updateApproval() {
        // Without the approval detail or the account map the header cannot be built, so it is
        // hidden.
        if (approvalBean == null || accountMap.isEmpty()) {
            inflate.approveTop.visibility = View.GONE
            return
        }
        // The header needs the proposer's realName, so it stays hidden until that account is in
        // accountMap.
        if (!accountMap.containsKey(approvalBean!!.proposer)) {
            inflate.approveTop.visibility = View.GONE
            return
        }
        inflate.approveTop.visibility = View.VISIBLE
        inflate.approveTop.text = accountMap[approvalBean!!.proposer]!!.realName + " " + getString(R.string.approval_string1) + " " + approvalBean!!.createDate

        // When the current user started the approval, auditState "2" shows the revoke bar in place
        // of the normal bar.
        if (approvalBean!!.proposer == App.getConfig().ctId.toString()) {
            //自己发起的审批,根据审批状态切换底部按钮
            if (data["auditState"].asString == "2") {
                inflate.normalBottom.visibility = View.GONE
                inflate.revokeBottom.visibility = View.VISIBLE
            } else {
                inflate.normalBottom.visibility = View.VISIBLE
                inflate.revokeBottom.visibility = View.GONE
            }
        } else {
            inflate.normalBottom.visibility = View.VISIBLE
            inflate.revokeBottom.visibility = View.GONE
        }
        showApprovalState = false
        // Checks every approval node for the current user among its pending handlers; the id is
        // turned into a string to match untreatedCtIds.
        for (i in 0 until approvalBean!!.nodeInfoDetailsVos.size) {
            if (approvalBean!!.nodeInfoDetailsVos[i].untreatedCtIds == null) {
                showApprovalState = false
            } else {
                for (j in 0 until approvalBean!!.nodeInfoDetailsVos[i].untreatedCtIds!!.size) {
                    // ctId is prepended with "" so an Int id compares equal to the String entries.
                    if ("" + App.getConfig().ctId == approvalBean!!.nodeInfoDetailsVos[i].untreatedCtIds!![j]) {
                        showApprovalState = true
                        break
                    }
                }
            }
        }
        // A pending step for the current user replaces both the normal and the revoke bottom bars
        // with the approve bar.
        if (showApprovalState) {
            inflate.normalBottom.visibility = View.GONE
            inflate.approveBottom.visibility = View.VISIBLE
            inflate.revokeBottom.visibility = View.GONE
        } else {
            inflate.normalBottom.visibility = View.VISIBLE
            inflate.approveBottom.visibility = View.GONE
        }
    }

    /*有新增的审批状态就刷新明细*/
    private fun setApprovalState(){
        // Resets the flag that the approval events set to 1 before they refresh.
        approvalState = 0
        getApproval()
        // Nothing is broadcast while no quotation id is known.
        if (quotaId!=""){
            // The stale sticky copy is removed first so later subscribers don't get an outdated
            // audit state; the new event is posted non-sticky.
            EventBus.getDefault().removeStickyEvent(EventUtils.QuotationApprovalStateEvent::class.java)
            EventBus.getDefault().post(EventUtils.QuotationApprovalStateEvent(data["auditState"].asString,quotaId))
        }
    }


    /*监听更新标签*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AddEvent) {
        Log.e("qsd", "新增标签")
        // Only tags 10 and 20 reload the label list.
        if(event.tag==10||event.tag==20){
            getLageListPresenter().NewLageList(moduleFlag, showNewLabel, App.getConfig().comToken, App.getConfig().userToken)
        }

    }

    /*监听刷新置顶信息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationAbstractEvent) {
        Log.e("qsd", "置顶信息")
        // Summary events for other modules are ignored.
        if (event.moduleCode != moduleFlag) {
            return
        }
        val arr = event.list
        middleArr.clear()
        middleArr.addAll(arr)

        //1.所有列表
        val tempList = mutableListOf<QuotationListRowBean>()
        //2.要显示的数据,截取前三个和文本信息
        val alList = mutableListOf<QuotationListRowBean>()

        for (bean in arr) {
            // custName and countryId are left out of the top block, though middleArr keeps the
            // full list.
            if (bean.key == "custName" || bean.key == "countryId") {
                continue
            }
            tempList.add(bean)
        }

        // At most three rows show, and ivMore marks that more exist. For example, 5 rows including
        // custName leave 4, so 3 are shown and ivMore is visible.
        if (tempList.size > 3) {
            inflate.ivMore.visibility = View.VISIBLE
            alList.addAll(tempList.subList(0, 3))
        } else {
            inflate.ivMore.visibility = View.GONE
            alList.addAll(tempList)
        }
        val adapter = CustomTopItemAdapter()
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.rvTitle.layoutManager = layoutManager
        inflate.rvTitle.adapter = adapter
        adapter.setDataNotify(alList)
    }

    /*编辑客户列表页回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomEditToDetailPageEvent) {
        Log.e("qsd", "客户编辑")
        // Remembered so that leaving the page tells the home list about the edit.
        isEditState = true
        getDetailInfo()
    }

    /**
     * 选择下一流程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ApproveSelectEvent) {
        if (event.type == 2) {
            // Marks that an approval change is in progress before the submit request (code 21) is
            // sent.
            approvalState = 1
            val outMap = hashMapOf<String, Any?>()
            outMap["flowInfoId"] = event.bean.flowInfoId
            outMap["isNewArchCompany"] = true
            outMap["moduleCode"] = event.bean.triggerModule
            outMap["optCode"] = event.bean.triggerModuleAction

            val touchFlow = hashMapOf<String, Any?>()
            touchFlow["businessKey"] = quotaId
            touchFlow["dfInfoId"] = event.bean.flowInfoId
            val rfNodeUserVos = mutableListOf<Any>()
            // Only the first initiator-choice node is sent, with sort "2" and no chosen checkers;
            // the list stays empty when there are none.
            if (event.bean.initiatorChoiceNodeInfoVoList.size > 0) {
                val childMap = hashMapOf<String, Any?>()
                childMap["dfNodeInfoId"] = event.bean.initiatorChoiceNodeInfoVoList[0].dfNodeInfoId
                childMap["sort"] = "2"
                childMap["checkUserId"] = mutableListOf<Any>()
                rfNodeUserVos.add(childMap)
            }
            touchFlow["rfNodeUserVos"] = rfNodeUserVos
            outMap["touchFlow"] = touchFlow
            mPresenter.postNoResponseAsBody(21, outMap, HttpManager.URLNoResponseAsBodyKey.getSubmitApprovalData)
        }
    }

    /*审核流程完毕刷新流程*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationApproveEndEvent) {
        Log.e("qsd", "QuotationApproveEndEvent")
        // Marks the approval change before the detail reload.
        approvalState = 1
        getDetailInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results are dropped here, so the when below only ever sees RESULT_OK.
        if (resultCode != RESULT_OK) {
            return
        }

        if (data == null) {
            return
        }

        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                0, 1 -> { //相册
                    val uri = data.data
                    val path = FileUtils.getRealPathFromUri(mContext, uri)
                    Log.e("qsd", "cameImage==$path")
                    // Uploads only when the URI resolves to a file path.
                    if (path !=null) {
                        uploadFilePresenter.uploadImage(0, oss, path)
                    }
                }
                101 -> {//选定某个城市(或设备当前位置),回传转化经纬度地址
                    data.getStringExtra("address")
                    val lat = data.getStringExtra("latitude")
                    val lng = data.getStringExtra("longitude")
                    LG.e("===CHOOSE_HANDYMAN+" + lat + "==" + lng)
                    LG.e("===转double+" + lat?.toDouble() + "==" + lng?.toDouble())
                }
                else -> {
                    //扫码
                    val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                    if (scanResult != null) {
                        if (StringUtil.isBlank(scanResult.contents)) {
                            ToastUtil.show(mContext, "取消扫描，请重试")
                            return
                        }
                        if (StringUtil.isJsonString(scanResult.contents)) {
                            val obj = GsonUtils.StringToGson(scanResult.contents)
                            // A code whose uuid is blank is treated as a bill code and needs both
                            // moduleCode and keyId; anything else is only shown as a toast.
                            if (PatternUtil.isJsonBlank(obj, "uuid")) {
                                val ss = PatternUtil.isJsonBlank(obj, "moduleCode")
                                val moduleCode = if (ss) {
                                    ""
                                } else {
                                    obj["moduleCode"].asString
                                }
                                val billCode = if (PatternUtil.isJsonBlank(obj, "keyId")) {
                                    ""
                                } else {
                                    obj["keyId"].asString
                                }
                                if (StringUtil.isBlank(moduleCode) || StringUtil.isBlank(billCode)) {
                                    ToastUtil.show(mContext, "扫描内容:" + scanResult.contents)
                                    return
                                }
                                billScanCode = moduleCode
                                billScanId = billCode
                                // Type 15 marks a scan of another bill for the operation check
                                // that follows.
                                doClickType = 15 //扫码的其他类型
                                getOperateValidation()
                                return
                            }
                            // A code with a uuid is kept in scanUUID and its scanned state is
                            // updated.
                            val uuid = obj["uuid"].asString
                            scanUUID = uuid
                            getChangeScannedState(uuid)
                            return
                        }
                        // Content that is not JSON is only displayed.
                        ToastUtil.show(mContext, "扫描内容:" + scanResult.contents)
                    } else {
                        // Results that the scanner parser does not recognise go back to the base
                        // handling.
                        super.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }

            else -> {
            }
        }
    }

    /*上传开始*/
    override fun showLoading(content: String?, code: Int) {
    }

    /*上传进度*/
    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registered, so destroy works either way.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (isEditState) {
            // Clears any earlier sticky copy so the home page gets only this edit's index, module
            // and tab.
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomEditToHomePageEvent::class.java)
            EventBus.getDefault().post(EventUtils.CustomEditToHomePageEvent(itemIndex, moduleFlag, tabIndex))
        }
        finish()
    }

}
