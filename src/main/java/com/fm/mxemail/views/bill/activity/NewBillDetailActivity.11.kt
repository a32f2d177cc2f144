package com.fm.mxemail.views.bill.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.activity.NewWebActivity
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.setting.adapter.QuotationDetailNewMiddleAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.kathline.library.content.ZFileContent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Bill detail screen: shows the approval state, sends the bill by mail and reacts to detail events.
class NewBillDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, BillLabelPutContract.View, BillApprovalContract.View,
    UploadFileContract.View, NewAddScheduleDialog.ScheduleSaveListener {
    /**
     * Index into templateLists; it must point to an existing entry whenever sendMail or
     * fillMailData runs.
     */
    private var selectedTemplateIndex = 0

    private var moduleFlag = ""

    private var customerName = ""

    private lateinit var data: JsonObject

    private var quotaId = ""

    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()

    private val oss = OssTokenResponse()

    var firstApprovalToast = 0


    private var approvalState = 0
    private fun sendMail(previewUrl: String) {
        // A template with both reportType and cId equal to "0" yields "0"; otherwise the two are
        // concatenated, e.g. reportType "2" and cId "15" give "215".
        val ModuleFlagTemp = if (templateLists[selectedTemplateIndex].reportType != "0" || templateLists[selectedTemplateIndex].getcId() != "0") templateLists[selectedTemplateIndex].reportType + templateLists[selectedTemplateIndex].getcId() else "0"
        val IsSpecial = App.getConfig().cid == 65464

        val TemplateHostData =
            ConfigUtil.getTemplateHostData()
        val map: MutableMap<String, Any> =
            HashMap()
        map["action"] = "InitPage"
        // The report file name joins template name, type code and module flag, e.g. "Quote", "215"
        // and "NewSC001" give "Quote_215_NewSC001.rdlx".
        map["reportName"] = templateLists[selectedTemplateIndex].reportName + "_" + ModuleFlagTemp + "_" + moduleFlag + ".rdlx"
        map["name"] = templateLists[selectedTemplateIndex].reportName
        map["type"] = "pdf"
        map["identField"] = quotaId
        map["Mould"] = moduleFlag
        map["IsSpecial"] = IsSpecial
        map["hostStrats"] = TemplateHostData
        map["ActionType"] = "attach"
        val accessToken = App.getConfig().comToken
        map["accessToken"] = accessToken
        val templateHandler1Url = ConfigUtil.getTemplateHandler1Url()
        val baseUrl = App.getConfig().baseUrl
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(baseUrl) //自行指定baseURL
            .build()
        val api = retrofit.create(HttpApi::class.java)
        val call = api.getFillTemplateData(templateHandler1Url, map)
        call.enqueue(object : Callback<JsonObject> {
            // Retrofit calls onResponse for any HTTP status, so the second request runs even when
            // filling failed, with the same map; loading stays visible until that request ends.
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // template filled, now fetch the generated file
                fillMailData(map, previewUrl)
            }

            // Only the failure path hides loading here, because on success fillMailData hides it.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                App.hideLoading()
                ToastUtil.show(mActivity, t.message)
            }
        })
    }

    fun fillMailData(map: Map<String, Any>, previewUrl: String) {
        val templateHandler1Url = ConfigUtil.getTemplateHandler1Url()
        val baseUrl = App.getConfig().baseUrl
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .baseUrl(baseUrl) //自行指定baseURL
            .build()
        val api = retrofit.create(HttpApi::class.java)
        val call = api.getTemplateFileUrl(templateHandler1Url, map)
        call.enqueue(object : retrofit2.Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                App.hideLoading()
                // A blank urlId means no file was produced: the server's "Message" is shown, or
                // the generic mail error when that is blank too.
                val urlId = response.body()!!["urlId"].asString
                if (StringUtil.isBlank(urlId)) {
                    val mail_error = response.body()!!["Message"].asString
                    if (StringUtil.isBlank(mail_error)) {
                        ToastUtil.show(mActivity, getString(R.string.quotation_mail_error))
                    } else ToastUtil.show(mActivity, mail_error)
                } else {
                    // urlId is split at its last underscore, e.g. "files/abc_7" gives downloadUrl
                    // "files/abc" and s "7".
                    val downloadUrl = urlId.substring(0, urlId.lastIndexOf("_"))
                    val s = urlId.substring(urlId.lastIndexOf("_") + 1, urlId.length)

                    val intent = Intent(mContext, NewWebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isShare", true)
                    bundle.putString("url", previewUrl)
                    bundle.putString("downloadUrl", downloadUrl)
                    bundle.putString(
                        "fileName",
                        templateLists[selectedTemplateIndex].reportName + ".pdf"
                    )
                    bundle.putString("title", getString(R.string.quotation_detail_preview))
                    bundle.putInt("FileType", 1)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                App.hideLoading()
                ToastUtil.show(mActivity, t.message)
            }
        })
    }

    private fun setApprovalState() {
        // The state and badge are reset first, so a detail without auditState leaves no stale
        // badge from an earlier load.
        approvalState = 0
        inflate.state.visibility = View.GONE
        if (data.has("auditState")) {
            inflate.state.visibility = View.VISIBLE
            // "1" draft, "2" auditing, "3" approved; any other value keeps the badge's space but
            // hides it, unlike a missing field, which removes it.
            when (data["auditState"].asString) {
                "1" -> {
                    inflate.state.text = getString(R.string.quotation_draft)
                    inflate.state.setTextColor(Color.parseColor("#F3753F"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_orange)
                }
                "2" -> {
                    inflate.state.text = getString(R.string.quotation_auditing)
                    inflate.state.setTextColor(Color.parseColor("#F92545"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_red2)
                }
                "3" -> {
                    inflate.state.text = getString(R.string.quotation_adopt)
                    inflate.state.setTextColor(Color.parseColor("#47B447"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_green)
                }
                else -> inflate.state.visibility = View.INVISIBLE
            }
        }

        //查询审批
        getApproval()

        //发送全局审批状态更新消息
        if (quotaId != "") {
            // Any sticky copy of this event is dropped before the plain post, so later subscribers
            // do not receive an older state; the post itself reaches only current subscribers.
            EventBus.getDefault()
                .removeStickyEvent(EventUtils.QuotationApprovalStateEvent::class.java)
            EventBus.getDefault().post(
                EventUtils.QuotationApprovalStateEvent(
                    data["auditState"].asString,
                    quotaId
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request codes 0 and 1 take the file path from the returned intent once storage
                // permission is granted; if it is denied nothing is uploaded.
                0, 1 -> requestPermissions(
                    arrayOf<String>(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), object : PermissionsListener {
                        override fun onGranted() {
                            val path = intent?.data?.path
                            if (path != null) {
                                uploadFilePresenter.uploadImage(0, oss, path)
                            }
                        }

                        override fun onDenied(deniedPermissions: List<String>, isNeverAsk: Boolean) {
                        }
                    }
                )
                else -> {
                    if (intent != null) {
                        // Other request codes come from the ZFile picker, and only the first
                        // selected file is uploaded.
                        val paths = ZFileContent.getZFileHelp()
                            .getSelectData(baseContext, requestCode, resultCode, intent)
                        if (paths.size > 0) {
                            val path = paths[0].filePath
                            uploadFilePresenter.uploadImage(0, oss, path)
                        }
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ApproveSelectEvent) {
        // Only type 2 submits an approval; approvalState is set to 1 before the request is sent.
        if (event.type == 2) {
            approvalState = 1
            val parameters: MutableMap<String, Any?> =
                HashMap()
            parameters["flowInfoId"] = event.bean.getFlowInfoId()
            parameters["isNewArchCompany"] = true
            parameters["moduleCode"] = event.bean.getTriggerModule()
            parameters["optCode"] = event.bean.getTriggerModuleAction()
            val touchFlow: MutableMap<String, Any?> =
                HashMap()
            touchFlow["businessKey"] = quotaId
            touchFlow["dfInfoId"] = event.bean.getFlowInfoId()
            val rfNodeUserVos = ArrayList<Any>()
            // Only the first initiator-choice node is sent, with sort "2" and an empty checkUserId
            // list.
            if (event.bean.getInitiatorChoiceNodeInfoVoList().size > 0) {
                val fNodeUserVo: MutableMap<String, Any?> =
                    HashMap()
                fNodeUserVo["dfNodeInfoId"] =
                    event.bean.getInitiatorChoiceNodeInfoVoList().get(0).getDfNodeInfoId()
                fNodeUserVo["sort"] = "2"
                fNodeUserVo["checkUserId"] = ArrayList<Any>()
                rfNodeUserVos.add(fNodeUserVo)
            }
            touchFlow["rfNodeUserVos"] = rfNodeUserVos
            parameters["touchFlow"] = touchFlow
            // 701 is the request code that identifies this submission when the response comes
            // back.
            mPresenter.postNoResponseAsBody(
                701,
                parameters,
                HttpManager.URLNoResponseAsBodyKey.getSubmitApprovalData
            )
        }
    }

    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AddEvent) {
        Log.e("qsd","AddEvent更新");
        // Only tag 600 reloads the list for the current module.
        if (event.tag == 600) {
            lageListPresenter.NewLageList(
                moduleFlag,
                true,
                App.getConfig().comToken,
                App.getConfig().userToken
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.QuotationApproveEndEvent) {
        Log.e("qsd","QuotationApproveEndEvent");
        approvalState = 1
        getDetailInfo();
    }

    private var middleArr = ArrayList<QuotationListRowBean>()
    private val middleAdapter = QuotationDetailNewMiddleAdapter(this)

    //订单摘要
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationAbstractEvent) {
        Log.e("qsd","订单摘要");
        // Summary events for another module are ignored, so one module's rows cannot overwrite
        // this screen.
        if (event.moduleCode != moduleFlag) {
            return
        }
        val newArr = event.list
        middleArr.clear()
        middleArr.addAll(newArr)

        if (!middleArr.isEmpty()) {
            middleAdapter.setDataNotify(middleArr)
            inflate.middle.visibility = View.VISIBLE
            // The last row is shown in the fixed name and price line and then removed from
            // middleArr, e.g. 4 rows leave 3; blank content shows "-".
            inflate.tvMiddleName.text = middleArr[middleArr.size - 1].name
            inflate.tvMiddlePrice.text =
                if (StringUtil.isBlank(middleArr[middleArr.size - 1].content)) "-" else middleArr[middleArr.size - 1].content
            middleArr.removeAt(middleArr.size - 1)
        } else {
            inflate.middle.visibility = View.GONE
        }
    }

    private var toppingArr = ArrayList<QuotationListRowBean>()
    private val toppingAdapter = QuotationDetailNewMiddleAdapter(this)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationToppingEvent) {
        Log.e("qsd","置顶信息");
        val showSummary: Int = event.getShowSummary()
        val showTopping: Int = event.getShowTopping()
        // When both flags are 0 the visibility is left as it was; the empty-list check below
        // decides recyclerTopping in every case.
        if (showSummary == 1 && showTopping == 1) {
            inflate.llyRb.visibility = View.VISIBLE
            inflate.middle.visibility = View.GONE
            inflate.recyclerTopping.visibility = View.VISIBLE
        } else if (showSummary == 1 && showTopping == 0) {
            inflate.recyclerTopping.visibility = View.GONE
            inflate.middle.visibility = View.VISIBLE
        } else if (showSummary == 0 && showTopping == 1) {
            inflate.middle.visibility = View.GONE
            inflate.recyclerTopping.visibility = View.VISIBLE
        }
        val newArr1 = event.list
        toppingArr.clear()
        toppingArr.addAll(newArr1)
        // This check runs after the flag branches and overrides their recyclerTopping visibility.
        if (!toppingArr.isEmpty()) {
            toppingAdapter.setDataNotify(toppingArr)
            inflate.recyclerTopping.visibility = View.VISIBLE
        } else {
            inflate.recyclerTopping.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewBillRefreshDetailEvent) {
        Log.e("qsd", "刷新详情");
        // The toast counter is reset before the detail is fetched again.
        firstApprovalToast = 0;
        getDetailInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.NewQuotationBasicInfoEvent) {
        Log.e("qsd", "判断置顶客户，供应商控件是否展示");
        //客户、供应商
        if (event.count > 0) {
            inflate.customer.visibility = View.VISIBLE
            inflate.customerName.text = customerName
        }
    }

    private fun hideFixedCustomerName() {
        // These module codes always hide the fixed customer row, whatever the basic info event
        // shows.
        if (moduleFlag == "NewSC001" || moduleFlag == "NewSC002"
            || moduleFlag == "NewSC017" || moduleFlag == "NewPC001" || moduleFlag == "NewFA001"
            || moduleFlag == "NewFA003" || moduleFlag == "NewOF004" || moduleFlag == "NewOF002"
            || moduleFlag == "NewOF003" || moduleFlag == "NewPC026" || moduleFlag == "NewBF019"
            || moduleFlag == "NewCP010" || moduleFlag == "NewSC026" || moduleFlag == "NewSC027" || moduleFlag == "NewPP001") {
            inflate.customer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The registration check keeps unregister from being called for a subscriber that was
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {
    }
}
