package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.QuotationTemplateDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.NewDynamicsBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class CustomDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, BillLabelPutContract.View, UploadFileContract.View {

    private fun setCustomTracksData() {
        // A blank track string sets nothing here, and execution falls through to the time line at
        // the end.
        if (StringUtil.isBlank(customTracks)) {
        } else {
            // Only a JSON array is parsed. Any other non-blank text leaves the name and info views
            // untouched.
            if (customTracks.startsWith("[")) {
                val listType = object : TypeToken<ArrayList<NewDynamicsBean>>() {}.type
                val ctList = GsonUtils.GsonToObject(customTracks,listType) as ArrayList<NewDynamicsBean>
                if (ctList.size > 0) {
                    // Only the first track is shown. An empty array leaves the views as they were.
                    val  tracksObject = ctList[0] as NewDynamicsBean
                    // When both trackContent and trackDate are blank, the text is built from the
                    // type code. Otherwise the track's own content is shown.
                    if (StringUtil.isBlank(tracksObject.trackContent) && StringUtil.isBlank(tracksObject.trackDate)) {
                        if (!StringUtil.isBlank(tracksObject.createName)) {
                            getInflate().tvRealName.text = "[${tracksObject.createName}]"
                        }
                        if (!StringUtil.isBlank(tracksObject.type)) {
                            when (tracksObject.type) {
                                "3" -> {
                                    // With mailFlag "1" the first recipient is shown. Any other
                                    // value shows the reply address instead.
                                    if (tracksObject.mailFlag == "1") {
                                        val receiveList = tracksObject.receiveEntityList
                                        var receiveName = ""
                                        var receiveMail = ""
                                        // With no recipients, the name and the mail both stay
                                        // empty, so the text ends in "<>".
                                        if (receiveList.size > 0) {
                                            receiveName = if (StringUtil.isBlank(receiveList[0].receiveName)) "" else receiveList[0].receiveName
                                            if (!StringUtil.isBlank(receiveList[0].receiveMail)) receiveMail = PatternUtil.hideSensitiveMail(receiveList[0].receiveMail, 0)
                                        }
                                        getInflate().tvInfo.text = getString(R.string.send_an_email_to) +
                                                "${receiveName}<${receiveMail}>"
                                    } else {
                                        val senderName =
                                            if (StringUtil.isBlank(tracksObject.relationName)) tracksObject.replyAddressMail.split("@")[0] else
                                                tracksObject.relationName
                                        val senderMail = PatternUtil.hideSensitiveMail(tracksObject.replyAddressMail, 0)
                                        getInflate().tvInfo.text =
                                            getString(R.string.received_an_email_to) + senderName + "<${senderMail}>" + getString(
                                                R.string.received_an_email_to2
                                            )
                                    }
                                }
                                "4" -> {
                                    if (tracksObject.mailFlag == "1") {
                                        val receiveList = tracksObject.receiveEntityList
                                        var receiveName = ""
                                        var receiveMail = ""
                                        if (receiveList.size > 0) {
                                            receiveName = if (StringUtil.isBlank(receiveList[0].receiveName)) "" else receiveList[0].receiveName
                                            if (!StringUtil.isBlank(receiveList[0].receiveMail)) receiveMail = PatternUtil.hideSensitiveMail(receiveList[0].receiveMail, 0)
                                        }
                                        getInflate().tvInfo.text =
                                            getString(R.string.send_an_email_to2) + receiveName + "<${receiveMail}>"
                                    } else {
                                        val senderName =
                                            if (StringUtil.isBlank(tracksObject.relationName)) tracksObject.replyAddressMail.split("@")[0] else tracksObject.relationName
                                        val senderMail = PatternUtil.hideSensitiveMail(tracksObject.replyAddressMail, 0)
                                        getInflate().tvInfo.text = getString(R.string.received_an_email_to3) + senderName +
                                                "<${senderMail}>" + getString(R.string.received_an_email_to4)
                                    }
                                }
                                "8" -> {
                                    getInflate().tvInfo.text = mContext.getString(R.string.dynamic_posted_comment) +
                                            if (!StringUtil.isBlank(tracksObject.comment)) tracksObject.comment else ""
                                }
                                "1" -> {
                                    if (!StringUtil.isBlank(tracksObject.content)){
                                        getInflate().tvInfo.text =
                                            getString(R.string.custom_follow_up) + tracksObject.content
                                    }else{
                                        getInflate().tvInfo.text =
                                            getString(R.string.custom_follow_up)
                                    }

                                }
                                "5" -> {
                                    // typeDesc only decides whether any text is shown. Its own
                                    // value never appears, and a blank typeDesc clears the view.
                                    getInflate().tvInfo.text =
                                        if (StringUtil.isBlank(tracksObject.typeDesc)) "" else
                                            getString(R.string.created_a_new) + getString(R.string.bill_dynamic_type2)
                                }
                                "6" -> {
                                    getInflate().tvInfo.text =
                                        if (StringUtil.isBlank(tracksObject.typeDesc)) "" else {
                                            getString(R.string.created_a_new) + getString(
                                                R.string.bill_dynamic_type3
                                            ) +
                                                    if (!StringUtil.isBlank(tracksObject.code)) " " + getString(R.string.contract_number) + tracksObject.code else ""
                                        }
                                }
                                "9" -> {
                                    getInflate().tvInfo.text =
                                        if (StringUtil.isBlank(tracksObject.typeDesc)) "" else
                                            getString(R.string.update_an) + getString(R.string.bill_dynamic_type4)
                                }
                            }
                        }
                    } else {
                        var result = ""
                        // Content starting with "{" is read as a JSON object, and only its
                        // "content" key is shown. A missing or blank key gives an empty result.
                        if (tracksObject.trackContent.startsWith("{")) {
                            val jsonObject =
                                GsonUtils.StringToGson(tracksObject.trackContent)
                            result = if (PatternUtil.isJsonBlank(
                                    jsonObject,
                                    "content"
                                ) || StringUtil.isBlank(jsonObject["content"].asString)
                            ) ""
                            else
                                jsonObject["content"].asString.replace("\n", "")
                        } else {
                            // Newlines are stripped so the track fits on one line.
                            result = tracksObject.trackContent.replace("\n", "")
                        }
                        if (!StringUtil.isBlank(tracksObject.trackModeName)) {
                            // The full-width colon separates the mode name from the content.
                            getInflate().tvInfo.text = "${tracksObject.trackModeName}：$result"
                        } else getInflate().tvInfo.text = result
                        // A blank createCtId leaves tvRealName as it was. An id not found in
                        // accountMap clears the name rather than showing the raw id.
                        if (!StringUtil.isBlank(tracksObject.createCtId)) {
                            val tracksCtId = tracksObject.createCtId
                            if (accountMap.containsKey(tracksCtId)) {
                                getInflate().tvRealName.text =
                                    "[${accountMap[tracksCtId]?.realName}]"
                            } else {
                                getInflate().tvRealName.text = ""
                            }
                        }
                    }
                }
            }
        }
        // This runs on every path, including blank or unparsed tracks. data must already be
        // initialized, or the lateinit access throws. A missing lastTrackDate shows "--".
        getInflate().tvTime.text = PatternUtil.filterJsonStr(data, "lastTrackDate", "--")
    }

    /**
    * 获取列表标题
    * */
    private fun getListTitle() {
        val  params: MutableMap<String, Any> = mutableMapOf()
        params["moduleCode"] = moduleFlag
        params["cId"] = App.config.cid
        (mPresenter as DefaultPresenter).getRequestObjectAsQuery(1, params, HttpManager.URLRequestObjectAsQueryMap.getNewQuotationDetailSubfile)
    }

    /**
     * 获取详情基本信息
     * */
    private fun getDetailInfo() {
        val  params: MutableMap<String, Any> = mutableMapOf()
        params["moduleCode"] = moduleFlag
        params["masterKeyId"] = quotaId
        params["structId"] = 1
        // Each request method here passes its own code (1, 2, 3, 4, 5, 7, 8, 10, 802, 803, 805).
        // Keep a new one distinct from these.
        params["desensitizeFlag"] = true
        (mPresenter as DefaultPresenter).postRequestArrayAsBody(2, params, HttpManager.URLRequestArrayAsBodyKey.getCustomDetailInfo)
    }

    /**
     * 获取评论
     * */
    private fun getBillCommentList() {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["billId"]= quotaId
        params["isNewArchCompany"]= true
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(4, params, HttpManager.URLRequestArrayQueryMap.getNewBillCommentList)
    }

    /**
     * 获取员工列表
     * */
    private fun getAccountList() {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["dataType"]= "contact"
        params["funType"]= "all"
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(3, params, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    private fun getTemplateSelect(){
        val params: MutableMap<String, Any> = mutableMapOf()
        params["delState"]= 0
        params["moduleCode"]= moduleFlag
        params["disableFlag"]= "0"
        // Only the first page of up to 1000 templates is requested.
        params["from"]= 0
        params["size"]= 1000
        params["type"]= "useList"
        (mPresenter as DefaultPresenter).postRequestObjectAsBody(802, params, HttpManager.URLRequestObjectAsBodyKey.getNewBillTemplateSelect)
    }

    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()
    private var templateDialog: QuotationTemplateDialog? = null
    private var selectedTemplateIndex = 0
    private fun showTemplateDialog() {
        // The dialog is built once, holding the list object passed at that moment. Reassigning
        // templateLists afterwards does not reach an existing dialog.
        if (templateDialog == null) {
            templateDialog = QuotationTemplateDialog(mContext, templateLists)
            if (templateDialog != null) {
                templateDialog!!.setCancelable(true)
            }
        }
        templateDialog?.show()
        // The listener is replaced on every show, so only the latest one handles clicks.
        templateDialog?.setCreateListener(object : QuotationTemplateDialog.ClickListenerInterface {
            override fun cancelDialog() {
                if (templateDialog != null) templateDialog!!.dismiss()
            }

            override fun sureProcee(position: Int) {
                selectedTemplateIndex = position
                val  params: MutableMap<String, Any> = HashMap()
                // position indexes templateLists directly, so it must lie within the list the
                // dialog was built with.
                val reportId: String = templateLists[selectedTemplateIndex].reportId
                params["reportId"] =  reportId
                params["masterKeyId"] = quotaId
                params["moduleCode"] = moduleFlag
                (mPresenter as DefaultPresenter).postNoResponseAsBody(803, params,
                    HttpManager.URLNoResponseAsBodyKey.getNewBillTemplateFileName)
                if (templateDialog != null) templateDialog!!.dismiss()
            }
        })
    }

    private fun getNewBillLageList(){
        val params: MutableMap<String, Any> = mutableMapOf()
        params["billId"]= quotaId
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(5, params, HttpManager.URLRequestArrayQueryMap.getNewBillLageList)
    }

    private fun setPrint(){
        // With no templates loaded, a toast is shown instead of the dialog. This also covers the
        // template request not having returned yet.
        if (ListUtils.isEmpty(templateLists)){
            ToastUtil.show(mContext, getString(R.string.quotation_detail_no_template))
        }else{
            showTemplateDialog()
        }
    }

    private fun setSendMail(){
        val params: MutableMap<String, Any> = mutableMapOf()
        val ids = ArrayList<String>()
        ids.add(quotaId)
        // The id is sent as a one-element list, for customer and supplier modules alike.
        params["custIds"] = ids
        (mPresenter as DefaultPresenter).postRequestArrayAsBody(805, params,
            if (moduleFlag=="NewBF001")
                HttpManager.URLRequestArrayAsBodyKey.getCustomContactMail
            else
                HttpManager.URLRequestArrayAsBodyKey.getSupplierContactMail)
    }

    /**
     * 执行操作之前的验证方法
     * */
    private fun getOperateValidation(){
        // The loading indicator is started before the request is sent.
        App.loadingDefault(mActivity)
        val  params: MutableMap<String, Any> = mutableMapOf()
        params["billId"] = quotaId
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        // The click type selects the operation code. Types with no branch here, such as 12 or 13,
        // send the request without an optCode.
        when(doClickType){
            0 -> {
                params["optCode"] = "otReceive"
            }

            1 -> {//分发
                params["optCode"] = "otDistribution"
            }

            2 -> {//回收
                params["optCode"] = "otReply"
            }

            3 -> {//彻底删除
                params["optCode"] = "otThoroughDelete"
            }

            4 -> {
                params["optCode"] = "otEdit"
            }

            5 -> {
                params["optCode"] = "otNew"
            }

            6 -> {
                params["optCode"] = "otView"
            }

            7 -> {
                params["optCode"] = "otSendEmail"
            }

            8 -> {
                params["optCode"] = "otLabel"
            }

            9 -> {
                params["optCode"] = "otPutSeas"
            }

            10 -> {
                params["optCode"] = "otDelete"
            }

            11 -> {
                // Types 6, 11 and 15 all map to otView.
                params["optCode"] = "otView"
            }
            14 -> {
                params["optCode"] = "otBatchTransfer"
            }

            15 -> {
                // Only type 15 checks a different bill: billId and moduleCode are overwritten with
                // the scanned bill's values.
                params["optCode"] = "otView"
                params["billId"] = billScanId
                params["moduleCode"] = billScanCode
            }

            //提交审批
            16 -> {
                params["optCode"] = "otSubmitApproval"
            }

            //撤销审批
            17 -> {
                params["optCode"] = "otRevertApproval"
            }
        }

        (mPresenter as DefaultPresenter).postNoResponseAsBody(10, params, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation)
    }

    /**
    * 获取客户中可以进行接单的部门列表
     * */
    private fun getCustomReceiveList() {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["dataType"] =  "department"
        params["funType"] =  "withRight"
        params["moduleCode"] =  moduleFlag
        params["optCode"] =  "otReceive"
        params["deptCascade"] = true
        params["ctId"] =  App.config.ctId
        params["isNewArchCompany"] = true
        (mPresenter as DefaultPresenter).getRequestArrayAsQuery(7, params, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }

    /**
     * 客户执行接单操作
     * */
    private fun getCustomDoReceiveData(key: String?) {
        App.loadingDefault(mActivity)
        val params: MutableMap<String, Any> = mutableMapOf()
        params["isNewArchCompany"] = true
        params["moduleCode"] = moduleFlag
        params["optCode"] = "otReceive"
        // key must be non-null. A null key throws here, after the loading indicator has already
        // started.
        params["toDept"] = key!!
        // Customers send the id as custId, and every other module sends it as keyId. This matches
        // the endpoint choice below.
        if (moduleFlag == "NewBF001") {
            params["custId"] = quotaId
        } else {
            params["keyId"] = quotaId
        }
        (mPresenter as DefaultPresenter).postNoResponseAsBody(8, params, if (moduleFlag == "NewBF001")
            HttpManager.URLNoResponseAsBodyKey.getCustomDoReceiveData else
            HttpManager.URLNoResponseAsBodyKey.getSupplierDoReceiveData)
    }

    private var customTracks: String = ""
    private var doClickType = 0//0接单1分发2回收3彻底删除4 编辑 5 新增 6查看

    /**
     * Filled elsewhere. Until then every lookup misses, and the creator name is cleared.
     */
    private var accountMap: Map<String, PersonnelBean> = HashMap()
    private var moduleFlag: String = ""
    private var quotaId: String = ""
    private var billScanCode: String = ""
    private var billScanId: String = ""
    /**
     * Must be assigned before setCustomTracksData runs.
     */
    private lateinit var data: JsonObject
}
