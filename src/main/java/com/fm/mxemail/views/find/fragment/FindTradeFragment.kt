/*
 * Drives the trade search screen, which has a company mode and a product mode, and the product
 * mode searches by description, HS code or CAS code. Every search, history tap or "next" tap opens
 * FindSeekListActivity with extras that depend on type and spinnerIndex. Server answers come back
 * through onSuccess and are told apart by request code: 4 loads history, 3 loads the trade count
 * and 2 returns card-scan results. A picked or captured picture follows one chain:
 * onActivityResult, then handlePicture, which uploads it using the oss credentials, then
 * uploadImageSuccess, then the card-scan request, and finally scanDialog. The oss credentials must
 * be filled, from DataHolder or from getUpLoadConfigure, before that upload runs.
 */
package com.fm.mxemail.views.find.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.FragmentFindTradeBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.CardScanContentDialog
import com.fm.mxemail.dialog.FindTranslateSelectDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.BusinessAiCardScanBean
import com.fm.mxemail.model.bean.BusinessCardScanNewBean
import com.fm.mxemail.model.bean.FindHistoryRecordBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.BitmapUtil
import com.fm.mxemail.utils.CardScanUtil
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.UpLoadPictureUtils
import com.fm.mxemail.views.custom.contract.NewCardScanContract
import com.fm.mxemail.views.custom.presenter.NewCardScanPresenter
import com.fm.mxemail.views.find.activity.FindSeekListActivity
import com.fm.mxemail.views.find.adapter.FindHistoryRecordAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * 查询-交易
 */
class FindTradeFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View,NewCardScanContract.View,
    UploadFileContract.View {
    /**
     * The binding is created on first use, which is getLayoutId, and every later view access goes
     * through the same instance.
     */
    private val inflate by lazy { FragmentFindTradeBinding.inflate(layoutInflater) }

    /**
     * Read by getFindNewHistoryRecord to pick the history source and sent as
     * FindProductSpinnerIndex, but only while type is "tradeProduct".
     */
    private var spinnerIndex: Int = 0//0产品描述 1HS编码 2CAS编码
    private var mSpinnerPopWindow: SpinnerPopWindow<String>?=null

    private val cardScanPresenter by lazy { NewCardScanPresenter(this) }
    private val uploadFilePresenter by lazy { UploadFilePresenter(this) }
    /**
     * Starts empty and is filled either from the DataHolder cache in initList or field by field in
     * getOssTokenSuccess; handlePicture uploads with whatever it holds at that moment.
     */
    private var oss: OssTokenResponse = OssTokenResponse()

    /**
     * Holds at most five history entries; tvNext reads list[0] as the most recent keyword.
     */
    private val list = ArrayList<FindHistoryRecordBean.FindHistoryList>()

    private val listAdapter = FindHistoryRecordAdapter()
    //取值“tradeCompany”,"tradeProduct"
    private var type = "tradeCompany"
    //是否英文
    private var isLanguageEn = false
    //是否整句匹配
    private var isPhraseMatch = false

    var cameraDialog: MoreListFillDialog? = null
    var imageUri: Uri? = null
    /**
     * Both request codes are matched in onActivityResult to decide which Uri to process and which
     * type flag to pass to handlePicture.
     */
    val REQUEST_CODE_FILE_CHOOSER = 1 // 图片选择请求码
    val PHOTO_REQUEST = 2 // 相机拍照

    private var scanDialog : CardScanContentDialog?=null
    /**
     * Set to the Uri last passed to handlePicture; it is handed to scanDialog and compared with
     * imageUri in showErrorMsg.
     */
    private var reduceUri: Uri?=null
    private val scanContentList = ArrayList<String>()

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * initSpinner creates the popup that the llySpinner click shows, and the first history request
     * uses the default type "tradeCompany".
     */
    override fun loadData() {
        initList()
        setOnClick()
        initSpinner()
        getFindNewHistoryRecord()
        getFindTradeUpdateLog()
    }

    private fun initList() {
        inflate.rv.layoutManager=LinearLayoutManager(mContext)
        inflate.rv.adapter=listAdapter

        // Resolves the display language, for example "zh" gives false and "en" gives true; any
        // other setting falls back to the system locale, whose language "en" gives true.
        val language = SpUtil.getCurrentLanguage(mContext)
        if ("zh" == language) {
            //中文
            isLanguageEn=false
        } else if ("en" == language) {
            //英文
            isLanguageEn=true
        } else {
            //跟随系统
            val locale = resources.configuration.locale
            val loc_lang = locale.language
            if (loc_lang.endsWith("en")) {
                isLanguageEn=true
            }
        }
        if (isLanguageEn) {
            inflate.ivTitle.setImageResource(R.mipmap.icon_find_title_en)
        } else {
            inflate.ivTitle.setImageResource(R.mipmap.icon_find_title)
        }

        // A cached token from DataHolder is reused; only when none is cached is a new one
        // requested.
        if (DataHolder.getInstance().retrieveData("OssTokenData") != null) {
            oss = DataHolder.getInstance().retrieveData("OssTokenData") as OssTokenResponse
        } else {
            getUpLoadConfigure()
        }
        scanDialog = CardScanContentDialog(mActivity)
        scanDialog?.setCancelable(false)
        // A candidate picked in the scan dialog is written into the search box, where the user can
        // still edit it before searching.
        scanDialog?.setCreateListener { searchContent ->
            setSearchText(searchContent)
        }
    }

    /**
     * button点击事件添加
     */
    private fun setOnClick() {
        //客户公司按钮
        inflate.llyRb1.setOnClickListener {
            // Switches the tab visuals to company mode: the camera entry is shown, while the
            // spinner, translate row and divider are hidden.
            inflate.llyRb1.setBackgroundResource(R.drawable.shape_solid_single_angle2)
            inflate.llyRb2.setBackgroundResource(R.drawable.shape_solid_single_angle1)
            inflate.ivRb.setImageResource(R.mipmap.icon_find_rb1)
            inflate.ivRb1.setImageResource(R.mipmap.icon_find_rb1_check)
            inflate.ivRb2.setImageResource(R.mipmap.icon_find_rb2_uncheck)
            inflate.tvRb1.setTextColor(Color.parseColor("#FB2248"))
            inflate.tvRb2.setTextColor(Color.parseColor("#000000"))
            inflate.ivCamera.visibility= View.VISIBLE
            inflate.etSearch.hint = getString(R.string.find_company_hint)
            inflate.llySpinner.visibility= View.GONE
            inflate.llyTranslate.visibility= View.GONE
            inflate.viewLine.visibility= View.GONE
            inflate.llyCompany.setBackgroundResource(R.drawable.shape_solid_grey8)

            // type must be set before getFindNewHistoryRecord, because that method reads it to
            // choose the history source.
            type= "tradeCompany"
            getFindNewHistoryRecord()
        }
        //产品描述按钮
        inflate.llyRb2.setOnClickListener {
            // Switches to product mode, which hides the camera entry and shows the spinner,
            // translate and match controls.
            inflate.llyRb1.setBackgroundResource(R.drawable.shape_solid_single_angle3)
            inflate.llyRb2.setBackgroundResource(R.drawable.shape_solid_single_angle4)
            inflate.ivRb.setImageResource(R.mipmap.icon_find_rb2)
            inflate.ivRb1.setImageResource(R.mipmap.icon_find_rb1_uncheck)
            inflate.ivRb2.setImageResource(R.mipmap.icon_find_rb2_check)
            inflate.tvRb1.setTextColor(Color.parseColor("#000000"))
            inflate.tvRb2.setTextColor(Color.parseColor("#FB2248"))
            inflate.ivCamera.visibility= View.GONE
            inflate.etSearch.hint = getString(R.string.find_enter_product_depict)
            inflate.llySpinner.visibility= View.VISIBLE
            inflate.llyTranslate.visibility= View.VISIBLE
            inflate.viewLine.visibility= View.VISIBLE
            inflate.llyCompany.setBackgroundResource(R.drawable.shape_gradient9)

            type= "tradeProduct"
            getFindNewHistoryRecord()
        }
        //搜索按钮
        inflate.tvSearch.setOnClickListener {
            // A blank input shows an alert with only an OK button; otherwise the result screen
            // opens with FindIsSearchHistory set to false, whereas history and next taps send
            // true.
            val searchContent = inflate.etSearch.text.toString().trim()
            if (StringUtil.isBlank(searchContent)) {
                AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.mail_search_hint))
                    .setLeftBtnText("")
                    .setRightBtnText(getString(R.string.sheet_ok)).setRightCallBack {
                    }.build()
            } else {
                val intent = Intent(mContext, FindSeekListActivity::class.java)
                if ("tradeCompany"==type) {
                    intent.putExtra("FindTabIndex",0)
                } else {
                    intent.putExtra("FindTabIndex",1)
                    intent.putExtra("FindIsPhraseMatch",isPhraseMatch)
                    intent.putExtra("FindProductSpinnerIndex",spinnerIndex)
                    intent.putExtra("FindIsSearchHistory",false)
                }
                intent.putExtra("FindSearchContent",searchContent)
                startActivity(intent)
            }
        }
        //Spinner下拉按钮
        inflate.llySpinner.setOnClickListener {
            // The popup is sized to one third of llyCompany's width; the arrow flips up here and
            // is restored by the dismiss listener set in initSpinner.
            mSpinnerPopWindow?.width=inflate.llyCompany.width/3
            mSpinnerPopWindow?.showAsDropDown(inflate.llySpinner,0,5)
            inflate.ivDown.setImageResource(R.mipmap.up_page)
        }
        //翻译
        inflate.tvTranslate.setOnClickListener {
            // Translation is offered only for non-blank input, and the chosen translation replaces
            // the search text.
            val content = inflate.etSearch.text.toString().trim()
            if (!StringUtil.isBlank(content)) {
                val findTranslateSelectDialog =  FindTranslateSelectDialog(mContext)
                findTranslateSelectDialog.show()
                findTranslateSelectDialog.setParameter(content)
                findTranslateSelectDialog.setCreateListener {
                    setSearchText(it)
                }
            }
        }
        //是否整句匹配
        inflate.llyMatch.setOnClickListener {
            // The icon shows the state the flag is about to take: when the flag is false,
            // round_click is shown and the flag becomes true.
            if (isPhraseMatch) {
                inflate.ivMatch.setImageResource(R.mipmap.round_noclick)
            } else {
                inflate.ivMatch.setImageResource(R.mipmap.round_click)
            }
            isPhraseMatch=!isPhraseMatch
        }
        //下一步
        inflate.tvNext.setOnClickListener {
            // Does nothing with no history; otherwise it searches again with the first, newest,
            // history keyword.
            if (list.isEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent(mContext, FindSeekListActivity::class.java)
            if ("tradeCompany"==type) {
                intent.putExtra("FindTabIndex",0)
            } else {
                intent.putExtra("FindTabIndex",1)
                intent.putExtra("FindIsPhraseMatch",isPhraseMatch)
                intent.putExtra("FindProductSpinnerIndex",spinnerIndex)
                intent.putExtra("FindIsSearchHistory",true)
            }
            intent.putExtra("FindSearchContent",list[0].keyword)
            startActivity(intent)
        }
        // A tapped history entry is searched with the current mode's extras and its own keyword.
        listAdapter.setOnItemClickListener(object :FindHistoryRecordAdapter.OnItemClickListener{
            override fun onItemClickListener(name: String) {
                val intent = Intent(mContext, FindSeekListActivity::class.java)
                if ("tradeCompany"==type) {
                    intent.putExtra("FindTabIndex",0)
                } else {
                    intent.putExtra("FindTabIndex",1)
                    intent.putExtra("FindIsPhraseMatch",isPhraseMatch)
                    intent.putExtra("FindProductSpinnerIndex",spinnerIndex)
                    intent.putExtra("FindIsSearchHistory",true)
                }
                intent.putExtra("FindSearchContent",name)
                startActivity(intent)
            }
        })
        inflate.ivCamera.setOnClickListener {
            // The option dialog is built once, but its listener is set again on every tap,
            // replacing the previous one.
            if (cameraDialog == null) {
                val list: MutableList<String> = ArrayList()
                list.add(getString(R.string.photo_gallery))
                list.add(getString(R.string.take_picture))
                cameraDialog = MoreListFillDialog(mContext, list)
                cameraDialog!!.setCancelable(true)
            }
            cameraDialog?.show()
            cameraDialog?.setCreateListener(object : MoreListFillDialog.ClickListenerInterface {
                override fun clickOK(position: Int) {
                    // position下标从0开始
                    when (position) {
                        // Option 0 opens the image picker when storage permission is held;
                        // otherwise a permission dialog is shown whose listener opens the same
                        // picker.
                        0 -> if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                            val intent = Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                            intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*"
                            )
                            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                        } else {
                            val requestPermissionDialog = RequestPermissionDialog(
                                mActivity,
                                "文件读取权限说明",
                                "便于您使用该功能读取储存中的照片/名片，用于快速扫描识别照片/名片内容。",
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                getString(R.string.toast_show12)
                            )
                            requestPermissionDialog.setCancelable(false)
                            requestPermissionDialog.show()
                            requestPermissionDialog.setCreateListener {
                                val intent = Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                )
                                intent.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*"
                                )
                                startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
                            }
                        }
                        1 -> if (isGrantedPermissions(
                                arrayOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                        ) {
                            // CardScanUtil.takePhoto supplies the target Uri, which is kept in
                            // imageUri so onActivityResult can read the captured picture back; the
                            // camera is launched only for a non-null Uri.
                            imageUri = CardScanUtil.takePhoto(mContext)
                            if (imageUri != null) {
                                takePicture(imageUri, PHOTO_REQUEST)
                            }
                        } else {
                            val dialog = RequestPermissionDialog(
                                mActivity,
                                "相机/存储访问权限说明",
                                "便于您使用该功能拍照并读取照片/名片，用于快速扫描识别照片/名片内容。",
                                arrayOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ),
                                "请前去设置打开相机/存储访问权限"
                            )
                            dialog.setCancelable(false)
                            dialog.show()
                            dialog.setCreateListener {
                                imageUri = CardScanUtil.takePhoto(mContext)
                                if (imageUri != null) {
                                    takePicture(imageUri, PHOTO_REQUEST)
                                }
                            }
                        }
                        else -> {}
                    }
                    // The option dialog closes after every choice, including positions not handled
                    // above.
                    if (cameraDialog != null) {
                        cameraDialog?.dismiss()
                    }
                }

            })
        }
    }

    private fun initSpinner() {
        val modes = java.util.ArrayList<String>()
        modes.add(getString(R.string.find_product))
        modes.add(getString(R.string.find_hs_code_spinner))
        modes.add(getString(R.string.find_cas_code))
        // Builds the three-entry popup in the same order as the spinnerIndex values, so an index
        // maps directly to modes[index].
        mSpinnerPopWindow =
            SpinnerPopWindow(
                mContext,
                modes,
                1
            )
        // Picking an entry stores the index, clears the input, sets the matching hint and reloads
        // history for the new source.
        mSpinnerPopWindow?.setOnItemClickListener { index->
            spinnerIndex=index
            mSpinnerPopWindow?.dismiss()
            inflate.tvSpinner.text=modes[index]
            inflate.etSearch.setText("")
            when(index) {
                0 -> {
                    inflate.etSearch.hint = getString(R.string.find_enter_product_depict)
                }
                1 -> {
                    inflate.etSearch.hint = getString(R.string.find_enter_hs_code)
                }
                else -> {
                    inflate.etSearch.hint = getString(R.string.find_enter_cas_code)
                }
            }
            getFindNewHistoryRecord()
        }
        mSpinnerPopWindow?.setOnDismissListener{
            inflate.ivDown.setImageResource(R.mipmap.down_page)
        }
    }

    /**
     * 查询搜索记录 无用舍弃
     */
    private fun getFindHistoryRecord() {
        val parameters = HashMap<String, Any?>()
        parameters["searchCtId"] = App.getConfig().ctId
        parameters["source"] = type
        parameters["startTime"] = ""
        parameters["endTime"] = ""
        parameters["keyword"] = ""
        parameters["page"] = 1
        parameters["pageSize"] = 10
        mPresenter.getRequestObjectAsQuery(
            1,
            parameters,
            HttpManager.URLRequestObjectAsQueryMap.getFindHistoryRecord
        )
    }

    /**
     * The answer arrives in onSuccess under code 3 and rewrites the trade volume text.
     */
    private fun getFindTradeUpdateLog() {
        val parameters = HashMap<String, Any?>()
        parameters["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(
            3,
            parameters,
            HttpManager.URLRequestObjectAsQueryMap.getFindTradeUpdateLog
        )
    }

    /**
     * 查询交易搜索历史记录
     */
    private fun getFindNewHistoryRecord() {
        // Maps the mode to a source: company mode always gives "tradeCompany"; product mode gives
        // 0 to "tradeProduct", 1 to "tradeProductHS" and any other index to "tradeProductCAS".
        val parameters = HashMap<String, Any?>()
        parameters["keyword"] = ""
        if ("tradeCompany"==type) {
            parameters["source"] = "tradeCompany"
        } else {
            when(spinnerIndex) {
                0 -> {
                    parameters["source"] = "tradeProduct"
                }
                1 -> {
                    parameters["source"] = "tradeProductHS"
                }
                else -> {
                    parameters["source"] = "tradeProductCAS"
                }
            }
        }
        parameters["isNewArchCompany"] = true
        // The answer arrives in onSuccess under code 4.
        mPresenter.postRequestArrayAsBody(
            4,
            parameters,
            HttpManager.URLRequestArrayAsBodyKey.getFindNewHistoryRecord
        )
    }

    // 获取公用token 并拿取oss上传token
    private fun getUpLoadConfigure() {
        // Sends comToken wrapped as a JSON value with cId as the query under request 808; the
        // encrypted answer reaches getOssTokenSuccess.
        val parameters: MutableMap<String, Any?> = LinkedHashMap()
        parameters["cId"]=App.getConfig().cid
        parameters["isNewArchCompany"]=true
        val body2: MutableMap<String, Any> = LinkedHashMap()
        body2["value"]=App.getConfig().comToken
        uploadFilePresenter.getNewOssToken2(
            808,//拿取公用token
            GsonUtils.GsonString(body2),
            parameters
        )
    }

    /**
     * Decrypts the response with ConfigUtil.AES_KEY and parses it as JSON. baseUrl and endPoint
     * get a trailing "/" added. A blank response leaves oss unchanged.
     */
    override fun getOssTokenSuccess(code: Int, response: Any) {
        val data: String = response as String
        if (!StringUtil.isBlank(data)) {
            val resultDecrypt = AESUtils.Decrypt(data, ConfigUtil.AES_KEY)
            val new_data = GsonUtils.StringToGson(resultDecrypt)
            oss.baseUrl = new_data["domain"].asString+"/"
            oss.endPoint = new_data["endpoint"].asString+"/"
            oss.bucket = new_data["bucket"].asString
            oss.accessKeyId = new_data["accessKeyId"].asString
            oss.accessKeySecret = new_data["accessKeySecret"].asString
            oss.securityToken = new_data["securityToken"].asString
            oss.storageType = new_data["storageType"].asString
        }
    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {}

    /**
     * A non-blank upload URL starts the card-scan request with code 2, whose answer reaches
     * onSuccess; a blank URL leaves the loading indicator in place.
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String) {
        if (!StringUtil.isBlank(url)) {
            App.loadingDefault(mActivity)
            cardScanPresenter.startToNewCardScan(2,url)
        }
    }

    override fun showLoading(content: String?, code: Int) {}

    override fun stopLoading(code: Int) {}

    override fun showErrorMsg(msg: String, code: Int) {
        LG.i("showErrorMsg $msg code $code")
        // The upload fails under UPLOAD_IMAGE or GET_OSS_TOKEN (not the code 0 it was started
        // with) and code 2 is the card-scan request. On failure the loading shown so far is
        // closed. On a scan failure the content at imageUri is deleted when it was the picture
        // scanned.
        if (code == UploadFilePresenter.UPLOAD_IMAGE || code == UploadFilePresenter.GET_OSS_TOKEN) {
            App.hideLoading()
        }
        if (code == 2) {
            App.hideLoading()
            //移除出错的文件
            if (imageUri != null && imageUri == reduceUri) {
                mContext.contentResolver.delete(imageUri!!, null, null)
            }
        }
        ToastUtil.showToast(msg)
    }

    /**
     * Dispatches on the request code given when each call was made: 1, 2, 3 or 4.
     */
    override fun onSuccess(result: Any, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
      when(code) {
          1 -> {
              val findHistoryBean = GsonUtils.GsonToObject(
                  result.toString(),
                  FindHistoryRecordBean::class.java
              )
              list.clear()
              val findHistoryList = findHistoryBean.list
              val size = findHistoryList.size
              if (size>0) {
                  inflate.tvNext.visibility=View.VISIBLE
                  inflate.llyHistory.visibility=View.VISIBLE
                  inflate.tvTip.visibility=View.GONE
                  if (size > 5) {
                      list.addAll(findHistoryBean.list.subList(0, 5))
                  } else {
                      list.addAll(findHistoryBean.list)
                  }
                  listAdapter.setDataNotify(list,1)
              }
          }
          2 -> {
              App.hideLoading()
              App.hideLoading()
              val cardScanBean = GsonUtils.GsonToObject(
                  result.toString(),
                  BusinessAiCardScanBean::class.java
              )
              // Candidates are copied into scanContentList before the dialog is shown, because
              // showScanDialog reads that list. An empty candidate list shows the
              // recognition-error toast instead.
              if (!ListUtils.isEmpty(cardScanBean.custNameCandidates)) {
                  scanContentList.clear()
                  for (scan in cardScanBean.custNameCandidates) {
                      scanContentList.add(scan)
                  }
                  Handler(Looper.getMainLooper()).post {
                      showScanDialog()
                  }
              } else {
                  Handler(Looper.getMainLooper()).post{
                      //识别错误
                      ToastUtil.show(mContext, getString(R.string.find_recognition_error))
                  }
              }
          }
          3 -> {
              // Trace for the count: an AllCount of "3250000000" divided by 100000000 gives 32
              // after integer division. English text has "3 billion" replaced with the result of
              // MathUtil.div("32", "10", 1); other languages have "30" replaced with "32". A
              // replacement takes effect only while that placeholder is still in the text.
              val returnJson = result as JsonObject
              if (!PatternUtil.isJsonBlank(returnJson, "AllCount")) {
                  val allCount = returnJson["AllCount"].asString
                  val unitData = allCount.toLong()/100000000
                  val num = unitData.toInt()
                  val data = inflate.tvTradeData.text.toString()
                  if (isLanguageEn) {
                      val allData = MathUtil.div(num.toString(),"10",1)
                      inflate.tvTradeData.text=data.replace("3 billion","$allData billion")
                  } else {
                      inflate.tvTradeData.text = data.replace("30",num.toString())
                  }
              }
          }
          4 -> {
              val findHistoryList: ArrayList<FindHistoryRecordBean.FindHistoryList> =
                  GsonUtils.GsonToObject(
                      result.toString(),
                      object : TypeToken<ArrayList<FindHistoryRecordBean.FindHistoryList>?>() {}.type
                  )
              // The list is cleared first, so an empty response leaves no stale history entries.
              list.clear()
              val size = findHistoryList.size
              if (size>0) {
                  inflate.tvNext.visibility=View.VISIBLE
                  inflate.llyHistory.visibility=View.VISIBLE
                  inflate.tvTip.visibility=View.GONE
                  // Only the first 5 history entries are kept. For example, 8 entries from the
                  // server give subList(0, 5). An empty response clears the list and the adapter
                  // but leaves the views untouched.
                  if (size > 5) {
                      list.addAll(findHistoryList.subList(0, 5))
                  } else {
                      list.addAll(findHistoryList)
                  }
              }
              listAdapter.setDataNotify(list,1)
          }
      }
    }

    /**
     * The dialog is shown before its parameters are set, receiving the candidates and the scanned
     * picture's Uri.
     */
    private fun showScanDialog() {
        scanDialog?.show()
        scanDialog?.setParameter(scanContentList,reduceUri)
    }

    private fun showRecognitionMessage(data: BusinessCardScanNewBean) {
        //识别错误
        ToastUtil.show(
            mContext,
            if (!StringUtil.isBlank(data.message)) data.message else getString(R.string.find_recognition_error)
        )
    }

    /**
     * Sets the search field's text without starting a search.
     */
    private fun setSearchText(name:String) {
        inflate.etSearch.setText(name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A gallery result is processed with type 0 from the returned Uri, and a camera result
        // with type 1 from imageUri. Processing is posted after the loading indicator, so the
        // indicator is shown first.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                App.loadingDefault(mActivity)
                Handler(Looper.getMainLooper()).post {
                    handlePicture(data.data!!,0)
                }
            }
        } else if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK &&
            imageUri != null
        ) {
            App.loadingDefault(mActivity)
            Handler(Looper.getMainLooper()).post {
                handlePicture(imageUri!!,1)
            }
        }
    }

    /**
     * Records the Uri in reduceUri and compresses the decoded bitmap with the limit 3 * 1024 =
     * 3072. It saves the bitmap to a new file, passing true only for camera pictures. The upload
     * then runs on a new thread under request code 0, and its result comes back through
     * uploadImageSuccess or showErrorMsg.
     */
    private fun handlePicture(data: Uri,type: Int) {
        reduceUri=data
        var bitmap = UpLoadPictureUtils.uriToBitmap(mContext, data)
        val compress: Int = 3 * 1024
        bitmap =  BitmapUtil.compressByQuality(bitmap,compress)
        val file = CardScanUtil.takePhotoFile(
            mContext
        )
        CardScanUtil.saveBitmap2SelfDirectroy(mContext, bitmap!!, file,type!=0)
        val cardScanPath = file.absolutePath
        if (file != null) {
            val upThread: Thread = object : Thread() {
                override fun run() {
                    uploadFilePresenter.uploadImage(
                        0,
                        oss,
                        cardScanPath
                    )
                }
            }
            upThread.start()
        }
    }

    /**
     * Because EXTRA_OUTPUT is set, the camera writes the full picture to imageUri instead of
     * returning it in the result Intent, and the grant flags let the camera app write to that Uri.
     */
    fun takePicture(imageUri: Uri?, requestCode: Int) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent, requestCode)
    }
}
