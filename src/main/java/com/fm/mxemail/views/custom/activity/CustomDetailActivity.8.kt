package com.fm.mxemail.views.custom.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.dialog.NewBillChoseLageDialog
import com.fm.mxemail.dialog.QuotationAddAnnotationDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.activity.AddLageActivity
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.activity.NewWebActivity
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.manage.activity.CustomCaptureScanActivity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.zxing.integration.android.IntentIntegrator
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Random
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CustomDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, LageListContract.View,
    BillLabelPutContract.View, UploadFileContract.View {

    private var choseLageDialog: ChoseLageDialog? = null
    private lateinit var data: JsonObject
    private var showNewLabel = false
    private val labelList = ArrayList<LageBean>()
    private val tags = ArrayList<String>()
    private var updateLabelIds: ArrayList<String>? = null
    private var quotaId: String? = null
    private var moduleFlag: String? = null

    /**
     * Checked state is rebuilt from tags on every call so the dialog opens with the current labels
     * ticked. showNewLabel chooses between the two dialog styles.
     */
    private fun setTags() {
        for (bean in labelList) {
            bean.isChecked = tags.contains(bean.labelId)
        }
        if (showNewLabel) {
            val dialog= NewBillChoseLageDialog(mContext)
            dialog.show()
            dialog.setParameter(labelList,moduleFlag);
            dialog.setCreateListener(object :NewBillChoseLageDialog.ClickListenerInterface{
                override fun clickOk(checkedList:ArrayList<LageBean>){
                    val ids = ArrayList<String>()
                    for (bean in checkedList) {
                        ids.add(bean.labelId)
                    }
                    // The chosen ids are stored before the request is sent, so they are available
                    // once the put result comes back.
                    updateLabelIds = ids
                    billLabelPutPresenter
                        .NewBillLabelPut(ids, quotaId, moduleFlag, App.getConfig().getComToken(),
                            App.getConfig().getUserToken())
                }

                override fun upDateLabels() {
                    lageListPresenter.NewLageList(moduleFlag,true,App.getConfig().getComToken(),App.getConfig().getUserToken())
                }
            })
        } else {
            choseLageDialog = ChoseLageDialog(mContext, labelList)
            choseLageDialog!!.setOnClickListener(object : ChoseLageDialog.OnClickListener {
                override fun click_done(checkedList: List<LageBean>) {
                    val ids = ArrayList<String>()
                    Log.e("qsd", "checkedList" + checkedList.size + "checkedList" + Gson().toJson(checkedList))

                    // More than five labels shows a toast and returns before cancle(), so the
                    // dialog stays open for the user to uncheck some. The new-style dialog path
                    // has no such check here.
                    if (checkedList.size > 5) {
                        ToastUtil.showToast(getString(com.fm.mxemail.R.string.up_five_tags))
                        return
                    }


                    for (bean in checkedList) {

                        ids.add(bean.labelId)
                    }
                    updateLabelIds = ids
                    billLabelPutPresenter
                        .NewBillLabelPut(ids, quotaId, moduleFlag, App.getConfig().getComToken(),
                            App.getConfig().getUserToken())
                    choseLageDialog!!.cancle()
                }

                override fun go() {
                    val intent = Intent(mContext, AddLageActivity::class.java)
                    intent.putExtra("type", 10)
                    // The tag is 10 for NewBF001 and 20 for every other module.
                    intent.putExtra("tag",if (moduleFlag != "NewBF001") 20 else 10)
                    intent.putExtra("ModuleFlag", moduleFlag)
                    startActivity(intent)
                }
            })
            choseLageDialog!!.builder().show()
        }
    }


    /**
     * 添加批注弹框
     */

    private fun addAnnotation() {
        QuotationAddAnnotationDialog(this@CustomDetailActivity, object : QuotationAddAnnotationDialog.OnAnnotationListener {
            override fun onAnnotationAdd(annotation: String) {
                LG.i("addAnnotation $annotation")
                val map = HashMap<String, Any?>()
                // The colour is a random value from 1 to 10, sent as a string.
                map["color"] = (Random().nextInt(10) + 1).toString()
                map["content"] = annotation
                map["billId"] = quotaId
                map["moduleCode"] = moduleFlag
                map["createScheduleFlag"] = false
                // 600 is the request code this call is tagged with in the presenter's response.
                mPresenter.postNoResponseAsBody(600, map, HttpManager.URLNoResponseAsBodyKey.newBillCommentAdd)
            }

        }).show()
    }

    /**
     * 发送邮件
     */

    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()
    private var selectedTemplateIndex = 0
    /**
     * This is a two-step request that reuses the same params. InitPage runs first, and the attach
     * request in fillMailData follows. selectedTemplateIndex must be a valid index into
     * templateLists; an empty list throws here.
     */
    private fun sendMail(previewUrl: String) {
        // Both codes "0" collapse to the single token "0". Otherwise the two are concatenated, so
        // reportType "2" with cId "15" gives "215". The file name below then becomes, for example,
        // "Quote_215_NewBF001.rdlx".
        val reportName =
            if (templateLists[selectedTemplateIndex].reportType == "0" && templateLists[selectedTemplateIndex].cId == "0") {
                "0"
            } else {
                templateLists[selectedTemplateIndex].reportType + templateLists[selectedTemplateIndex].cId
            }
        val isSpecial = App.getConfig().cid == 65464
        val hostStrats = ConfigUtil.getTemplateHostData()

        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "InitPage"
        params["reportName"] = templateLists[selectedTemplateIndex].reportName + "_" + reportName + "_" + moduleFlag + ".rdlx"
        params["name"] = templateLists[selectedTemplateIndex].reportName
        params["type"] = "pdf"
        params["identField"] = quotaId
        params["Mould"] = moduleFlag
        params["IsSpecial"] = isSpecial
        params["hostStrats"] = hostStrats
        params["ActionType"] = "attach"
        params["accessToken"] = App.getConfig().getComToken()
        val url = ConfigUtil.getTemplateHandler1Url()
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .baseUrl(App.getConfig().baseUrl).build()
        val api = retrofit.create(HttpApi::class.java)
        api.getFillTemplateData(url, params)
            .enqueue(object : Callback<JsonObject?> {
                // Retrofit calls onResponse for any HTTP reply, error codes included, and the body
                // is ignored. So the second request always follows unless the transport itself
                // fails. The loading indicator is left showing until fillMailData finishes.
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    fillMailData(params, previewUrl)
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    App.hideLoading()
                    ToastUtil.show(mActivity, t.message)
                }
            })
    }

    internal fun fillMailData(params: Map<String, Any?>, previewUrl: String) {
        val url = ConfigUtil.getTemplateHandler1Url()

        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().setLenient().create()
                )
            )
            .baseUrl(App.getConfig().baseUrl).build()
        val api = retrofit.create(HttpApi::class.java)
        api.getTemplateFileUrl(url, params).enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                App.hideLoading()

                val response1 = response.body()
                // The body must be non-null and must hold a "urlId" string. Otherwise the !! or
                // asString throws inside the callback.
                val pdfUrl = response1!!["urlId"].asString
                if (StringUtil.isBlank(pdfUrl)) {
                    //没有文件返回
                    val message = response.body()!!["Message"].asString
                    if (StringUtil.isBlank(message)) {
                        ToastUtil.show(mActivity, getString(com.fm.mxemail.R.string.quotation_mail_error))
                    } else {
                        ToastUtil.show(mActivity, message)
                    }
                } else {
                    // The server packs two values into urlId, split at the last underscore. For
                    // example, "a_b_Quote.pdf" gives downloadUrl "a_b" and fileName "Quote.pdf". A
                    // urlId with no underscore makes lastIndexOf return -1, and substring(0, -1)
                    // then throws.
                    val downloadUrl = pdfUrl.substring(0, pdfUrl.lastIndexOf("_"))
                    val fileName = pdfUrl.substring(pdfUrl.lastIndexOf("_") + 1, pdfUrl.length)
                    val intent = Intent(mContext, NewWebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isShare", true)
                    bundle.putString("url", previewUrl)
                    bundle.putString("downloadUrl", downloadUrl)
                    bundle.putString("fileName", templateLists[selectedTemplateIndex].reportName + ".pdf")
                    bundle.putString("title", getString(com.fm.mxemail.R.string.quotation_detail_preview))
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

    private fun startNewCardScan() {
        if (isGrantedPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            LG.i("二维码扫描")
            // ModuleCode must be set before the scan starts. NewBF001 maps to NewBF003, and every
            // other module maps to NewBF018.
            DataHolder.getInstance().setData("ModuleCode", if (moduleFlag == "NewBF001") "NewBF003" else "NewBF018")
            val map: MutableMap<String, Any?> = LinkedHashMap()
            if (moduleFlag == "NewBF001") { //客户
                // data must contain key_id and ownerCtId, since asString on a missing member
                // throws. key_id is copied again below with a blank fallback.
                map["custId"] = data["key_id"].asString
                map["custName"] = PatternUtil.filterJsonStr(data, "custName", "")
            } else {  //供应商
                map["supplierId"] = data["key_id"].asString
                map["supplierName"] = PatternUtil.filterJsonStr(data, "supplierName", "")
            }
            map["key_id"] = PatternUtil.filterJsonStr(data, "key_id", "")
            map["ownerCtId"] = data["ownerCtId"].asString
            // The contact map is stored before the scanner launches. The permission-granted path
            // below only sets ModuleCode and does not store this map.
            DataHolder.getInstance().saveData("NewCardScanContactMap", map)
            val integrator = IntentIntegrator(this@CustomDetailActivity)
            integrator.setCaptureActivity(CustomCaptureScanActivity::class.java)
            integrator.initiateScan() //我自己的activity，而不是zxing提供的
        } else {
            val dialog = RequestPermissionDialog(
                mActivity, "摄像头/存储访问权限说明",
                "便于您正常使用功能，用于拍照并读取照片/名片，扫一扫等场景。",
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                "请前去设置打开摄像头/存储访问权限"
            )
            // The dialog cannot be dismissed by back or an outside tap, so the user has to act on
            // the permission prompt.
            dialog.setCancelable(false)
            dialog.show()
            dialog.setCreateListener(RequestPermissionDialog.ClickListenerInterface {
                LG.i("二维码扫描")
                DataHolder.getInstance().setData("ModuleCode", if (moduleFlag == "NewBF001") "NewBF003" else "NewBF018")
                val integrator = IntentIntegrator(this@CustomDetailActivity)
                integrator.setCaptureActivity(CustomCaptureScanActivity::class.java)
                integrator.initiateScan() //我自己的activity，而不是zxing提供的
            })
        }
    }
}
