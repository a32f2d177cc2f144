/*
 * Shows a captured card photo, saves a compressed copy, uploads that copy and then sends the
 * uploaded image for recognition before handing the extracted fields to a form screen. loadData
 * compresses the image and requests upload credentials with request 808. getOssTokenSuccess
 * decrypts them and uploads on a background thread, and uploadImageSuccess stores the resulting
 * URL in cardScanUrl. A target button sets moduleFlag, starts the scan animation, disables the
 * buttons and calls the recognizer with request 2; if no URL exists yet, the handler polls every
 * 500 ms. onSuccess maps the result into a field map, opens the next activity, posts
 * CustomCaptureFinishEvent and finishes, while showErrorMsg stops polling and re-enables the
 * buttons.
 */
package com.fm.mxemail.views.manage.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivityCaptureResultBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.BusinessAiCardScanBean
import com.fm.mxemail.model.bean.BusinessCardScanNewBean
import com.fm.mxemail.model.bean.CountryInfoBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.BitmapUtil
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity
import com.fm.mxemail.views.custom.contract.NewCardScanContract
import com.fm.mxemail.views.custom.presenter.NewCardScanPresenter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

/**
 * description ：人工智能拍照识别结果
 */
class CaptureResultActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
        NewCardScanContract.View, UploadFileContract.View {

    /**
     * Inflated on first access; getLayoutId returns its root, so the base class triggers inflation
     * when it asks for the layout.
     */
    private val inflate by lazy { ActivityCaptureResultBinding.inflate(layoutInflater) }
    /**
     * Both presenters take this activity as their view, so their results come back through
     * onSuccess, getOssTokenSuccess, uploadImageSuccess and showErrorMsg here.
     */
    private val cardScanPresenter by lazy { NewCardScanPresenter(this@CaptureResultActivity) }
    private val uploadFilePresenter by lazy { UploadFilePresenter(this@CaptureResultActivity) }
    /**
     * Filled field by field in getOssTokenSuccess before the upload thread starts, and passed
     * whole to uploadImage.
     */
    private var oss: OssTokenResponse = OssTokenResponse()
    /**
     * Absolute path of the compressed local copy. It stays empty when the intent carries no data,
     * and that empty path is then what gets uploaded and sized.
     */
    private var cardScanPath = ""
    /**
     * Shared routing state: read from DataHolder in loadData, overwritten by the customer, clue
     * and supplier buttons, and read in onSuccess to pick the target screen and the name key.
     */
    private var moduleFlag = ""

    /**
     * Empty until uploadImageSuccess runs. While it is blank, the button handlers fall back to the
     * handler's 500 ms polling.
     */
    private var cardScanUrl = ""
    private var animation: Animation? = null
    /**
     * Stays an empty list unless DataHolder holds country data; onSuccess uses it to turn a
     * recognized shortName into a countryId.
     */
    private var countries = ArrayList<CountryInfoBean>()

    /**
     * Supplies the bound root view, so no layout resource id is involved.
     */
    override fun getLayoutId(): View {
        return inflate.root
    }

    /**
     * Runs in order: status bar, module code, local image copy, credential request, button
     * visibility, animation, country list and then click listeners. Because the credential request
     * starts before the listeners exist, the upload can finish before or after the user taps.
     */
    override fun loadData() {
        //设置沉浸状态栏样式
        StatusBarUtil.immersive(this@CaptureResultActivity, Color.BLACK)
        // The unchecked cast requires DataHolder to hold a String under ModuleCode; a missing or
        // non-String value throws here.
        moduleFlag = DataHolder.getInstance().getData("ModuleCode") as String
        //获取扫描识别后的拍照图片
        val fileUri = intent.data
        // Without a Uri in the intent, no preview is set and no local file is written.
        fileUri?.let {
            inflate.ivResult.setImageURI(it)
            //原图压缩
            var bitmap = BitmapUtil.uriToBitmap(mContext, fileUri)
            // The recompressed bitmap is what gets saved and uploaded, not the original Uri
            // content.
            bitmap = BitmapUtil.compressByQuality(bitmap, 512)
            val file = CardScanUtil.takePhotoFile(mContext)
            CardScanUtil.saveBitmap2SelfDirectroy(mContext, bitmap, file, false)
            cardScanPath = file.absolutePath
        }
        //获取图片上传签名信息
        getUpLoadConfigure()
        // When moduleFlag matches none of the branches, every button keeps its layout visibility.
        if (!StringUtil.isBlank(moduleFlag)) {
            when (moduleFlag) {
                "NewBF003", "NewBF018" -> {
                    //只显示新增联系人场景
                    inflate.tvAddCustom.visibility = View.GONE
                    inflate.tvAddClue.visibility = View.GONE
                    inflate.tvAddSupplier.visibility = View.GONE
                    // Each branch only hides or shows buttons. Buttons hidden here are later
                    // skipped by setViewBgStyle, so they stay hidden and unclickable.
                    inflate.tvAddContact.visibility = View.VISIBLE
                }
                "NewBF007" -> {
                    //供应商业务员新增供应商和联系人场景
                    inflate.tvAddCustom.visibility = View.GONE
                    // Leaves tvAddSupplier and tvAddContact as laid out, so the supplier flow can
                    // add either one.
                    inflate.tvAddClue.visibility = View.GONE

                }
                "NewBF001" -> {
                    //客户新增只有写客户这个场景
                    inflate.tvAddClue.visibility = View.GONE
                    inflate.tvAddSupplier.visibility = View.GONE
                }
                "NewPS003" -> {
                    //线索库新增只有写线索这个场景
                    inflate.tvAddCustom.visibility = View.GONE
                    inflate.tvAddSupplier.visibility = View.GONE
                }
            }
        }
        //扫描线动画
        animation = AnimationUtils.loadAnimation(this, R.anim.scan_animation)
        // The linear interpolator keeps the scan line moving at a constant speed instead of the
        // default easing.
        animation!!.interpolator = LinearInterpolator()
        // Reading twice and casting unchecked assumes the stored value is an ArrayList of
        // CountryInfoBean.
        if (DataHolder.getInstance().retrieveData("SystemCountryInfoData") != null) {
            countries = DataHolder.getInstance().retrieveData("SystemCountryInfoData") as ArrayList<CountryInfoBean>
        }
        // Listeners are attached last, after visibility and the animation are ready, because the
        // button handlers use both.
        setOnClick()
    }

    private fun setOnClick() {
        //返回
        inflate.ivBack.setOnClickListener {
            finish()
        }
        //重新拍照
        inflate.tvRetake.setOnClickListener {
            finish()
        }
        //写客户
        inflate.tvAddCustom.setOnClickListener {
            inflate.scanLine.visibility = View.VISIBLE
            inflate.scanLine.startAnimation(animation)
            setViewBgStyle(false)
            if (!StringUtil.isBlank(cardScanUrl)) {
                //扫描识别的check必须跟选择的moduleFlag保持一致
                moduleFlag = "NewBF001"
                cardScanPresenter.startToNewCardScan(2, cardScanUrl)
            } else {
                // Message 1 makes the handler repeat this same customer branch once cardScanUrl is
                // filled.
                handler.sendEmptyMessage(1)
            }
        }
        //写线索
        inflate.tvAddClue.setOnClickListener {
            inflate.scanLine.visibility = View.VISIBLE
            inflate.scanLine.startAnimation(animation)
            setViewBgStyle(false)
            if (!StringUtil.isBlank(cardScanUrl)) {
                //扫描识别的check必须跟选择的moduleFlag保持一致
                moduleFlag = "NewPS003"
                cardScanPresenter.startToNewCardScan(2, cardScanUrl)
            } else {
                // Message 2 repeats the clue branch with moduleFlag NewPS003.
                handler.sendEmptyMessage(2)
            }
        }
        //写供应商
        inflate.tvAddSupplier.setOnClickListener {
            inflate.scanLine.visibility = View.VISIBLE
            inflate.scanLine.startAnimation(animation)
            setViewBgStyle(false)
            if (!StringUtil.isBlank(cardScanUrl)) {
                //扫描识别的check必须跟选择的moduleFlag保持一致
                moduleFlag = "NewBF007"
                cardScanPresenter.startToNewCardScan(2, cardScanUrl)
            } else {
                // Message 3 repeats the supplier branch with moduleFlag NewBF007.
                handler.sendEmptyMessage(3)
            }
        }
        //写联系人
        inflate.tvAddContact.setOnClickListener {
            inflate.scanLine.visibility = View.VISIBLE
            inflate.scanLine.startAnimation(animation)
            setViewBgStyle(false)
            if (!StringUtil.isBlank(cardScanUrl)) {
                // The contact button does not change moduleFlag, so the value read in loadData
                // decides the routing in onSuccess.
                cardScanPresenter.startToNewCardScan(2, cardScanUrl)
            } else {
                // Message 4 retries without touching moduleFlag, matching this button.
                handler.sendEmptyMessage(4)
            }
        }
    }

    //为了防止重复点击，除了返回，重拍，其他场景按钮可以根据状态切换是否可以点击样式，true可以点击，false不能点击
    private fun setViewBgStyle(isClickable: Boolean) {
        // Only visible buttons are changed, so buttons hidden in loadData are never made clickable
        // here. true gives white text on mn_rect_bg; false gives grey text on shape_frame_grey4
        // and blocks clicks.
        if (inflate.tvAddCustom.visibility == View.VISIBLE) {
            inflate.tvAddCustom.isClickable = isClickable
            inflate.tvAddCustom.setTextColor(Color.parseColor(if (isClickable) "#FFFFFF" else "#606266"))
            inflate.tvAddCustom.setBackgroundResource(if (isClickable) R.drawable.mn_rect_bg else R.drawable.shape_frame_grey4)
        }
        if (inflate.tvAddClue.visibility == View.VISIBLE) {
            inflate.tvAddClue.isClickable = isClickable
            inflate.tvAddClue.setTextColor(Color.parseColor(if (isClickable) "#FFFFFF" else "#606266"))
            inflate.tvAddClue.setBackgroundResource(if (isClickable) R.drawable.mn_rect_bg else R.drawable.shape_frame_grey4)
        }
        if (inflate.tvAddSupplier.visibility == View.VISIBLE) {
            inflate.tvAddSupplier.isClickable = isClickable
            inflate.tvAddSupplier.setTextColor(Color.parseColor(if (isClickable) "#FFFFFF" else "#606266"))
            inflate.tvAddSupplier.setBackgroundResource(if (isClickable) R.drawable.mn_rect_bg else R.drawable.shape_frame_grey4)
        }
        if (inflate.tvAddContact.visibility == View.VISIBLE) {
            inflate.tvAddContact.isClickable = isClickable
            inflate.tvAddContact.setTextColor(Color.parseColor(if (isClickable) "#FFFFFF" else "#606266"))
            inflate.tvAddContact.setBackgroundResource(if (isClickable) R.drawable.mn_rect_bg else R.drawable.shape_frame_grey4)
        }
    }

    /**
     * Left empty because both presenters are lazy fields built on first use.
     */
    override fun initPresenter() {

    }

    //获取图片上传签名
    private fun getUpLoadConfigure() {
        //获取上传图片的签名信息----传入密钥获取
        val map = LinkedHashMap<String, Any>()
        // The query carries the company id and the isNewArchCompany flag, and the JSON body wraps
        // comToken under value. Request code 808 ties the reply to getOssTokenSuccess and the
        // error path in showErrorMsg.
        map["cId"] = App.getConfig().cid
        map["isNewArchCompany"] = true
        val body = LinkedHashMap<String, Any>()
        body["value"] = App.getConfig().comToken
        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(body), map)
    }

    override fun getOssTokenSuccess(code: Int, response: Any?) {
        // The response must be a String. A blank one skips the upload, leaving cardScanUrl empty,
        // so any started polling continues until an error or onDestroy.
        val urlToken = response as String
        if (!StringUtil.isBlank(urlToken)) {
            // The token is AES-decrypted with ConfigUtil.AES_KEY and parsed as JSON. Each field is
            // read with asString, so a missing key throws. Domain and endpoint get a trailing
            // slash appended.
            val jsonObject = GsonUtils.StringToGson(AESUtils.Decrypt(urlToken, ConfigUtil.AES_KEY))
            oss.baseUrl = jsonObject["domain"].asString + "/"
            oss.endPoint = jsonObject["endpoint"].asString + "/"
            oss.bucket = jsonObject["bucket"].asString
            oss.accessKeyId = jsonObject["accessKeyId"].asString
            oss.accessKeySecret = jsonObject["accessKeySecret"].asString
            oss.securityToken = jsonObject["securityToken"].asString
            oss.storageType = jsonObject["storageType"].asString
            //开启线程上传文件
            object : Thread() {
                override fun run() {
                    //文件上传
                    uploadFilePresenter.uploadImage(0, oss, cardScanPath)
                }
            }.start()
        }
    }

    /**
     * Only hides the global loading indicator; code is not checked.
     */
    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showLoading(content: String?, code: Int) {

    }

    /**
     * Always hides loading and shows the message before the code-specific cleanup.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
        // Code 2 (AI recognition), 808 (upload token) and UPLOAD_IMAGE (image upload) stop pending
        // retries, hide the scan line and make the buttons clickable again. Other codes only show
        // the toast.
        if (code == 2 || code == 808 || code == UploadFilePresenter.UPLOAD_IMAGE) {
            // Passing null removes every pending message, which stops any 500 ms retry loop for
            // messages 1 to 4.
            handler.removeCallbacksAndMessages(null)
            //停止动画
            inflate.scanLine.visibility = View.GONE
            animation?.let {
                it.cancel()
            }
            // Re-enables the visible buttons so the user can choose a target again.
            setViewBgStyle(true)
        }
    }

    /**
     * A blank url is ignored, so cardScanUrl keeps its earlier value and polling keeps waiting.
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        if (!StringUtil.isBlank(url)) {
            cardScanUrl = url!!
        }
    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {

    }

    /**
     * 图片扫描识别结果返回
     */
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        //名片图片解析返回结果
        if (code == 1) {
            // Request code 1 carries the older result shape, a list of key/value items. Only a
            // parsed result with code 200 leads to navigation; anything else shows a toast.
            App.hideLoading()
            val results = GsonUtils.GsonToObject(response.toString(), BusinessCardScanNewBean::class.java)
            if (results != null && results.code == 200) {
                val itemList: List<BusinessCardScanNewBean.CardScanResult.OrganizationItem> = results.result.item_list
                val bundle = LinkedHashMap<String, Any>()
                val intent = Intent(mContext, CustomNewAddActivity::class.java)
                //注意：moduleFlag表名操作来源，跟拍照识别选择的场景是保持一致的
                intent.putExtra("ModuleFlag", moduleFlag)
                val name = StringBuilder()
                val telList = StringBuilder()
                val mobileList = StringBuilder()
                val webList = StringBuilder()
                val mailList = StringBuilder()
                // Items are matched by key. company, work_tel, telephone, url and email accumulate
                // with a trailing comma each, while address, title, name and QQ overwrite, so the
                // last such item wins.
                for (i in itemList.indices) {//名片公司
                    if ("company" == itemList[i].key) {
                        name.append(itemList[i].value)
                        name.append(",")
                    }
                    //座机
                    if ("work_tel" == itemList[i].key) {
                        telList.append(itemList[i].value)
                        telList.append(",")
                    }
                    //手机
                    if ("telephone" == itemList[i].key) {
                        mobileList.append(itemList[i].value)
                        mobileList.append(",")
                    }
                    //网址
                    if ("url" == itemList[i].key) {
                        webList.append(itemList[i].value)
                        webList.append(",")
                    }
                    //邮箱
                    if ("email" == itemList[i].key) {
                        mailList.append(itemList[i].value)
                        mailList.append(",")
                    }
                    //地址
                    if ("address" == itemList[i].key) {
                        bundle["custAddr"] = itemList[i].value
                    }
                    //职位
                    if ("title" == itemList[i].key) {
                        bundle["jobs"] = itemList[i].value
                    }
                    //名片联系人
                    if ("name" == itemList[i].key) {
                        bundle["contName"] = itemList[i].value
                    }
                    //QQ号码
                    if ("QQ" == itemList[i].key) {
                        bundle["qq"] = itemList[i].value
                    }
                }
                // The substring drops the final comma: two company items A and B build "A,B," and
                // are stored as "A,B". The supplier flow NewBF007 stores the name as supplierName
                // and every other flow as custName.
                if (name.isNotEmpty()) {
                    if ("NewBF007" == moduleFlag) {
                        bundle["supplierName"] = name.substring(0, name.length - 1)
                    } else {
                        bundle["custName"] = name.substring(0, name.length - 1)
                    }
                }
                if (telList.isNotEmpty()) {
                    bundle["tel"] = telList.substring(0, telList.length - 1)
                }
                if (mobileList.isNotEmpty()) {
                    bundle["mobile"] = mobileList.substring(0, mobileList.length - 1)
                }

                if (webList.isNotEmpty()) {
                    bundle["web"] = webList.substring(0, webList.length - 1)
                }
                if (mailList.isNotEmpty()) {
                    bundle["mailAddress"] = mailList.substring(0, mailList.length - 1)
                }
                // All fields travel as one JSON string, alongside the local image path.
                intent.putExtra("CustomerAddParams", GsonUtils.GsonString(bundle))
                intent.putExtra("CustomerCardScanPath", cardScanPath)
                // SupplierNature 2 is added only for the supplier flow.
                if ("NewBF007" == moduleFlag) {
                    intent.putExtra("SupplierNature", 2)
                }
                startActivity(intent)
                //打开新增客户页面，关闭拍照打开的相机页面
                EventBus.getDefault().removeStickyEvent(EventUtils.CustomCaptureFinishEvent::class.java)
                EventBus.getDefault().post(EventUtils.CustomCaptureFinishEvent())
                finish()
            } else {
                //通过new Handler(Looper.getMainLooper()).post，其主要作用就是把一个runable插入到UI线程的消息队列，这样子runable的代码就得以执行;使用new Handler(Looper.getMainLooper()).post无论在任何线程里面都可以更新UI
                Handler(Looper.getMainLooper()).post {
                    if (results != null && !StringUtil.isBlank(results.message)) {
                        ToastUtil.show(mContext, results.message)
                    } else {
                        ToastUtil.show(mContext, getString(R.string.find_recognition_error))
                    }
                }
            }
        }
        //AI名片图片解析返回结果
        if (code == 2) {
            //停止动画
            inflate.scanLine.visibility = View.GONE
            // Request code 2 carries the AI result, where most fields are lists. NewBF001,
            // NewBF007 and NewPS003 open CustomNewAddActivity, and any other flag, such as
            // NewBF003 or NewBF018, opens WriteFollowUpActivity.
            val bean = GsonUtils.GsonToObject(response.toString(), BusinessAiCardScanBean::class.java)
            val bundle = LinkedHashMap<String, Any>()
            val intent = if (moduleFlag in setOf("NewBF001", "NewBF007", "NewPS003")) {
                Intent(mContext, CustomNewAddActivity::class.java)
            } else {
                Intent(mContext, WriteFollowUpActivity::class.java)
            }
            //注意：moduleFlag表明操作来源，跟拍照识别选择的场景是保持一致的
            intent.putExtra("ModuleFlag", moduleFlag)
            val name = StringBuilder()
            val telList = StringBuilder()
            val mobileList = StringBuilder()
            val webList = StringBuilder()
            val mailList = StringBuilder()
            val custAddrList = StringBuilder()
            val jobList = StringBuilder()
            val qqList = StringBuilder()
            //客户名称及候选名称
            if (!StringUtil.isBlank(bean.custName)) {
                name.append(bean.custName)
                name.append(",")
            }
            if (!ListUtils.isEmpty(bean.custNameCandidates)) {
                for (j in bean.custNameCandidates.indices) {
                    name.append(bean.custNameCandidates[j])
                    name.append(",")
                }
            }
            //电话、传真
            if (!ListUtils.isEmpty(bean.tel)) {
                for (j in bean.tel.indices) {
                    telList.append(bean.tel[j])
                    telList.append(",")
                }
            }
            //手机号码
            if (!ListUtils.isEmpty(bean.mobile)) {
                for (j in bean.mobile.indices) {
                    mobileList.append(bean.mobile[j])
                    mobileList.append(",")
                }
            }
            //网址
            if (!ListUtils.isEmpty(bean.web)) {
                for (j in bean.web.indices) {
                    webList.append(bean.web[j])
                    webList.append(",")
                }
            }
            //邮箱
            if (!ListUtils.isEmpty(bean.mailAddress)) {
                for (j in bean.mailAddress.indices) {
                    mailList.append(bean.mailAddress[j])
                    mailList.append(",")
                }
            }
            //地址
            if (!ListUtils.isEmpty(bean.custAddr)) {
                for (j in bean.custAddr.indices) {
                    custAddrList.append(bean.custAddr[j])
                    custAddrList.append(",")
                }
                // Address, job and QQ lists are joined and trimmed inside their own blocks. Name,
                // phone, web and mail are trimmed below.
                if (custAddrList.isNotEmpty()) {
                    bundle["custAddr"] = custAddrList.substring(0, custAddrList.length - 1)
                }
            }
            //职位
            if (!ListUtils.isEmpty(bean.jobs)) {
                for (j in bean.jobs.indices) {
                    jobList.append(bean.jobs[j])
                    jobList.append(",")
                }
                if (jobList.isNotEmpty()) {
                    bundle["jobs"] = jobList.substring(0, jobList.length - 1)
                }
            }
            //名片联系人，取第一个
            if (!ListUtils.isEmpty(bean.contName)) {
                // Only the first recognized contact name is used, even when several are returned.
                bundle["contName"] = bean.contName[0]
            }
            //qq
            if (!ListUtils.isEmpty(bean.qq)) {
                for (j in bean.qq.indices) {
                    qqList.append(bean.qq[j])
                    qqList.append(",")
                }
                if (qqList.isNotEmpty()) {
                    bundle["qq"] = qqList.substring(0, qqList.length - 1)
                }
            }
            //客户名称
            if (name.isNotEmpty()) {
                if ("NewBF007" == moduleFlag) {
                    bundle["supplierName"] = name.substring(0, name.length - 1)
                } else {
                    bundle["custName"] = name.substring(0, name.length - 1)
                }
            }
            //客户电话
            if (telList.isNotEmpty()) {
                bundle["tel"] = telList.substring(0, telList.length - 1)
            }
            //客户手机
            if (mobileList.isNotEmpty()) {
                bundle["mobile"] = mobileList.substring(0, mobileList.length - 1)
            }
            //客户网址
            if (webList.isNotEmpty()) {
                bundle["web"] = webList.substring(0, webList.length - 1)
            }
            //客户邮箱
            if (mailList.isNotEmpty()) {
                bundle["mailAddress"] = mailList.substring(0, mailList.length - 1)
            }
            // Exact shortName match against the loaded countries; the first match sets countryId,
            // and no match or an empty list leaves it unset.
            if (!StringUtil.isBlank(bean.shortName)) {
                val countries = countries
                if (countries != null && countries.size > 0) {
                    for (k in countries.indices) {
                        if (countries[k].shortName == bean.shortName) {
                            bundle["countryId"] = countries[k].countryId
                            break
                        }
                    }
                }
            }
            // One FileResponse describes the uploaded card. The fixed name is card.jpg, the size
            // is read from the local copy, and it is serialized into a JSON string under
            // cardImagesId.
            val uploadResponse = FileResponse()
            val uploadList: ArrayList<FileResponse> = ArrayList()
            uploadResponse.url = cardScanUrl
            uploadResponse.name = "card.jpg"
            uploadResponse.size = FileUtils.getAutoFileOrFilesSize(cardScanPath)
            uploadList.add(uploadResponse)
            bundle["cardImagesId"] = GsonUtils.GsonString(uploadList)
            // The contact flows merge NewCardScanContactMap into the map, where entries with the
            // same key replace recognized values, and send it as NewQuotationData. Other flows
            // send CustomerAddParams.
            if (moduleFlag == "NewBF003" || moduleFlag == "NewBF018") {
                if (DataHolder.getInstance().retrieveData("NewCardScanContactMap") != null) {
                    val map = DataHolder.getInstance().retrieveData("NewCardScanContactMap") as MutableMap<String, Any>
                    for (item in map.entries) {
                        bundle[item.key] = item.value
                    }
                }
                intent.putExtra("NewQuotationData", GsonUtils.GsonString(Gson().toJsonTree(bundle).asJsonObject))
            } else {
                intent.putExtra("CustomerAddParams", GsonUtils.GsonString(bundle))
            }
            // Both intent shapes also carry the local image path, and the supplier flow adds
            // SupplierNature 2.
            intent.putExtra("CustomerCardScanPath", cardScanPath)
            if ("NewBF007" == moduleFlag) {
                intent.putExtra("SupplierNature", 2)
            }
            startActivity(intent)
            //打开新增客户页面，关闭拍照打开的相机页面
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomCaptureFinishEvent::class.java)
            EventBus.getDefault().post(EventUtils.CustomCaptureFinishEvent())
            // As in the code 1 branch, the camera screen is told to close and this screen finishes
            // after the next activity starts.
            finish()
        }
    }

    //图片未上传完成时每500ms重试一次识别
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            when (message.what) {
                1 -> if (!StringUtil.isBlank(cardScanUrl)) {
                    //扫描识别的check必须跟选择的moduleFlag保持一致
                    moduleFlag = "NewBF001"
                    cardScanPresenter.startToNewCardScan(2, cardScanUrl)
                } else {
                    sendEmptyMessageDelayed(1, 500)
                }
                2 -> if (!StringUtil.isBlank(cardScanUrl)) {
                    //扫描识别的check必须跟选择的moduleFlag保持一致
                    moduleFlag = "NewPS003"
                    cardScanPresenter.startToNewCardScan(2, cardScanUrl)
                } else {
                    sendEmptyMessageDelayed(2, 500)
                }
                3 -> if (!StringUtil.isBlank(cardScanUrl)) {
                    //扫描识别的check必须跟选择的moduleFlag保持一致
                    moduleFlag = "NewBF007"
                    cardScanPresenter.startToNewCardScan(2, cardScanUrl)
                } else {
                    sendEmptyMessageDelayed(3, 500)
                }
                4 -> if (!StringUtil.isBlank(cardScanUrl)) {
                    cardScanPresenter.startToNewCardScan(2, cardScanUrl)
                } else {
                    sendEmptyMessageDelayed(4, 500)
                }
                else -> {
                }
            }
        }
    }

    //移除回调--避免内存泄漏
    override fun onDestroy() {
        // Cancels and drops the animation and clears all queued messages, so no retry fires a
        // recognition request after the activity is gone.
        super.onDestroy()
        if (animation != null) animation?.let {
            it.cancel()
        }
        animation = null
        handler.removeCallbacksAndMessages(null)
    }


}
