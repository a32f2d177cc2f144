/*
 * Lets the user fill in and submit a quotation bill whose rows come from a server-defined field
 * layout, where many price rows are derived from earlier picks. getListCacheData flattens the
 * layout into fieldList, which NewBillAddPriceStyleAdapter shows and reports clicks and text edits
 * on. Clicks open CustomSpinnerSearchDialog or PriceListSpinnerDialog, whose picks land in
 * handleSingleDialogResult or handleSingleDialogSelection; these write the chosen values into
 * rows, remember keys such as factoryKey or weavingTypeKey, and send presenter requests tagged
 * with integer codes that come back through onSuccess. setTriggerCount re-evaluates formula rows
 * in chains posted to the main looper. currentPosition and spinnerItem are shared by a click, its
 * dialog and the reply, so they must keep naming the right row and list until the reply is
 * handled; submitting validates first, then posts paramsBill in two steps, request code 15 and
 * then code 16.
 */
package com.fm.mxemail.views.bill.activity

import android.graphics.Color
import android.view.View
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityNewBillAddPriceBinding
import com.fm.mxemail.dialog.CardScanContentDialog
import com.fm.mxemail.dialog.CustomSpinnerSearchDialog
import com.fm.mxemail.dialog.PriceListSpinnerDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.CurrencyRateBean
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.PriceListSpinnerBean
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.bill.adapter.NewBillAddPriceStyleAdapter
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.google.gson.JsonObject
import com.fm.mxemail.utils.BillPriceProductNamingUtils
import com.fm.mxemail.utils.StringUtil
import android.Manifest
import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.model.bean.CustomAddListBean.ViewFieldList
import com.fm.mxemail.model.bean.CustomAddListBean.ViewFieldList.SocialMediaList
import com.fm.mxemail.utils.FormatUtil
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ToastUtil
import android.util.Log
import android.util.Patterns
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.AESUtils
import com.fm.mxemail.utils.TimeUtil
import java.util.Calendar
import java.util.Date
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import com.fm.mxemail.utils.DialogUtil
import com.fm.mxemail.utils.PatternUtil
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.alibaba.fastjson.JSON
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.utils.MethodManage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.ArrayList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.fm.mxemail.utils.MathUtil
import java.util.LinkedHashMap
import android.content.ActivityNotFoundException
import android.content.Intent
import net.objecthunter.exp4j.ExpressionBuilder
import java.util.regex.Pattern
import android.app.Activity
import com.fm.mxemail.utils.UriToPathUtils
import com.kathline.library.content.ZFileContent

/**
 * Acts as the view for two presenters: the DefaultPresenter that BaseActivity holds as mPresenter
 * carries the form's data requests, whose answers arrive in onSuccess, while uploadFilePresenter
 * fetches the storage settings and uploads files, answering through getOssTokenSuccess and
 * uploadImageSuccess.
 */
class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View {

    /**
     * The view binding is created on first use; getLayoutId hands its root to the base class, and
     * every later view access in this class goes through this same binding instance.
     */
    private val inflate by lazy { ActivityNewBillAddPriceBinding.inflate(layoutInflater) }

    override fun getLayoutId(): View {
        return inflate.root
    }

    /**
     * Registers this activity as the view of mPresenter, so its replies reach onSuccess,
     * stopLoading and showErrorMsg.
     */
    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Created lazily with this activity as its view; it is first needed either by
     * getUpLoadConfigure or when a picked file is uploaded in onActivityResult.
     */
    private val uploadFilePresenter by lazy {
        UploadFilePresenter(this)
    }
    private var isNoEdit = false//字段锁定时不可用点击
    /**
     * When true, block titles, field captions and dropdown display fields switch to their English
     * variants where one is defined; initData sets it to false before the layout is built.
     */
    internal var isLanguageEn = false
    /**
     * Shared picker for the price-structure lists. The int it reports with the picked bean tells
     * handleSingleDialogSelection which list was shown: 1 lawn material, 2 grass silk, 3 row
     * spacing, 4 back glue mode, 5 release days, 6 width cloth, 7 base cloth, 8 glue type, 9 paper
     * core, 10 paper thickness, matching the setParameter calls in setOnClick and onSuccess.
     */
    private var spinnerDialog:PriceListSpinnerDialog ?= null
    private var screenState = 0 //报价单状态 0未确认 1已确认
    /**
     * Read from the OperateState extra with default 0. Value 1 selects the edit layout and
     * endpoints, the otEdit codes and the bill's key_id; setEditFieldList restores rows for any
     * non-zero value, sending values other than 1 through the copy recalculation.
     */
    private var operateState = 0 //0新增  1修改
    /**
     * Largest summed dtex of the weaving pattern, set by countGrassSilkDTEX once every slot letter
     * in weavingMethodContent has a chosen silk. It is shown in dtexActual, sent as both bounds of
     * getGrassSilkLimit, and compared with the suggested range in reply 21.
     */
    private var dtexCount = 0.0 //dtex总求和值
    /**
     * Slot of the highest-graded silk as a number, A=1 through D=4, so that
     * dosageMap["dosage$maxGrade"] reads the usage computed for that same slot.
     */
    private var maxGrade: Int = 0 //最高层级
    /**
     * Index in fieldList of the row the user last acted on. Dialog callbacks, uploads and replies
     * 2, 5, 9, 12 and 13 write to this row, so it has to stay unchanged until they arrive.
     */
    private var currentPosition = 0//点击的tab下标
    /**
     * Inner index used for two different lists: the file to remove from files once reply 5
     * arrives, and the website entry checked by reply 10.
     */
    private var insideIndex = 0//点击的tab内数组的下标
    /**
     * Row whose text was sent for the duplicate check (reply 8) or the suspected-match check
     * (reply 6); the follow-up dialogs and state helpers update this row.
     */
    private var customNameIndex = 0 //产品名称的参数位置
    /**
     * Float taken from the first character of a three-character customint1 pick;
     * setGrassSilkHeight subtracts it from the first grass height to derive the other heights.
     */
    private var customint1Key = 0f //吨克重
    /**
     * Outer row of the website list checked by reply 10; insideIndex picks the entry within it.
     */
    private var webPosition = 0 //查看资料点击的position
    /**
     * Index of the lawnPrices row, recorded when a factory is picked or a bill is restored. While
     * it is 0, price updates go straight to exFactoryPrice instead of lawnPrices; in a built form
     * index 0 holds a block title row, so 0 doubles as not found.
     */
    private var lawnPricesPosition = 0 //草+克重/草+unit克重 的View的下标
    /**
     * Row that receives the product model text built in setProductNaming; like lawnPricesPosition
     * it is recorded in the factory handler and during restore.
     */
    private var productModelPosition = 0 //云南1价格 提交时 价格型号相同是合并的下标
    /**
     * Row that reply 14 writes the bottom thickness into; set just before that lookup is sent, and
     * also during restore.
     */
    private var bottomThicknessPosition = 0 //底层厚度的View的下标
    /**
     * Row of salesQuotation, recorded in the factory handler and during restore.
     */
    private var salesQuotationPosition = 0 //工序价格+销售报价 栏位合计下标
    private var isSeeMust = false  //点击查看带入规划的场景下 必填为查看状态
    private var scanDialog: CardScanContentDialog? = null
    /**
     * Rebuilt by initTimeData on each date-field click, so it carries the row position and column
     * flags of the latest click.
     */
    private var pvTime: TimePickerView? =null
    /**
     * USD-to-CNY rate picked out of the cached currency list in loadData; getListCacheData copies
     * it into usdExRateFixed and usdExRate for new bills.
     */
    private var cnyExRate = "" //汇率
    /**
     * Cached currency list; the quotationCur and factory picks look up the chosen currency's
     * cnyExRate and usdExRate in it.
     */
    private var currencyRate: CurrencyRateBean? = null //汇率

    private var screenList = arrayListOf<CustomAddListBean.ViewFieldList>()//主页面的数据
    /**
     * Rows the adapter shows: a title row with controlTypeId -1 for each visible block, followed
     * by that block's fields. Positions used throughout this class index into this list, and it is
     * rebuilt only in getListCacheData.
     */
    internal var fieldList = arrayListOf<CustomAddListBean.ViewFieldList>()//展开后字段的数据
    /**
     * Holds fieldList through setDataNotify; a changed row shows on screen only after
     * notifyItemChanged for its index.
     */
    internal var adapter = NewBillAddPriceStyleAdapter()
    /**
     * Module code from the ModuleFlag extra; it prefixes the layout cache key and is sent as
     * moduleCode with layout, relation, duplicate-check and submit requests.
     */
    private var moduleFlag = ""
    /**
     * Dropdown options cached per field id string. Reply 2 stores options fetched on click and
     * reply 11 stores those preloaded by getListCacheData; a non-empty entry lets a later click
     * open the dialog without a request. Choosing ownerCtId clears the ownerDeptKey entry so its
     * options are fetched again with the new dictCode.
     */
    private var allSpinnerDataMaps: MutableMap<String, ArrayList<JsonObject>> = mutableMapOf()
    /**
     * The bill passed in as NewQuotationData, empty for a new bill. Its raw keys hold stored ids,
     * its _convert object holds display text, and key_id identifies the bill when editing.
     */
    private var data = JsonObject()
    /**
     * Filled by setMakeParameter and read again by getBillNewAddOne after reply 15, so the second
     * submit step sends the same bill content as the first.
     */
    private val paramsBill: MutableMap<String, Any> = mutableMapOf()

    /**
     * Last picked ids of the area chain (the category with controlId 1020, then controlIds 32 to
     * 35). A new pick is compared with the stored id to decide whether lower levels must be
     * cleared, and the stored id of a level becomes the dictCode filter when the level below it is
     * opened.
     */
    private var areaId = ""
    private var countryId = ""
    private var provinceId = ""
    private var cityId = ""
    private var townId = ""
    /**
     * ctId reported by the search dialog; it is replaced only when the dialog reports a non-blank
     * one.
     */
    private var customCtId = ""
    /**
     * Receives every id of a comma-separated custName or supplierName value from the restored bill
     * when that value holds more than one.
     */
    private val scanContentList = arrayListOf<String>()
    /**
     * Storage settings for uploads; uploadImageSuccess cuts baseUrl.length characters off each
     * uploaded url to get its ossKey, so baseUrl must be the url's prefix.
     */
    private var oss = OssTokenResponse()

    /**
     * Distinct lawn materials from reply 12, shown as dialog type 1.
     */
    private var weavingMethodList = arrayListOf<PriceListSpinnerBean>()// 专用拉取弹框数据
    /**
     * Searchable dropdown for layout-defined fields; its result goes to handleSingleDialogResult.
     */
    private var dialog: CustomSpinnerSearchDialog? = null//自定义spinner
    /**
     * Name of the list a request or dialog is for. It starts as the clicked row's fieldName, but
     * code switches it to eachMiNumber or bringOutGlueType before some getCustomSpinnerItem calls
     * so reply 12 fills rows instead of opening a dialog. Replies 12 and 13 and dialog type 2
     * branch on it, so it must not change while such a reply is pending.
     */
    private var spinnerItem = ""//自定义spinner的名称  和专用的spinner公用
    //编织方式
    private var grassSilkList = arrayListOf<PriceListSpinnerBean>()
    /**
     * Row-spacing options from reply 12, made distinct by rowSpacing and shown as dialog type 3.
     */
    private var grassLimitList = arrayListOf<PriceListSpinnerBean>()
    /**
     * Chosen silk bean per slot letter A to D. mutableMapOf keeps insertion order, which decides
     * which slot wins a grade tie and which bean is compared first in setProductNaming.
     */
    private var grassSilkItemMap: MutableMap<String, PriceListSpinnerBean> = mutableMapOf()
    /**
     * Display text of the weaving pattern, such as A+B&C: letters name silk slots, & joins slots
     * summed into one group and + separates groups. Its letters enable the silk rows, they are
     * replaced by dtex codes to compute dtexCount, and the text length picks the naming rule.
     */
    private var weavingMethodContent = ""
    /**
     * Stored id of the weaving pattern, used as the filter when lawnMaterial options are fetched.
     */
    private var weavingMethodKey = ""
    /**
     * dtexCode of the chosen silk per slot letter, substituted into the pattern text to compute
     * dtexCount.
     */
    private var grassSilkMap: MutableMap<String, String?> = mutableMapOf()
    /**
     * singleMixed id copied from the chosen material. It filters row-spacing options; value 1
     * makes bottomBackItemLink take the alone values and gives tufting key 3, value 2 gives
     * tufting key 2, and other values take the blend values.
     */
    private var weavingTypeKey = ""
    private var backGlueModeList = arrayListOf<PriceListSpinnerBean>()
    private var widthClothList = arrayListOf<PriceListSpinnerBean>()
    private var releaseDaysList = arrayListOf<PriceListSpinnerBean>()
    private var baseClothNameList = arrayListOf<PriceListSpinnerBean>()
    private var glueTypeList = arrayListOf<PriceListSpinnerBean>()

    private var paperCoreList = arrayListOf<PriceListSpinnerBean>()//纸芯内经
    private var paperThicksList = arrayListOf<PriceListSpinnerBean>()//复合切割纸管厚度(mm)
    /**
     * Factory id. With 1, newCnyExRate takes the currency's cnyExRate and tax rebate and add rate
     * default to 13.00; other factories take usdExRate and 0.00. Back glue, width cloth and paper
     * thickness lookups filter by it and are skipped while it is empty.
     */
    private var factoryKey = ""
    /**
     * Stored gumType id of the chosen back glue mode; widthCloth, baseClothName and glueType
     * clicks do nothing until it is set.
     */
    private var backGlueModeKey = ""//背胶方式
    /**
     * Breath text from the width cloth pick (dialog type 6). Together with glueTypeKey it gates
     * the back-glue cost lookup, and it filters base cloth and paper core options.
     */
    private var breathKey = ""//透气性
    /**
     * bottomName of the chosen base cloth; paperCore options are fetched only once it is set, with
     * it as the filter value.
     */
    private var baseClothNameKey = ""//底布类型
    /**
     * Value 1 makes grassSilkItemLink take worddrain as the loss, other non-empty values take
     * zwordDrain; while empty, the link step after silk picks is skipped.
     */
    private var needleFeedModeKey = ""//进针方式
    /**
     * Results of the dosage1 to dosage4 formulas keyed by name, read as dosage$maxGrade to fill
     * maxDosage.
     */
    private val dosageMap = mutableMapOf<String, String>()//用量组件
    /**
     * First formula list seen for each row position, kept so pickExFactoryFormula can narrow a row
     * to one formula and later switch to the other.
     */
    private val exFactoryFormulaMap = mutableMapOf<Int, List<*>>()//出厂价公式原始列表
    /**
     * Result of the totalSilkMeter formula as text; it is sent in the tufting cost lookup, and
     * while empty the lookup after a row-spacing pick is skipped.
     */
    private var totalSilkMeterKey = ""//总卷米的key
    /**
     * Display text of the chosen row spacing; 3/16 selects tufting key 1, and the text is also
     * sent as a filter of that lookup.
     */
    private var rowSpacingKey = ""//行距的key
    /**
     * Stored glueType id; together with breathKey it gates and filters the back-glue cost lookup.
     */
    private var glueTypeKey = ""//纸箱规格
    /**
     * Batch of the first chosen silk that has one; later picks do not replace it because the
     * assignment requires it to be empty. It adds a batch condition to the grassSilkSales lookup.
     */
    private var batchNum = ""
    /**
     * Currency code of the quote, starting as USD; the factory handler looks up rates for it.
     */
    private var quotationCurKey = "USD"//报价单币种
    /**
     * isHeight id from the dropdown or from reply 12; value 1 unlocks heights 2 to 4, lets
     * setGrassSilkHeight derive them, and enables the special naming rule.
     */
    private var isHeightKey = "0"//供应商提供样品 0否 1是
    /**
     * Last non-blank grassSilkHeight entry, the base from which setGrassSilkHeight derives the
     * other heights.
     */
    private var grassHeight1Content = ""//草价格1的content
    /**
     * declareType id; value 2 forces taxRebateRate and addRate to 0.00, and the factory handler
     * leaves those rows untouched while it is 2.
     */
    private var declareTypeKey = ""//报关类型

    /**
     * Runs setup in an order that matters: initData first provides moduleFlag and the bill data
     * that layout building reads, setOnClick wires the adapter, then the layout is built from
     * cache or fetched, storage settings are read or fetched, and both dialogs are created before
     * the user can click a row.
     */
    override fun loadData() {
        // The toolbar is hidden and toolLay is kept only as a white spacer as tall as the status
        // bar, with dark status-bar icons.
        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
        setOnClick()
        // use the cached field layout when present, otherwise request it
        if (DataHolder.getInstance().retrieveData(moduleFlag + "CacheNewAdd0") != null) {
            // The cached layout is handled exactly like reply 1; the cast expects a JsonObject
            // under that key.
            getListCacheData(DataHolder.getInstance().retrieveData(moduleFlag + "CacheNewAdd0") as JsonObject)
        } else {
            getListData(moduleFlag)
        }
        // Storage settings come from cache when present; otherwise getOssTokenSuccess fills oss
        // later and caches it under this same key.
        if (DataHolder.getInstance().retrieveData("OssConfigCacheData") != null) {
            oss = DataHolder.getInstance().retrieveData("OssConfigCacheData") as OssTokenResponse
        } else {
            getUpLoadConfigure()
        }
        // Click handlers test spinnerDialog and dialog for null, so no dialog opens for a row
        // clicked before this has run.
        initSingleDialog()
        // take the USD rate from the cached currency rates
        if (DataHolder.getInstance().retrieveData("CurrencyRateData") != null) {
            currencyRate = DataHolder.getInstance().retrieveData("CurrencyRateData") as CurrencyRateBean?
            if (!ListUtils.isEmpty(currencyRate?.list)) {
                val rateList = currencyRate?.list
                if (rateList != null) {
                    // This return leaves loadData itself, not just the loop; that works because
                    // this is the last block, so anything added after it would be skipped whenever
                    // USD is found.
                    for (i in 0 until rateList.size) {
                        if (rateList[i].currencyCode == "USD") {
                            cnyExRate = rateList[i].cnyExRate
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the field layout with request code 1, whose reply goes to getListCacheData;
     * OperateState 1 asks for the edit layout, any other value for the new-bill layout.
     */
    private fun getListData(moduleFlag: String) {
        val map = mutableMapOf<String, Any>()
        map["moduleCode"] = moduleFlag
        map["pageId"] = "1"
        mPresenter.getRequestObjectAsQuery(
            1, map,
            if (operateState == 1) HttpManager.URLRequestObjectAsQueryMap.getCustomEditData
            else HttpManager.URLRequestObjectAsQueryMap.getCustomNewAddData
        )
    }

    /**
     * Creates both dialogs and routes their picks: the search dialog reports display text, stored
     * key, ctId and a JSON object to handleSingleDialogResult, and the price list dialog reports
     * the bean and its list type to handleSingleDialogSelection.
     */
    private fun initSingleDialog() {
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog?.setCancelable(true)
        dialog?.setCreateListener { content, key, ctId, obj ->
            handleSingleDialogResult(this, content, key, ctId, obj)
        }
        spinnerDialog = PriceListSpinnerDialog(mContext)
        spinnerDialog?.setCreateListener { bean, i ->
            handleSingleDialogSelection(bean, i)
        }
    }

    /**
     * Holds handleSingleDialogResult, which works on an explicit activity argument and reaches its
     * private state through it.
     */
    companion object {

        /**
         * Writes a generic dropdown pick into the row at currentPosition, then runs the side
         * effects for that field name, a relation lookup for fields with returnFields, and the
         * area chain reset by controlId. message is the display text and dictCode the stored id,
         * so the row keeps both.
         */
        private fun handleSingleDialogResult(activity: NewBillAddPriceActivity, message: String, dictCode: String, t0: String, jsonObject: JsonObject?) {
            activity.fieldList[activity.currentPosition].inDefaultValue = message
            activity.fieldList[activity.currentPosition].defaultValueId = dictCode
            activity.adapter.notifyItemChanged(activity.currentPosition)
            // A blank ctId keeps the previous customCtId.
            if (!StringUtil.isBlank(t0)) {
                activity.customCtId = t0
            }
            //客户信息模块--》选择ownerCtId后更新所属部门字段的dictCode并清空其下拉缓存数据
            if (activity.fieldList[activity.currentPosition].fieldName == "ownerCtId") {
                for (list in activity.fieldList) {
                    if (list.fieldName == "ownerDeptKey") {
                        list.dictCode = dictCode
                        if (!ListUtils.isEmpty(activity.allSpinnerDataMaps[list.fieldId.toString()])) {
                            activity.allSpinnerDataMaps[list.fieldId.toString()]?.clear()
                        }
                    }
                }
            }
            
            // The picked field becomes the current list name, which the follow-up lookups started
            // below may route on.
            activity.spinnerItem = activity.fieldList[activity.currentPosition].fieldName.toString()
            when (activity.fieldList[activity.currentPosition].fieldName) {
                "needleFeedMode" -> {
                    activity.needleFeedModeKey = dictCode
                    // Loss values depend on the needle mode, so each chosen slot is relinked; this
                    // needs the silk list loaded and a non-empty mode, and each link call also
                    // starts a price recalculation.
                    if (activity.grassSilkList.size > 0 && activity.needleFeedModeKey != "") {
                        for ((key, value) in activity.grassSilkItemMap) {
                            if (key == "A") activity.grassSilkItemLink(value, 1)
                            if (key == "B") activity.grassSilkItemLink(value, 2)
                            if (key == "C") activity.grassSilkItemLink(value, 3)
                            if (key == "D") activity.grassSilkItemLink(value, 4)
                        }
                    }
                }
                //当前选用的币种
                "quotationCur" -> {
                    activity.quotationCurKey = dictCode

                    // These locals shadow the class field cnyExRate. Example: a currency whose
                    // entry has cnyExRate 7.1 and usdExRate 0.9 writes 7.1 into cnyExRate and,
                    // with factoryKey 1, 7.1 into newCnyExRate; with any other factory
                    // newCnyExRate gets 0.9. With no matching entry both rows receive an empty
                    // string.
                    var cnyExRate = ""
                    var usdExRate = ""

                    //汇率
                    val list = activity.currencyRate?.list
                    if (list != null && list.size > 0) {
                        for (i in list.indices) {
                            if (dictCode == list[i].currencyCode) {
                                //人民币兑人民币汇率(cnyExRate),美元兑人民币汇率(usdExRate)
                                cnyExRate = list[i].cnyExRate
                                usdExRate = list[i].cnyExRate
                                //如果工厂key不是1的话要拿美元兑人民币汇率
                                if (activity.factoryKey != "1") usdExRate = list[i].usdExRate
                                break
                            }
                        }
                        // The rate rows are written only when the currency list is non-empty.
                        for (j in activity.fieldList.indices) {
                            if (activity.fieldList[j].fieldName == "cnyExRate") {
                                activity.fieldList[j].inDefaultValue = cnyExRate
                                activity.adapter.notifyItemChanged(j)
                            }
                            if (activity.fieldList[j].fieldName == "newCnyExRate") {
                                activity.fieldList[j].inDefaultValue = usdExRate
                                activity.adapter.notifyItemChanged(j)
                                //汇率赋值后刷新一下方法
                                activity.setTriggerCount("fullAmt")
                            }
                        }
                    }
                }
                "factory" -> {
                    // Rates are found for the current quote currency; the new factory id is tested
                    // directly because factoryKey still holds the previous factory at this point.
                    var cnyExRate = ""
                    var usdExRate = ""

                    val list = activity.currencyRate?.list
                    if (!ListUtils.isEmpty(list)) {
                        for (i in list!!.indices) {
                            if (activity.quotationCurKey == list[i].currencyCode) {
                                //人民币兑人民币汇率(cnyExRate),美元兑人民币汇率(usdExRate)
                                cnyExRate = list[i].cnyExRate
                                usdExRate = list[i].cnyExRate
                                //如果工厂key不是1的话要拿美元兑人民币汇率
                                if (dictCode != "1") usdExRate = list[i].usdExRate
                                break
                            }
                        }
                    }
                    //草绢价格匹配
                    activity.grassSilkItemMap.clear()
                    activity.grassSilkMap.clear()
                    activity.getGrassSilkPrice(dictCode)
                    // Assigned after the fetch calls, which take dictCode directly; later back
                    // glue, width cloth and paper thickness requests read this field.
                    activity.factoryKey = dictCode
                    //更新底纸厚度
                    activity.getBottomThickness(dictCode, "coefficient")
                    //工厂改变时清空背胶方式和底纸厚度字段
                    for (i in activity.fieldList.indices) {
                        if (activity.fieldList[i].fieldName.toString() == "backGlueMode" || activity.fieldList[i].fieldName.toString() == "paperThicks") {
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }

                        //工厂改变时可编辑的面料相关字段置灰并清空
                        if (activity.fieldList[i].addEditState != null) {
                            if (activity.fieldList[i].addEditState == 1) {
                                if (activity.fieldList[i].fieldName.toString() == "widthCloth" || activity.fieldList[i].fieldName.toString() == "baseClothName" || activity.fieldList[i].fieldName.toString() == "glueType" || activity.fieldList[i].fieldName.toString() == "paperCore") {
                                    activity.fieldList[i].addEditState = 0
                                    activity.fieldList[i].inDefaultValue = ""
                                    activity.fieldList[i].defaultValueId = ""
                                    activity.adapter.notifyItemChanged(i)
                                }
                            }
                        }

                        if (activity.fieldList[i].fieldName.toString() == "salesQuotation") {
                            activity.salesQuotationPosition = i
                        }
                        //工厂改变时草绢字段清空
                        if (activity.fieldList[i].fieldName.toString() == "grassSilk1" || activity.fieldList[i].fieldName.toString() == "grassSilk2" || activity.fieldList[i].fieldName.toString() == "grassSilk3" || activity.fieldList[i].fieldName.toString() == "grassSilk4") {
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }

                        //汇率赋值
                        if (activity.fieldList[i].fieldName == "cnyExRate") {
                            activity.fieldList[i].inDefaultValue = cnyExRate
                            activity.adapter.notifyItemChanged(i)
                        }
                        if (activity.fieldList[i].fieldName == "newCnyExRate") {
                            activity.fieldList[i].inDefaultValue = usdExRate
                            activity.adapter.notifyItemChanged(i)
                            //汇率赋值后刷新一下方法
                            activity.setTriggerCount("fullAmt")
                        }

                        //记录产品牌号的下标
                        if (activity.fieldList[i].fieldName == "productModel") activity.productModelPosition = i

                        //记录纱布单价的下标
                        if (activity.fieldList[i].fieldName == "lawnPrices") activity.lawnPricesPosition = i

                        //客户类型不是国际客户时，工厂key为1时退税率和加价率默认13%，其他工厂均为0
                        if (activity.declareTypeKey != "2") {
                            if (activity.fieldList[i].fieldName == "taxRebateRate" || activity.fieldList[i].fieldName == "addRate") {
                                activity.fieldList[i].inDefaultValue = if ( activity.factoryKey == "1") "13.00" else "0.00"
                                activity.adapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
                "weavingMode" -> { //草绢编织方式的选择
                    // A new pattern invalidates earlier silk choices: both slot maps are emptied
                    // and the four silk rows cleared, each enabled only when its letter appears in
                    // the display text. Example: A+B enables grassSilk1 and grassSilk2 and locks
                    // grassSilk3 and grassSilk4. Material, single/mixed, line spacing and product
                    // model are cleared as well.
                    activity.grassSilkItemMap.clear()
                    activity.grassSilkMap.clear()
                    activity.weavingMethodContent = message
                    activity.weavingMethodKey = dictCode
                    //草绢编织方式 根据选择的编织方式改变 "草绢" 状态
                    for (i in activity.fieldList.indices) {
                        if (activity.fieldList[i].fieldName.toString() == "grassSilk1") {
                            if (message.contains("A")) {
                                activity.fieldList[i].addEditState = 1
                            } else {
                                activity.fieldList[i].addEditState = 0
                            }
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }
                        if (activity.fieldList[i].fieldName.toString() == "grassSilk2") {
                            if (message.contains("B")) {
                                activity.fieldList[i].addEditState = 1
                            } else {
                                activity.fieldList[i].addEditState = 0
                            }
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }
                        if (activity.fieldList[i].fieldName.toString() == "grassSilk3") {
                            if (message.contains("C")) {
                                activity.fieldList[i].addEditState = 1
                            } else {
                                activity.fieldList[i].addEditState = 0
                            }
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }
                        if (activity.fieldList[i].fieldName.toString() == "grassSilk4") {
                            if (message.contains("D")) {
                                activity.fieldList[i].addEditState = 1
                            } else {
                                activity.fieldList[i].addEditState = 0
                            }
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }
                        if (activity.fieldList[i].fieldName.toString() == "lawnMaterial") {
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }

                        //单色混倍影响底纸编号,重置纸编织的选择状态
                        if (activity.fieldList[i].fieldName.toString() == "singleMixed") {
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                            // Clearing singleMixed also clears weavingTypeKey, so line spacing
                            // cannot be opened until a material is picked again.
                            activity.weavingTypeKey = ""
                        }

                        //编织方式变化时行距置灰并清空
                        if (activity.fieldList[i].fieldName.toString() == "lineSpacing") {
                            activity.fieldList[i].addEditState = 0
                            activity.fieldList[i].inDefaultValue = ""
                            activity.fieldList[i].defaultValueId = ""
                            activity.adapter.notifyItemChanged(i)
                        }

                        //编织方式改变时清空产品牌号
                        if (activity.fieldList[i].fieldName.toString() == "productModel") {
                            activity.fieldList[i].inDefaultValue = ""
                            activity.adapter.notifyItemChanged(i)
                        }
                    }
                    //设置产品牌号
                    BillPriceProductNamingUtils.setFieldList(activity.fieldList, activity.weavingMethodContent)
                }
                "customint1" -> //草绢需要联动变化的字段
                    if (message.length == 3) {
                        val weavingMethodContent = message.substring(0, message.length - 2)
                        activity.customint1Key = weavingMethodContent.toFloat()
                        activity.setGrassSilkHeight()
                    }
                "isHeight" -> { //是否研磨字段，产品牌号需用到
                    // The id is stored before setProductNaming runs, because its delayed step
                    // reads isHeightKey.
                    activity.isHeightKey = dictCode
                    //键值为1时草绢高2~4可编辑(addEditState为1)，否则不可编辑(addEditState为0)
                    if (dictCode == "1") {
                        for (i in activity.fieldList.indices) {
                            if (activity.fieldList[i].fieldName.toString() == "grassSilkHeight2" || activity.fieldList[i].fieldName.toString() == "grassSilkHeight3" || activity.fieldList[i].fieldName.toString() == "grassSilkHeight4") {
                                activity.fieldList[i].addEditState = 1
                                activity.adapter.notifyItemChanged(i)
                            }
                        }
                    } else {
                        for (i in activity.fieldList.indices) {
                            if (activity.fieldList[i].fieldName.toString() == "grassSilkHeight2" || activity.fieldList[i].fieldName.toString() == "grassSilkHeight3" || activity.fieldList[i].fieldName.toString() == "grassSilkHeight4") {
                                activity.fieldList[i].addEditState = 0
                                activity.adapter.notifyItemChanged(i)
                            }
                        }
                    }
                    activity.setProductNaming() //设置产品牌号
                }
                //客户类型
                "declareType" -> {
                    activity.declareTypeKey = dictCode
                    //当选择的客户类型是国际时,退税率，加价率置0
                    if (dictCode == "2") {
                        for (i in activity.fieldList.indices) {
                            if (activity.fieldList[i].fieldName.toString() == "taxRebateRate" || activity.fieldList[i].fieldName.toString() == "addRate") {
                                activity.fieldList[i].inDefaultValue = "0.00"
                                activity.adapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
                else -> {
                }
            }

            // Fields that copy values into other rows ask for them with request code 3;
            // fieldPosition travels in the body so reply 3 writes to the row that started it even
            // if currentPosition has moved on. quotationCur is excluded, its rate rows being set
            // above.
            if (!ListUtils.isEmpty(activity.fieldList[activity.currentPosition].returnFields) && activity.fieldList[activity.currentPosition].fieldName != "quotationCur") {
                val map = LinkedHashMap<String, Any?>()
                map["controlId"] = activity.fieldList[activity.currentPosition].controlDataConfig.controlId.toString()
                map["dataCid"] = activity.fieldList[activity.currentPosition].cid.toString()
                map["dataId"] = dictCode //下拉框类型字段提交的值为对应数据字段的ID
                map["from"] = 0
                map["size"] = 100
                map["moduleCode"] = activity.moduleFlag
                map["optCode"] = "otNew"
                map["returnFieldVoList"] = activity.fieldList[activity.currentPosition].returnFields
                map["fieldPosition"] = activity.currentPosition
                activity.mPresenter.postRequestObjectAsBody(
                        3, map, HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData)
            }

            //客户信息模块--》地区分类联动
            when (activity.fieldList[activity.currentPosition].controlDataConfig.controlId) {
                "1020" -> { //分类
                    if (activity.areaId != dictCode) { //地区分类相比上次是否改变
                        //当表单中已存在国家、省份、市级或区(县)值时，重选地区分类后需清空
                        for (list in activity.fieldList) {
                            if (list.controlDataConfig.controlId == "32" || list.controlDataConfig.controlId == "33" || list.controlDataConfig.controlId == "34" || list.controlDataConfig.controlId == "35") {
                                list.inDefaultValue = ""
                                activity.adapter.notifyItemChanged(activity.fieldList.indexOf(list))
                            }
                        }
                    }
                    activity.areaId = dictCode
                }
                "32" -> { //国家
                    if (activity.countryId != dictCode) { //国家相比上次是否改变
                        //当表单中已存在省份、市级或区(县)值时，重选国家后需清空
                        for (list in activity.fieldList) {
                            if (list.controlDataConfig.controlId == "33" || list.controlDataConfig.controlId == "34" || list.controlDataConfig.controlId == "35") {
                                list.inDefaultValue = ""
                                activity.adapter.notifyItemChanged(activity.fieldList.indexOf(list))
                            }
                        }
                    }
                    activity.countryId = dictCode
                    if (activity.areaId == "" && activity.countryId != "") //地区分类为空且已选国家时
                        activity.getCustomerAreaData()                      //获取地区分类信息
                }
                "33" -> { //省份
                    if (activity.provinceId != dictCode) { //省份相比上次是否改变
                        //当表单中已存在市级或区(县)值时，重选省份后需清空
                        for (list in activity.fieldList) {
                            if (list.controlDataConfig.controlId == "34" || list.controlDataConfig.controlId == "35") {
                                list.inDefaultValue = ""
                                activity.adapter.notifyItemChanged(activity.fieldList.indexOf(list))
                            }
                        }
                    }
                    activity.provinceId = dictCode
                }
                "34" -> { //市级
                    if (activity.cityId != dictCode) { //市级相比上次是否改变
                        //当表单中已存在区(县)值时，重选市级后需清空
                        for (list in activity.fieldList) {
                            if (list.controlDataConfig.controlId == "35") {
                                list.inDefaultValue = ""
                                activity.adapter.notifyItemChanged(activity.fieldList.indexOf(list))
                            }
                        }
                    }
                    activity.cityId = dictCode
                }
                "35" ->  //区(县)
                    activity.townId = dictCode
                else -> {
                }
            }
        }
    }

    // Applies the item picked in the single-choice dialog to the related fields;
    // type tells which field the dialog was opened for.
    private fun handleSingleDialogSelection(bean: PriceListSpinnerBean, type: Int) {
        // type tells which list the bean came from, as listed at spinnerDialog; each branch first
        // writes the pick into the row at currentPosition, then updates dependent rows and starts
        // follow-up lookups or formula chains.
        when (type) {
            1 -> {
                // Type 1, lawn material: stores display text and id, and copies the material's
                // singleMixed into its own row and into weavingTypeKey.
                fieldList[currentPosition].apply {
                    this.inDefaultValue = bean._convert.material
                    this.defaultValueId = bean.material
                }

                fieldList.forEachIndexed { index, it ->
                    if (it.fieldName == "singleMixed") {
                        val inDefaultValue = bean._convert.singleMixed
                        val defaultValueId = bean.singleMixed
                        fieldList[index].apply {
                            this.inDefaultValue = inDefaultValue
                            this.defaultValueId = defaultValueId
                        }
                        adapter.notifyItemChanged(index)
                        weavingTypeKey = defaultValueId

                        //底布逻辑
                        bottomBackItemLink()
                    }

                    // A new material re-enables line spacing with an empty value, because spacing
                    // options are filtered by the singleMixed id set just above.
                    if (it.fieldName == "lineSpacing") {
                        fieldList[index].apply {
                            this.addEditState = 1
                            this.inDefaultValue = ""
                            this.defaultValueId = ""
                        }
                        adapter.notifyItemChanged(index)
                    }
                    if (it.fieldName == "weavCoefficient") {
                        fieldList[index].apply {
                            this.inDefaultValue = bean._convert.weavCoefficient
                            this.defaultValueId = bean.weavCoefficient
                        }
                        adapter.notifyItemChanged(index)
                        //度量因子
                        setTriggerCount("totalSilkMeter")
                    }
                }
                adapter.notifyItemChanged(currentPosition)
            }

            2 -> {
                fieldList[currentPosition].apply {
                    this.inDefaultValue =
                        "${bean.grassSeries}_${bean.dtexCode}_${bean.grassColor}_${bean.grassLevel}_${bean.curvature}_${bean.shares}"
                    this.defaultValueId =
                        "${bean.key_id}+-*/&${bean.grassSeries}_${bean.dtexCode}_${bean.grassColor}_${bean.curvature}_${bean.shares}"
                    this.stDefaultValue = bean.dtexCode
                    this.tableCode = bean.grassSeries
                    this.tableName = bean.grasscategory//草丝大分类
                    this.realFieldName = bean.grassMaterial//草丝分组
                }

                //基于不同的位置设定不同的草丝单位
                when (spinnerItem) {
                    "grassSilk1" -> {
                        grassSilkItemMap["A"] = bean
                        fieldList.forEachIndexed { index, it ->
                            if (it.fieldName == "grassSilk1Advice") {
                                val useAdvise = bean.useAdvise
                                fieldList[index].inDefaultValue = useAdvise
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCost1") {
                                val markFactor = bean.grassCost
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCoefficient1") {
                                val markFactor = bean.markFactor
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "grassPrice1") {
                                // A blank converted price is written as 0 so formulas reading this
                                // row still evaluate, since setTriggerCount stops on a blank
                                // referenced row.
                                val grassPrice = if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                                fieldList[index].inDefaultValue = grassPrice
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "customdecimal1") {
                                if (!StringUtil.isBlank(bean._convert.customdecimal1)) {
                                    fieldList[index].inDefaultValue = bean._convert.customdecimal1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customdecimal2") {
                                if (!StringUtil.isBlank(bean._convert.customdecimal2)) {
                                    fieldList[index].inDefaultValue = bean._convert.customdecimal2
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customtext3") {
                                if (!StringUtil.isBlank(bean._convert.customtext1)) {
                                    fieldList[index].inDefaultValue = bean._convert.customtext1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                        //加草
                        setTriggerCount("dosage1")
                        setTriggerCount("grassa")
                    }

                    "grassSilk2" -> {
                        grassSilkItemMap["B"] = bean
                        fieldList.forEachIndexed { index, it ->
                            if (it.fieldName == "grassSilk2Advice") {
                                val useAdvise = bean.useAdvise
                                fieldList[index].inDefaultValue = useAdvise
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCost2") {
                                val markFactor = bean.grassCost
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCoefficient2") {
                                val markFactor = bean.markFactor
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "grassPrice2") {
                                val grassPrice = if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                                fieldList[index].inDefaultValue = grassPrice
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "customdecimal15") {
                                if (!StringUtil.isBlank(bean._convert.customdecimal1)) {
                                    fieldList[index].inDefaultValue = bean._convert.customdecimal1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customdecimal16") {
                                if (!StringUtil.isBlank(bean._convert.customdecimal2)) {
                                    fieldList[index].inDefaultValue = bean._convert.customdecimal2
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customtext10") {
                                if (!StringUtil.isBlank(bean._convert.customtext1)) {
                                    fieldList[index].inDefaultValue = bean._convert.customtext1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                        //加草
                        setTriggerCount("dosage2")
                        setTriggerCount("grassb")
                    }

                    "grassSilk3" -> {
                        grassSilkItemMap["C"] = bean
                        fieldList.forEachIndexed { index, it ->
                            if (it.fieldName == "grassSilk3Advice") {
                                val useAdvise = bean.useAdvise
                                fieldList[index].inDefaultValue = useAdvise
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "silkCost3") {
                                val markFactor = bean.grassCost
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCoefficient3") {
                                val markFactor = bean.markFactor
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "grassPrice3") {
                                val grassPrice = if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                                fieldList[index].inDefaultValue = grassPrice
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "customdecimal17") {
                                if (!StringUtil.isBlank(bean._convert.customdecimal1)) {
                                    fieldList[index].inDefaultValue = bean._convert.customdecimal1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customdecimal18") {
                                if (!StringUtil.isBlank(bean._convert.customdecimal2)) {
                                    fieldList[index].inDefaultValue = bean._convert.customdecimal2
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customstr3") {
                                if (!StringUtil.isBlank(bean._convert.customtext1)) {
                                    fieldList[index].inDefaultValue = bean._convert.customtext1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                        //加草
                        setTriggerCount("dosage3")
                        setTriggerCount("grassc")
                    }

                    "grassSilk4" -> {
                        grassSilkItemMap["D"] = bean
                        fieldList.forEachIndexed { index, it ->
                            if (it.fieldName == "grassSilk4Advice") {
                                val useAdvise = bean.useAdvise
                                fieldList[index].inDefaultValue = useAdvise
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "silkCost4") {
                                val markFactor = bean.grassCost
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }

                            if (it.fieldName == "silkCoefficient4") {
                                val markFactor = bean.markFactor
                                fieldList[index].inDefaultValue = markFactor
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "grassPrice4") {
                                val grassPrice = if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                                fieldList[index].inDefaultValue = grassPrice
                                adapter.notifyItemChanged(index)
                            }
                            if (it.fieldName == "customdecimal19") {
                                if (!StringUtil.isBlank(bean._convert.customdecimal1)) {
                                    fieldList[index].inDefaultValue = bean._convert.customdecimal1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customdecimal20") {
                                if (!StringUtil.isBlank(bean._convert.customdecimal2)) {
                                    fieldList[index].inDefaultValue = bean._convert.customdecimal2
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            if (it.fieldName == "customstr4") {
                                if (!StringUtil.isBlank(bean._convert.customtext1)) {
                                    fieldList[index].inDefaultValue = bean._convert.customtext1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                        //加草
                        setTriggerCount("dosage4")
                        setTriggerCount("grassd")
                    }
                }
                adapter.notifyItemChanged(currentPosition)

                //赋值生产方式dtex
                when (spinnerItem) {
                    "grassSilk1" -> {
                        grassSilkMap["A"] = "${bean.dtexCode}"
                    }
                    "grassSilk2" -> {
                        grassSilkMap["B"] = "${bean.dtexCode}"
                    }
                    "grassSilk3" -> {
                        grassSilkMap["C"] = "${bean.dtexCode}"
                    }
                    "grassSilk4" -> {
                        grassSilkMap["D"] = "${bean.dtexCode}"
                    }
                }
                //替换
                var weavingContent = weavingMethodContent
                if (!StringUtil.isBlank(weavingContent)) {
                    if (grassSilkMap.isNotEmpty()) {
                        if (weavingMethodContent.contains("A") && grassSilkMap.containsKey("A")) {
                            weavingContent = weavingContent.replace("A", "${grassSilkMap["A"]}", true)
                        }
                        if (weavingMethodContent.contains("B") && grassSilkMap.containsKey("B")) {
                            weavingContent = weavingContent.replace("B", "${grassSilkMap["B"]}", true)
                        }
                        if (weavingMethodContent.contains("C") && grassSilkMap.containsKey("C")) {
                            weavingContent = weavingContent.replace("C", "${grassSilkMap["C"]}", true)
                        }
                        if (weavingMethodContent.contains("D") && grassSilkMap.containsKey("D")) {
                            weavingContent = weavingContent.replace("D", "${grassSilkMap["D"]}", true)
                        }

                        // dtexActual is written only when no letter A to D remains, meaning each
                        // slot the pattern names has been chosen; until then dtexCount keeps its
                        // previous value.
                        if (!(weavingContent.contains("A") || weavingContent.contains("B") || weavingContent.contains("C") || weavingContent.contains("D"))) {
                            dtexCount = countGrassSilkDTEX(weavingContent)
                            for (index in fieldList.indices) {
                                if (fieldList[index].fieldName == "dtexActual") {
                                    fieldList[index].inDefaultValue = dtexCount.toString()
                                    adapter.notifyItemChanged(index)
                                    break
                                }
                            }
                        }
                    }
                }

                //选择结束后查询出对应的草丝的最大的限制
                if (grassSilkList.isNotEmpty() && needleFeedModeKey != "") {
                    grassSilkItemMap.forEach { (grassStr, value) ->
                        if (grassStr == "A") {
                            grassSilkItemLink(value, 1)
                        }

                        if (grassStr == "B") {
                            grassSilkItemLink(value, 2)
                        }

                        if (grassStr == "C") {
                            grassSilkItemLink(value, 3)
                        }

                        if (grassStr == "D") {
                            grassSilkItemLink(value, 4)
                        }
                    }
                }
                //依次加草
                if (grassSilkItemMap.isNotEmpty()) {
                    // Grade scores are level A 4, B 3, C 2, anything else 1. The slot with the
                    // highest score wins, and the strict greater-than keeps the first slot in
                    // insertion order on a tie. Example: slot A at level B and slot B at level A
                    // give slot B, so maxGrade is 2, lawnGrade shows A and maxDosage reads
                    // dosage2.
                    val gradeMap = mutableMapOf<String,Int>()
                    var lawnStandard = 2
                    var gradeStr = ""
                    grassSilkItemMap.forEach { (str, value) ->
                        //保存等级
                        when (value.grassLevel) {
                            "A" -> {
                                gradeMap[str] = 4
                            }
                            "B" -> {
                                gradeMap[str] = 3
                            }
                            "C" -> {
                                gradeMap[str] = 2
                            }
                            else ->{
                                gradeMap[str] = 1
                            }
                        }

                        // lawnStandard becomes 1 as soon as one chosen silk has standardType 1 and
                        // otherwise stays 2; it selects the standard row's id 1 or 2 and is the
                        // key of the grassSilkSales lookup.
                        if (value.standardType == "1") {
                            lawnStandard = 1
                        }
                        //获取到批次系列
                        if (!StringUtil.isBlank(value.batchNum) && batchNum == ""){
                            batchNum = value.batchNum
                        }
                    }
                    //查找字典中的最大值,然后key就是字母
                    var gradeCount = 0
                    for ((matchKey,aCount) in gradeMap){
                        if (aCount > gradeCount){
                            gradeCount = aCount
                            gradeStr = matchKey
                        }
                    }
                    maxGrade = when(gradeStr){
                        "A" -> {
                            1
                        }
                        "B" -> {
                            2
                        }
                        "C" -> {
                            3
                        }
                        else -> {
                            4
                        }
                    }
                    fieldList.forEachIndexed { index, fields ->
                        if (fields.fieldName == "lawnGrade") {
                            fieldList[index].inDefaultValue = grassSilkItemMap[gradeStr]?.grassLevel
                            adapter.notifyItemChanged(index)
                        }

                        //加草量
                        if (dosageMap.isNotEmpty() && fields.fieldName == "maxDosage") {
                            fieldList[index].inDefaultValue = dosageMap["dosage$maxGrade"]
                            adapter.notifyItemChanged(index)
                        }

                        //度量因子
                        if (grassSilkItemMap.containsKey(gradeStr) && fields.fieldName == "maxCoefficient") {
                            fieldList[index].inDefaultValue = grassSilkItemMap[gradeStr]?.markFactor
                            adapter.notifyItemChanged(index)
                            //加工费
                            setTriggerCount("tuftingCost")
                        }

                        if (fields.fieldName == "lawnStandard") {
                            if (1 == lawnStandard) {
                                fieldList[index].inDefaultValue = "基本款"
                                fieldList[index].defaultValueId = "1"
                                adapter.notifyItemChanged(index)
                            } else {
                                fieldList[index].inDefaultValue = "常规款"
                                fieldList[index].defaultValueId = "2"
                                adapter.notifyItemChanged(index)
                            }
                        }

                        if (fields.fieldName == "batchNum"){
                            fieldList[index].inDefaultValue = batchNum
                            adapter.notifyItemChanged(index)
                        }

                    }
                    // Requests the sales prices through reply 14 with the computed standard as
                    // key.
                    getBottomThickness(lawnStandard.toString(), "grassSilkSales")
                }
                //状态修改产品命名
                setProductNaming()
            }

            3 -> {
                // Type 3, row spacing. rowSpacingKey keeps the converted text, while the lookups
                // below send the raw rowSpacing.
                fieldList[currentPosition].apply {
                    this.inDefaultValue = bean._convert.rowSpacing
                    this.defaultValueId = bean.rowSpacing
                }
                adapter.notifyItemChanged(currentPosition)
                rowSpacingKey = bean._convert.rowSpacing

                //修改毫米数
                spinnerItem = "eachMiNumber"
                getCustomSpinnerItem(bean.rowSpacing)

                //根据行距获取草丝的限制
                getGrassSilkLimit(
                    weavingTypeKey,
                    dtexCount.toString(),
                    dtexCount.toString(),
                    bean.rowSpacing
                )

                //判断总毫米数
                if (totalSilkMeterKey=="")return

                //如果是3/16时候
                if (rowSpacingKey == "3/16") {
                    getBottomThickness("1", "tuftingCostTax")
                }else if (weavingTypeKey == "1") {
                    getBottomThickness("3", "tuftingCostTax")
                }else if (weavingTypeKey == "2") {
                    getBottomThickness("2", "tuftingCostTax")
                }
            }

            4 -> {
                // Type 4, back glue mode: stores the gum type id, unlocks and clears widthCloth
                // and glueType, and locks and clears baseClothName and paperCore when they were
                // editable.
                fieldList[currentPosition].apply {
                    this.inDefaultValue = bean.gumType
                    this.defaultValueId = bean.gumTypeId
                }
                adapter.notifyItemChanged(currentPosition)
                backGlueModeKey = bean.gumTypeId

                fieldList.forEachIndexed { index, fields ->
                    if (fields.fieldName == "widthCloth") {
                        fieldList[index].addEditState = 1
                        fieldList[index].inDefaultValue = ""
                        fieldList[index].defaultValueId = ""
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "glueType") {
                        fieldList[index].addEditState = 1
                        fieldList[index].inDefaultValue = ""
                        fieldList[index].defaultValueId = ""
                        //胶种
                        spinnerItem = "bringOutGlueType"
                        if (backGlueModeKey != ""){
                             //获取到胶种
                            getCustomSpinnerItem(backGlueModeKey)
                        }
                    }

                    if (fields.addEditState == 1) {
                        if (fields.fieldName == "baseClothName" || fields.fieldName == "paperCore") {
                            fieldList[index].addEditState = 0
                            fieldList[index].inDefaultValue = ""
                            fieldList[index].defaultValueId = ""
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
                //状态修改产品命名
                setProductNaming()
            }

            6 -> {
                // Type 6, width cloth list: the pick writes the breath text and id, and breathKey
                // keeps the text used as a later filter. Base cloth is unlocked and cleared and
                // paper core locked, since both are filtered by breath.
                fieldList[currentPosition].apply {
                    this.inDefaultValue = bean.breath
                    this.defaultValueId = bean.breathId
                }
                adapter.notifyItemChanged(currentPosition)
                breathKey = bean.breath

                fieldList.forEachIndexed { index, fields ->
                    //禁用以及置空底布信息
                    if (fields.fieldName == "baseClothName") {
                        fieldList[index].addEditState = 1
                        fieldList[index].inDefaultValue = ""
                        fieldList[index].defaultValueId = ""
                        adapter.notifyItemChanged(index)
                    }

                    //纸芯
                    if (fields.addEditState == 1) {
                        if (fields.fieldName == "paperCore") {
                            fieldList[index].addEditState = 0
                            fieldList[index].inDefaultValue = ""
                            fieldList[index].defaultValueId = ""
                            adapter.notifyItemChanged(index)
                        }
                    }
                }

                //判断底涂加工费
                if (breathKey == "" || glueTypeKey == ""){
                    return
                }
                getBottomThickness(breathKey,"backglueCostTax")
            }

            7 -> {
                // Type 7, base cloth: only the display text, code/name, is written to the row
                // here.
                fieldList[currentPosition]
                    .inDefaultValue = "${bean.bottomclothCode}/${bean._convert.bottomName}"
                adapter.notifyItemChanged(currentPosition)
                baseClothNameKey = bean.bottomName

                fieldList.forEachIndexed { index, fields ->
                    //底布厚度字面量
                    if (fields.fieldName == "buttomThickness") {
                        // The row index is saved before the request so reply 14 knows where to
                        // write the thickness.
                        bottomThicknessPosition = index
                        getBottomThickness(bean._convert.bottomName, "buttomThickness")
                    }

                    //纸芯
                    if (fields.fieldName == "paperCore") {
                        fieldList[index].inDefaultValue = bean._convert.paperCore
                        fieldList[index].defaultValueId = bean.paperCore
                        adapter.notifyItemChanged(index)
                    }

                    //背胶价格
                    if (fields.fieldName == "bottomBackPrice") {
                        fieldList[index].inDefaultValue = bean._convert.bottomBackPrice
                        adapter.notifyItemChanged(index)
                    }

                    //背胶克重
                    if (fields.fieldName == "bottomBackWeight") {
                        fieldList[index].inDefaultValue = bean._convert.bottomBackWeight
                        adapter.notifyItemChanged(index)
                    }

                    //背胶使用建议
                    if (fields.fieldName == "bottomUseAdvice") {
                        fieldList[index].inDefaultValue = bean._convert.bottomUseAdvice
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customdecimal3") {
                        fieldList[index].inDefaultValue = bean._convert.customdecimal1
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customdecimal4") {
                        fieldList[index].inDefaultValue = bean._convert.customdecimal2
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customtext4") {
                        fieldList[index].inDefaultValue = bean._convert.customtext2
                        adapter.notifyItemChanged(index)
                    }
                }
                // A non-empty keyword selects reply 19, which reloads baseClothNameList filtered
                // by this name and reruns bottomBackItemLink without opening a dialog.
                getBillBaseClothNameData(baseClothNameKey)
                //状态修改产品命名
                setProductNaming()
            }

            8 -> {
                // Type 8, glue type: stores the id and, when breath is known as well, asks for the
                // back-glue cost.
                fieldList[currentPosition].inDefaultValue = bean._convert.glueType
                fieldList[currentPosition].defaultValueId = bean.glueType
                adapter.notifyItemChanged(currentPosition)

                glueTypeKey = bean.glueType

                //判断底涂加工费
                if (breathKey == "" || glueTypeKey == ""){
                    return
                }
                getBottomThickness(breathKey,"backglueCostTax")

            }

            9 -> {
                // Type 9, paper core: only the current row changes.
                fieldList[currentPosition].inDefaultValue = bean._convert.paperCore
                fieldList[currentPosition].defaultValueId = bean.paperCore
                adapter.notifyItemChanged(currentPosition)
            }

            10 -> {

                // Type 10, paper thickness: fills paper price, pack amount, packaging cost and
                // three custom rows, then recomputes fullAmt.
                fieldList[currentPosition].inDefaultValue = bean._convert.thickness
                fieldList[currentPosition].defaultValueId = bean.thickness
                adapter.notifyItemChanged(currentPosition)

                fieldList.forEachIndexed { index, fields ->
                    //纸价
                    if (fields.fieldName == "paperPrice") {
                        fieldList[index].inDefaultValue = bean._convert.unitprice
                        adapter.notifyItemChanged(index)
                    }

                    //件运数量
                    if (fields.fieldName == "packAmt") {
                        fieldList[index].inDefaultValue = bean._convert.amount
                        adapter.notifyItemChanged(index)
                    }

                    //包装费
                    if (fields.fieldName == "fullCost") {
                        fieldList[index].inDefaultValue = bean._convert.packagingCost
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customdecimal11") {
                        fieldList[index].inDefaultValue = bean._convert.customdecimal1
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customdecimal12") {
                        fieldList[index].inDefaultValue = bean._convert.customdecimal2
                        adapter.notifyItemChanged(index)
                    }

                    if (fields.fieldName == "customtext8") {
                        fieldList[index].inDefaultValue = bean._convert.customtext1
                        adapter.notifyItemChanged(index)
                    }

                }
                setTriggerCount("fullAmt")
            }

            5 -> {
                // Type 5, release days: fills company and customer ratios, then recomputes
                // salesQuotation when that row exists.
                fieldList[currentPosition].inDefaultValue = bean._convert.releaseDays
                fieldList[currentPosition].defaultValueId = bean.releaseDays
                adapter.notifyItemChanged(currentPosition)

                fieldList.forEachIndexed { index, fields ->
                    //公司比例
                    if (fields.fieldName == "corporationRatio") {
                        fieldList[index].inDefaultValue = bean.corporationRatio
                        adapter.notifyItemChanged(index)
                    }

                    //客户比例
                    if (fields.fieldName == "accountRatio") {
                        fieldList[index].inDefaultValue = bean.accountRatio
                        adapter.notifyItemChanged(index)
                    }

                    //客户报价
                    if (fields.fieldName.toString() == "salesQuotation") {
                        setTriggerCount("salesQuotation")
                    }

                }

            }

        }
    }

    /**
     * Wires the back button, the adapter callbacks, the scroll listener and the submit button.
     */
    @SuppressLint("ResourceType")
    private fun setOnClick() {
        inflate.back.setOnClickListener { view: View -> onBackClicked(this, view) }
        adapter.setOnItemClickListener(object : NewBillAddPriceStyleAdapter.OnItemClickListener {
            override fun onItemSpinnerListener(position: Int) {
                // currentPosition and spinnerItem are saved first because the dialog pick and any
                // reply of this click read them.
                currentPosition = position
                spinnerItem = fieldList[position].fieldName.toString()
                val controlTypeId = fieldList[position].controlDataConfig!!.controlTypeId
                // controlTypeId 3 opens the time picker; showFormat picks the columns: yyyy-MM-dd
                // HH:mm shows date, hour and minute, yyyy-MM-dd the date only, any other format
                // all six columns.
                if (controlTypeId != null && controlTypeId.toInt() == 3) { //3是时间选择
                    when (fieldList[position].controlDataConfig!!.showFormat) {
                        "yyyy-MM-dd HH:mm" -> {
                            initTimeData(position, true, true, true, true, true, false)
                            pvTime?.show()
                        }

                        "yyyy-MM-dd" -> {
                            initTimeData(position, true, true, true, false, false, false)
                            pvTime?.show()
                        }

                        else -> {
                            initTimeData(position, true, true, true, true, true, true)
                            pvTime?.show()
                        }
                    }
                    // Hides the keyboard so it does not cover the picker.
                    KeyBoardUtils.hideInput(mContext, inflate.recycler)
                } else if (fieldList[position].controlDataConfig!!.controlId == "32" || fieldList[position].controlDataConfig!!
                        .controlId == "33"
                    || fieldList[position].controlDataConfig!!.controlId == "34" || fieldList[position].controlDataConfig!!
                        .controlId == "35"
                ) {    //省市聯動  32 = 区域  33 = 国家  34 = 省份  35 = 地市
                    // For area levels the filter is the stored id of the level above: 32 uses
                    // areaId, 33 countryId, 34 provinceId, 35 cityId. It is written into the row's
                    // dictCode and sent with request code 2, whose reply opens the dialog and
                    // caches the options.
                    val dictCode = when (fieldList[position].controlDataConfig!!.controlId) {
                        "32" -> areaId
                        "33" -> countryId
                        "34" -> provinceId
                        "35" -> cityId
                        else -> ""
                    }
                    fieldList[currentPosition].dictCode = dictCode
                    // The loading view shown here is hidden by reply 2, stopLoading or
                    // showErrorMsg.
                    App.loadingDefault(mActivity)
                    val map: MutableMap<String, Any?> = LinkedHashMap()
                    map["controlId"] = fieldList[position].controlDataConfig!!.controlId.toString()
                    map["dataCid"] = fieldList[position].cid.toString()
                    map["from"] = 0
                    map["size"] = 100
                    map["key"] = ""
                    if (areaId == "") {
                        map["dictCode"] = fieldList[position].dictCode.toString()
                    } else {
                        map["dictCode"] = dictCode
                    }
                    mPresenter!!.postRequestArrayAsBody(
                        2,
                        map,
                        HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData
                    )
                } else {
                    // Price-structure fields use their own lookups, each gated on the keys it
                    // filters by, and a click does nothing while a key is missing: lawnMaterial
                    // needs the pattern id, lineSpacing weavingTypeKey, backGlueMode and
                    // paperThicks a factory, widthCloth a factory and back glue, baseClothName
                    // back glue and breath, glueType back glue, paperCore a base cloth.
                    if (fieldList[position].fieldName == "lawnMaterial") {
                        if (weavingMethodKey != "") getCustomSpinnerItem(
                            weavingMethodKey
                        )
                    } else if (fieldList[position].fieldName == "grassSilk1" || fieldList[position].fieldName == "grassSilk2" || fieldList[position].fieldName == "grassSilk3" || fieldList[position].fieldName == "grassSilk4") {
                        // Silk rows open the dialog straight from grassSilkList as type 2 with the
                        // factory passed in; that list comes from reply 20.
                        if (spinnerDialog != null) {
                            spinnerDialog!!.show()
                        }
                        if (spinnerDialog != null) {
                            spinnerDialog!!.setParameter(
                                grassSilkList,
                                fieldList[position].cnFieldCaption,
                                2
                            )
                        }
                        if (spinnerDialog != null) {
                            spinnerDialog!!.setFactoryKey(factoryKey)
                        }
                    } else if (fieldList[position].fieldName == "lineSpacing") {
                        if (weavingTypeKey != "") getCustomSpinnerItem(
                            weavingTypeKey
                        )
                    } else if (fieldList[position].fieldName == "backGlueMode") {
                        if (factoryKey != "") getBackGlueMode()
                    } else if (fieldList[position].fieldName == "releaseDays") {
                        // releaseDays needs no earlier pick; getCustomSpinnerItem sends it without
                        // a filter value.
                        getCustomSpinnerItem("")
                    } else if (fieldList[position].fieldName == "widthCloth") {
                        if (factoryKey != "" && backGlueModeKey != "") getBillWidthClothData()
                    } else if (fieldList[position].fieldName == "baseClothName") {
                        // An empty keyword makes getBillBaseClothNameData use request 13, whose
                        // reply opens the dialog.
                        if (backGlueModeKey != "" && breathKey != "") getBillBaseClothNameData(
                            ""
                        )
                    } else if (fieldList[position].fieldName == "glueType") {
                        if (backGlueModeKey != "") getCustomSpinnerItem(
                            backGlueModeKey
                        )
                    } else if (fieldList[position].fieldName == "paperCore") {
                        if (baseClothNameKey != "") getCustomSpinnerItem(
                            baseClothNameKey
                        )
                    } else if (fieldList[position].fieldName == "paperThicks") {
                        if (factoryKey != "") getCustomSpinnerItem("")
                    } else {
                        // Other dropdowns reuse options cached under the field id by reply 2 or
                        // 11, and otherwise fetch them with request code 2.
                        if (!ListUtils.isEmpty(allSpinnerDataMaps[fieldList[currentPosition].fieldId])) {
                            if (dialog != null) {
                                dialog!!.show()
                                val list = allSpinnerDataMaps[fieldList[currentPosition].fieldId]
                                if (list != null) {
                                    // The English display field is used only when English is on
                                    // and the field defines one.
                                    dialog?.setParameter(list,
                                        fieldList[currentPosition].controlDataConfig!!.sourceField,
                                        if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig!!.displayEnField)) fieldList[currentPosition].controlDataConfig!!.displayEnField else fieldList[currentPosition].controlDataConfig!!.displayField,
                                        fieldList[currentPosition].cnFieldCaption,
                                        fieldList[currentPosition].inDefaultValue,
                                        fieldList[currentPosition].controlDataConfig!!.controlTypeId!!,
                                        fieldList[currentPosition].controlDataConfig!!.controlId,
                                        fieldList[currentPosition].dictCode)
                                }
                            }
                        } else {
                            App.loadingDefault(mActivity)
                            val map: MutableMap<String, Any?> = LinkedHashMap()
                            map["controlId"] = fieldList[position].controlDataConfig!!.controlId.toString()
                            map["dataCid"] = fieldList[position].cid.toString()
                            map["dictCode"] = fieldList[position].dictCode.toString()
                            map["from"] = 0
                            map["size"] = 100
                            map["key"] = ""
                            mPresenter!!.postRequestArrayAsBody(2,
                                map,
                                HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                        }
                    }
                }
            }

            override fun onItemPicListener(position: Int) {
                // Image attach. A row already holding more than 8 files is refused, so with 8
                // files one more pick still goes through. Without storage permission a dialog
                // explains it and opens the picker from its create listener.
                currentPosition = position
                if (fieldList[currentPosition].files != null && fieldList[currentPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_pics))
                    return
                }
                if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    getRequestFile(0)
                } else {
                    val dialog = RequestPermissionDialog(mActivity,
                        "文件读取权限说明",
                        "便于您使用该功能读取储存中的照片、文件，用于创建客户时上传所需要的照片、文件。",
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        getString(R.string.toast_show12))
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.setCreateListener { getRequestFile(0) }
                }
            }

            override fun onItemAnnexListener(position: Int) {
                // Same as the image path, but any file type can be picked (request 1).
                currentPosition = position
                if (fieldList[currentPosition].files != null && fieldList[currentPosition].files.size > 8) {
                    ToastUtil.show(mContext, getString(R.string.daily_max_annex))
                    return
                }
                if (isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    getRequestFile(1)
                } else {
                    val dialog = RequestPermissionDialog(mActivity,
                        "文件读取权限说明",
                        "便于您使用该功能读取储存中的照片、文件，用于创建客户时上传所需要的照片、文件。",
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        getString(R.string.toast_show12))
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.setCreateListener { getRequestFile(1) }
                }
            }

            override fun onItemLocationPhotoListener(position: Int) {}

            override fun onItemCleanLocationPhotoListener(position: Int) {}
            override fun onItemLookListener(name: String, url: String) {
                handleAnnexUrl(name, url)
            }

            override fun onItemDeleteListener(
                outerPosition: Int,
                insidePosition: Int,
                key: String,
            ) {
                // Deleting a file asks the server first with request 5; the file leaves the row
                // only when reply 5 arrives, using the positions saved here.
                currentPosition = outerPosition
                insideIndex = insidePosition
                val array = ArrayList<String?>()
                array.add(key)
                val map = HashMap<String?, Any?>()
                map["ossKey"] = array
                mPresenter!!.postNoResponseAsBody(5,
                    map,
                    HttpManager.URLNoResponseAsBodyKey.deleteWriteLogFileData)
            }

            override fun onItemDuplicateCheckListener(position: Int) {
                // Name duplicate check sent with fieldId 1; a position past the list sends
                // nothing. Reply 8 reports any matches.
                if (position >= fieldList.size) return
                customNameIndex = position
                val map: MutableMap<String?, Any?> =
                    LinkedHashMap()
                map["fieldValue"] = fieldList[position].inDefaultValue.toString() + ""
                map["fieldId"] = "1"
                map["moduleCode"] = moduleFlag
                map["isNewArchCompany"] = true
                mPresenter!!.postRequestObjectAsBody(8,
                    map,
                    HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck)
            }

            override fun onItemSuspectedCheckListener(position: Int) {
                if (position >= fieldList.size) return
                customNameIndex = position
                val map: MutableMap<String?, Any?> =
                    LinkedHashMap()
                map["keywords"] = fieldList[position].inDefaultValue.toString() + ""
                map["isNewArchCompany"] = true
                // Two module codes add paging, a type and the row's fieldId and use the customer
                // endpoint; other modules send only keywords to the supplier endpoint.
                if (moduleFlag == "NewBF001" || moduleFlag == "NewPS003") {
                    map["moduleCode"] = "NewBF001"
                    map["from"] = 0
                    map["size"] = 6
                    map["type"] = "1"
                    map["fieldId"] = fieldList[position].fieldId.toString() + ""
                }
                mPresenter!!.postRequestObjectAsBody(6,
                    map,
                    if (moduleFlag == "NewBF001" || moduleFlag == "NewPS003") HttpManager.URLRequestObjectAsBodyKey.getCustomNameSuspectedCheck else HttpManager.URLRequestObjectAsBodyKey.getSupplierNameSuspectedCheck)
            }

            override fun onItemWebDuplicateCheckListener(position: Int, outerPosition: Int) {
                // Email and web entries are format-checked first, and a bad entry shows a toast
                // and sends nothing. The field name then selects the fieldId sent; a name outside
                // the five listed sends no fieldId. Reply 10 handles the answer.
                if (outerPosition >= fieldList.size) return
                val fieldName = fieldList[outerPosition].fieldName
                if (fieldName == "mailAddress") {
                    if (!StringUtil.isBlank(fieldList[outerPosition].websiteList[position].inDefaultValue
                            .toString() + "") && !FormatUtil.isEmail(fieldList[outerPosition].websiteList[position].inDefaultValue
                            .toString() + "")
                    ) {
                        ToastUtil.show(mContext, getString(R.string.data_check_email))
                        return
                    }
                }
                if (fieldName == "web") {
                    if (!StringUtil.isBlank(fieldList[outerPosition].websiteList[position].inDefaultValue
                            .toString() + "") && !Patterns.WEB_URL.matcher(fieldList[outerPosition].websiteList[position].inDefaultValue
                            .toString() + "").matches()
                    ) {
                        ToastUtil.show(mContext, getString(R.string.data_check_website))
                        return
                    }
                }
                webPosition = outerPosition
                insideIndex = position
                val map: MutableMap<String?, Any?> =
                    LinkedHashMap()
                map["fieldValue"] = fieldList[outerPosition].websiteList[position].inDefaultValue
                    .toString() + ""
                when (fieldName) {
                    "web" -> map["fieldId"] = "2"
                    "tel" -> map["fieldId"] = "3"
                    "mailAddress" -> map["fieldId"] = "5"
                    "whatsapp" -> map["fieldId"] = "8"
                    "mobile" -> map["fieldId"] = "7"
                }
                map["moduleCode"] = moduleFlag
                map["isNewArchCompany"] = true
                mPresenter!!.postRequestObjectAsBody(10,
                    map,
                    HttpManager.URLRequestObjectAsBodyKey.getCustomNameDuplicateCheck)
            }

            override fun onItemGetCustomNamesListener(position: Int) {
                // Called when a text row's value is committed; the row name selects which formula
                // chains to rerun. Example: changing discountRate, inlandFreight, seaFreight,
                // outsourcing, labor or otherAmt reruns salesQuotation, which continues to
                // salesQuotationUsd.
                if (fieldList[position].fieldName == "rollLength") setTriggerCount(
                    "fullAmt"
                ) //卷长联动
                if (fieldList[position].fieldName == "weavingPitch") {
                    setTriggerCount("eachMiPin")
                    dosageItemCount()
                }
                if (fieldList[position].fieldName == "grassSilkHeight") {
                    setTriggerCount("dosage1")
                    setProductNaming() //重命名单据文本输入规格列
                }
                if (fieldList[position].fieldName == "grassSilkHeight2") setTriggerCount(
                    "dosage2"
                )
                if (fieldList[position].fieldName == "grassSilkHeight3") setTriggerCount(
                    "dosage3"
                )
                if (fieldList[position].fieldName == "grassSilkHeight4") setTriggerCount(
                    "dosage4"
                )
                if (fieldList[position].fieldName == "newCnyExRate") setTriggerCount(
                    "exFactoryCurPrice"
                )
                if (fieldList[position].fieldName == "discountRate" || fieldList[position].fieldName == "inlandFreight" ||
                    fieldList[position].fieldName == "seaFreight" || fieldList[position].fieldName == "outsourcing" ||
                    fieldList[position].fieldName == "labor" || fieldList[position].fieldName == "otherAmt"
                ) setTriggerCount(
                    "salesQuotation"
                )
                // A blank first height is ignored, so the derived heights keep their last values.
                if (fieldList[position].fieldName == "grassSilkHeight") {
                    if (!StringUtil.isBlank(fieldList[position].inDefaultValue)) {
                        grassHeight1Content = fieldList[position].inDefaultValue.toString() + ""
                        setGrassSilkHeight()
                    }
                }
                if (fieldList[position].fieldName == "lawnPrices") setTriggerCount(
                    "exFactoryPrice"
                )
            }
        })
        inflate.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Only upward scrolling is reported to the adapter.
                if (dy < 0) { //向上滑动
                    adapter.setRecycleScrollUp()
                }
            }
        })
        inflate.tvNext.setOnClickListener { view: View -> onSubmitClicked(this, view) }
    }

    private fun onBackClicked(activity: NewBillAddPriceActivity, view: View) {
        activity.finish()
    }

    private fun onSubmitClicked(activity: NewBillAddPriceActivity, view: View) {
        // Submits only when judgeParameterNullState finds nothing missing or out of range; on the
        // first problem it shows a toast and returns true.
        if (!activity.judgeParameterNullState()) {
            activity.setMakeParameter()
        }
    }

    /******************************************************************************************************************选择时间**********************************************************************************/
    private fun initTimeData(
        position: Int,
        timeY: Boolean,
        timeM: Boolean,
        timeD: Boolean,
        timeH: Boolean,
        timeMin: Boolean,
        timeS: Boolean,
    ) {
        /**
         * 系统Calendar的月份是从0-11的,所以调用Calendar的set方法设置时间时,月份的范围也要是从0-11
         */

        //系统当前时间
        val startDate = Calendar.getInstance()
        // The picker opens at the current time, obtained through TimeUtil's formatted string.
        startDate.time = TimeUtil.getDateByFormat(TimeUtil.getCurrentDay2(), TimeUtil.dateFormatYMDHMS)
        //可选时间范围
        val endDate = Calendar.getInstance()
        // Range of selectable dates; Calendar months are 0-based, so 0 is the first month and 11
        // the twelfth.
        endDate.set(2018, 0, 1)
        val endDate2 = Calendar.getInstance()
        endDate2.set(2030, 11, 30)

        // The selection callback captures the column flags and row position of this click, which
        // is why the picker is built anew for each click.
        pvTime = TimePickerBuilder(mContext) { date, v -> onTimeSelected(timeY, timeM, timeD, timeH, timeMin, timeS, this, position, date, v) }
            .setTimeSelectChangeListener { date -> Log.e("qsd", "pvTime onTimeSelectChanged:" + date.time) }.setType(booleanArrayOf(timeY, timeM, timeD, timeH, timeMin, timeS)).setLabel("", "", "", "", "", "").isCenterLabel(true).setCancelText(resources.getString(R.string.cancel)).setSubmitText(resources.getString(R.string.sure)).setSubCalSize(14).setItemVisibleCount(7).setLineSpacingMultiplier(1.3f).setDividerColor(Color.DKGRAY).setSubmitColor(Color.RED).setCancelColor(Color.parseColor("#303133")).setContentTextSize(21).setDate(startDate).setRangDate(endDate, endDate2).setDecorView(null).build()
    }

    /**
     * 选择时间
     */
    private fun onTimeSelected(
        timeY: Boolean,
        timeM: Boolean,
        timeD: Boolean,
        timeH: Boolean,
        timeMin: Boolean,
        timeS: Boolean,
        activity: NewBillAddPriceActivity,
        position: Int,
        date: Date,
        v: View?,
    ) {
        // The date is formatted with seconds in the Shanghai zone and the flags decide how much is
        // shown: with minutes but no seconds the last three characters are cut, so 08:15:30 shows
        // as 08:15; date-only keeps the part before the space. Other flag mixes leave the shown
        // text alone, while defaultValueId keeps the full string.
        val dateStr: String = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.time)
        if (timeY && timeM && timeD && timeH && timeMin && timeS) {
            activity.fieldList[position].inDefaultValue = dateStr
        } else if (timeY && timeM && timeD && timeH && timeMin && !timeS) {
            activity.fieldList[position].inDefaultValue = dateStr.substring(0, dateStr.length - 3)
        } else if (timeY && timeM && timeD && !timeH && !timeMin && !timeS) {
            activity.fieldList[position].inDefaultValue = dateStr.split(" ")[0]
        }
        activity.fieldList[position].defaultValueId = dateStr
        activity.adapter.notifyItemChanged(position)
    }

    private fun initData() {
        // Reads the module code, operation and bill JSON from the intent; the header text changes
        // only when editing a bill that was passed in.
        moduleFlag = "${intent.getStringExtra("ModuleFlag")}"
        isLanguageEn = false
        operateState = intent.getIntExtra("OperateState", 0)
        val data = "${intent.getStringExtra("NewQuotationData")}"
        if (!StringUtil.isBlank(data)) {
            this.data = GsonUtils.StringToGson(data)
            if (operateState == 1) {//编辑
                inflate.tvHeader.text = "编辑单据"
            }
        }
        inflate.recycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.adapter = adapter
        // Tells the adapter how to show sensitive fields for this module.
        adapter.setSensitiveState(0, moduleFlag)//设置敏感信息的显示
    }

    /**
     * 获取客户地区
     */
    private fun getCustomerAreaData() {
        // Asks with request 7 for the area category of the current country; reply 7 fills the
        // controlId 1020 row and areaId.
        val reqMap = mutableMapOf<String, Any>()
        reqMap["valueType"] = 0
        reqMap["searchId"] = countryId
        reqMap["type"] = "linkSearch"
        reqMap["isNewArchCompany"] = true
        mPresenter!!.getRequestArrayAsQuery(7, reqMap, HttpManager.URLRequestArrayQueryMap.getCustomerAreaData)
    }

    /**
     * 获取OSS文件上传配置数据
     */
    private fun getUpLoadConfigure() {
        // Requests upload settings under call code 808, with the company token in the body and the
        // company id in the header; the encrypted answer arrives in getOssTokenSuccess.
        val reqMapHeader = mutableMapOf<String, Any>()
        reqMapHeader["cId"] = App.getConfig().cid
        reqMapHeader["isNewArchCompany"] = true
        val data = mutableMapOf<String, Any>()
        val comToken = App.getConfig().comToken
        data["value"] = comToken
        uploadFilePresenter.getNewOssToken2(808, GsonUtils.GsonString(data), reqMapHeader)
    }

    override fun getOssTokenSuccess(code: Int, response: Any?) {
        // Decrypts the reply with ConfigUtil.AES_KEY, parses it as JSON and stores the fields into
        // oss, adding a trailing slash to domain and endpoint. The result is cached so later
        // screens skip the request; a blank reply leaves oss unchanged.
        val value = response as String
        if (!StringUtil.isBlank(value)) {
            //解密后缓存OSS配置
            val json = GsonUtils.StringToGson(AESUtils.Decrypt(value, ConfigUtil.AES_KEY))
            oss.baseUrl = json["domain"].asString + "/"
            oss.endPoint = json["endpoint"].asString + "/"
            oss.bucket = json["bucket"].asString
            oss.accessKeyId = json["accessKeyId"].asString
            oss.accessKeySecret = json["accessKeySecret"].asString
            oss.securityToken = json["securityToken"].asString
            oss.storageType = json["storageType"].asString
            DataHolder.getInstance().saveData("OssConfigCacheData", oss)
        }
    }

    override fun uploadImageSuccess(code: Int, url: String?, name: String?, size: String?) {
        // Adds an uploaded file to the row at currentPosition. size arrives as decimal text, so
        // 2048.0 becomes 2048. ossKey is url without its first baseUrl.length characters: base B/
        // with url B/dir/f.png gives dir/f.png.
        val fileResponse = FileResponse()
        fileResponse.name = name
        fileResponse.size = size!!.toDouble().toLong().toString()
        fileResponse.url = url
        fileResponse.ossKey = url!!.substring(oss.baseUrl.length)
        if (fieldList[currentPosition].files == null) {
            fieldList[currentPosition].files = ArrayList()
        }
        fieldList[currentPosition].files.add(fileResponse)
        adapter.notifyItemChanged(currentPosition)
    }

    //region 客户化选项
    /**
     * 获取客户化选项
     */
    private fun getCustomSpinnerItem(key: String) {
        // Builds a filtered query for the price-structure list named by spinnerItem and sends it
        // as request 12; reply 12 branches on spinnerItem again. key is the filter value for most
        // lists, while paperThicks filters by factoryKey and paperCore by back glue, breath and
        // key together.
        val reqMap = mutableMapOf<String, Any>()
        var pageNo = 0//页码
        reqMap["recoveryFlag"] = false
        val pageReq = mutableMapOf<String, Any>()
        pageReq["from"] = pageNo
        pageReq["size"] = App.getConfig().pageSize
        reqMap["page"] = pageReq
        val organizationStructure = mutableMapOf<String, Any>()
        organizationStructure["type"] = "3"
        organizationStructure["ownerCtIdList"] = mutableListOf<String>()
        reqMap["organizationStructure"] = organizationStructure
        val seniorSelection = mutableMapOf<String, Any>()//高级筛选
        val selectionItemList = mutableListOf<Map<String, Any>>()
        val selectionItem = mutableMapOf<String, Any>()
        // fieldId and operatorId values are filter codes passed through to the server as they are.
        when (spinnerItem) {
            "lineSpacing" -> {//MI间线距
                reqMap["moduleCode"] = "NewCP005"
                selectionItem["fieldId"] = "1822015"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
            }
            "eachMiNumber" -> {//Mi数
                reqMap["moduleCode"] = "NewCP101"
                selectionItem["fieldId"] = "1818015"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
            }
            "paperThicks" -> {//纸张厚度
                reqMap["moduleCode"] = "NewCP014"
                selectionItem["fieldId"] = "1826017"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(factoryKey)
                selectionItemList.add(selectionItem)
            }
            "factory" -> {//工厂
                reqMap["moduleCode"] = "NewCP003"
                selectionItem["fieldId"] = "1820017"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
            }
            "lawnMaterial" -> {//草丝材料
                reqMap["moduleCode"] = "NewCP006"
                selectionItem["fieldId"] = "1823011"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
            }
            "releaseDays" -> {//打样天数
                // releaseDays adds an empty selection item, so no filter applies.
                reqMap["moduleCode"] = "NewCP011"
                selectionItemList.add(selectionItem)
            }
            "paperCore" -> {//纸芯
                reqMap["moduleCode"] = "NewCP004"
                selectionItem["fieldId"] = "1821024"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(backGlueModeKey)
                val selectionItem2 = mutableMapOf<String, Any>()
                selectionItem2["fieldId"] = "1821018"
                selectionItem2["operatorId"] = "28"
                selectionItem2["itemValue"] = breathKey
                val selectionItem3 = mutableMapOf<String, Any>()
                selectionItem3["fieldId"] = "1821023"
                selectionItem3["operatorId"] = "7"
                selectionItem3["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
                selectionItemList.add(selectionItem2)
                selectionItemList.add(selectionItem3)
            }
            "glueType", "bringOutGlueType" -> {//胶类
                reqMap["moduleCode"] = "NewCP009"
                selectionItem["fieldId"] = "1827016"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)
                selectionItemList.add(selectionItem)
            }
        }

        // Filters are joined with link 0, and results are sorted newest first by create_date.
        seniorSelection["selectionItemList"] = selectionItemList
        seniorSelection["link"] = 0
        reqMap["seniorSelection"] = seniorSelection
        val orderBy = mutableMapOf<String, Any>()
        orderBy["desc"] = "desc"
        orderBy["realFieldName"] = "create_date"
        orderBy["tableCode"] = "1"
        reqMap["orderBy"] = orderBy

        mPresenter!!.postRequestObjectAsBody(12, reqMap, HttpManager.URLRequestObjectAsBodyKey.getNewBillPriceStructList)
    }

    /**
     * 获取草丝价格
     */
    private fun getGrassSilkPrice(key: String) {
        // Loads the silk price list of a factory with request 20; the reply replaces
        // grassSilkList, which silk rows and the link step read. Paging values are sent as
        // strings.
        val reqMap = mutableMapOf<String, Any>()
        reqMap["factory"] = key
        reqMap["keywords"] = ""//输入框内容
        val reqPage = mutableMapOf<String, Any>()
        reqPage["from"] = "0"
        reqPage["size"] = "50"
        reqPage["pageNo"] = "0"
        reqPage["pageSize"] = "50"
        reqMap["page"] = reqPage
        mPresenter!!.postRequestObjectAsBody(20, reqMap, HttpManager.URLRequestObjectAsBodyKey.getGrassSilkPrice)
    }

    /**
     * 草丝限制
     */
    private fun getGrassSilkLimit(weaveType: String, dtexBottom: String, dtexTop: String, rowSpacing: String) {
        // Request 21; its reply fills the height, weaving and dtex suggestion rows.
        val reqMap = mutableMapOf<String, Any>()
        reqMap["dtexBottom"] = dtexBottom
        reqMap["dtexTop"] = dtexTop
        reqMap["rowSpacing"] = rowSpacing
        reqMap["weaveType"] = weaveType
        mPresenter!!.postRequestArrayAsBody(21, reqMap, HttpManager.URLRequestArrayAsBodyKey.getGrassSilkLimit)
    }

    /**
     * 获取反胶方式
     */
    private fun getBackGlueMode() {
        // Back glue modes for the factory with request 13, narrowed by the distinct
        // specialAdhesive values of the chosen silks joined by commas. Example: A uses x, B uses y
        // and C uses x, so gumType is x,y. With no silk chosen or none with a value, no gumType is
        // sent.
        val reqMap = mutableMapOf<String, Any>()
        reqMap["factory"] = factoryKey//工厂
        reqMap["keywords"] = ""//输入框内容
        if (grassSilkItemMap.isNotEmpty()) {
            val keys = mutableListOf<String>()
            for ((_, value) in grassSilkItemMap) {
                if (!StringUtil.isBlank(value.specialAdhesive)) {
                    keys.add(value.specialAdhesive)
                }
            }
            val distinctKeys = keys.distinct()
            if (distinctKeys.size > 0) {
                val builder = StringBuilder()
                for (i in distinctKeys.indices) {
                    builder.append(distinctKeys[i]).append(",")
                }
                reqMap["gumType"] = builder.substring(0, builder.length - 1)
            }
        }
        mPresenter!!.postRequestArrayAsBody(13, reqMap, HttpManager.URLRequestArrayAsBodyKey.getBackGlueMode)
    }

    /**
     * 获取幅宽数据
     */
    private fun getBillWidthClothData() {
        // Width cloth options for factory and glue mode via request 13; reply 13 shows them as
        // type 6 because spinnerItem is widthCloth.
        val reqMap = mutableMapOf<String, Any>()
        reqMap["factory"] = factoryKey//工厂
        reqMap["keywords"] = ""//输入框内容
        reqMap["gumType"] = backGlueModeKey//"反胶方式"
        val reqPage = mutableMapOf<String, Any>()
        reqPage["from"] = "0"
        reqPage["size"] = "50"
        reqPage["pageNo"] = "0"
        reqPage["pageSize"] = "50"
        reqMap["page"] = reqPage
        mPresenter!!.postRequestArrayAsBody(13, reqMap, HttpManager.URLRequestArrayAsBodyKey.getBillWidthClothData)
    }

    /**
     * 获取底布名称选项
     */
    private fun getBillBaseClothNameData(baseClothNameKey: String) {
        // Base cloth options filtered by factory, breath, glue mode and the chosen silks' distinct
        // specialBack values. An empty keyword uses request 13, which opens the dialog; a keyword
        // uses request 19, which only reloads the list and reapplies bottomBackItemLink.
        val reqMap = mutableMapOf<String, Any>()
        reqMap["factory"] = factoryKey//"工厂"
        reqMap["keywords"] = baseClothNameKey
        reqMap["breath"] = breathKey
        reqMap["gumType"] = backGlueModeKey//"反胶方式"
        if (grassSilkItemMap.isNotEmpty()) {
            val keys = mutableListOf<String>()
            for ((_, value) in grassSilkItemMap) {
                if (!StringUtil.isBlank(value.specialBack)) {
                    keys.add(value.specialBack)
                }
            }
            val distinctKeys = keys.distinct()
            if (distinctKeys.size > 0) {
                val builder = StringBuilder()
                for (i in distinctKeys.indices) {
                    builder.append(distinctKeys[i]).append(",")
                }
                reqMap["specialBack"] = builder.substring(0, builder.length - 1)
            }
        }
        val reqPage = mutableMapOf<String, Any>()
        reqPage["from"] = "0"
        reqPage["size"] = "50"
        reqPage["pageNo"] = "0"
        reqPage["pageSize"] = "50"
        reqMap["page"] = reqPage
        mPresenter!!.postRequestArrayAsBody(
            if ("" == baseClothNameKey) 13 else 19, reqMap, HttpManager.URLRequestArrayAsBodyKey.getBillBaseClothNameData
        )
    }

    /**
     * 获取建议指导价(很多功能合并，每一种重新其对应功能)
     */
    private fun getBottomThickness(key: String, spinnerSpecialName: String) {
        // One query builder for several price tables; spinnerSpecialName picks the table and its
        // filters and is also sent in the body as specialSpinnerItem, which reply 14 reads.
        // Routing by the body lets several of these lookups be pending at once without relying on
        // spinnerItem.
        val params = LinkedHashMap<String, Any?>()
        params["recoveryFlag"] = false
        val page = LinkedHashMap<String, Any?>()
        page["from"] = 0
        page["size"] = App.config.pageSize
        params["page"] = page
        val organizationStructure: LinkedHashMap<String, Any?> = LinkedHashMap()
        organizationStructure["type"] = "3"
        organizationStructure["ownerCtIdList"] = ArrayList<String?>()
        params["organizationStructure"] = organizationStructure
        val seniorSelection = LinkedHashMap<String, Any?>()
        val selectionItemList = ArrayList<Map<String, Any?>>()
        val selectionItem = LinkedHashMap<String, Any?>()
        when (spinnerSpecialName) {
            "buttomThickness"//底部厚重模块
            -> {
                params["moduleCode"] = "NewCP002"
                selectionItem["fieldId"] = "1819015"//底部厚重
                selectionItem["operatorId"] = "1"
                selectionItem["itemValue"] = key
                selectionItemList.add(selectionItem)
            }

            "tuftingCostTax"//簇绒成本税模块
            -> {
                // Tufting cost: filtered by key, factory and rowSpacingKey, and by
                // totalSilkMeterKey under two fieldIds with different operators.
                params["moduleCode"] = "NewCP007"
                selectionItem["fieldId"] = "1824012"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)

                val selectionItem1 = LinkedHashMap<String, Any?>()
                selectionItem1["fieldId"] = "1824011"//所属工厂
                selectionItem1["operatorId"] = "7"
                selectionItem1["itemValue"] = arrayListOf(factoryKey)

                val selectionItem2 = LinkedHashMap<String, Any?>()
                selectionItem2["fieldId"] = "1824014"//总丝米数
                selectionItem2["operatorId"] = "26"
                selectionItem2["itemValue"] = totalSilkMeterKey

                val selectionItem3 = LinkedHashMap<String, Any?>()
                selectionItem3["fieldId"] = "1824015"
                selectionItem3["operatorId"] = "25"
                selectionItem3["itemValue"] = totalSilkMeterKey

                val selectionItem4 = LinkedHashMap<String, Any?>()
                selectionItem4["fieldId"] = "1824029"//行距
                selectionItem4["operatorId"] = "7"
                selectionItem4["itemValue"] = rowSpacingKey

                selectionItemList.add(selectionItem)
                selectionItemList.add(selectionItem1)
                selectionItemList.add(selectionItem2)
                selectionItemList.add(selectionItem3)
                selectionItemList.add(selectionItem4)
            }

            "backglueCostTax"//背胶成本税模块
            -> {
                // Back-glue cost: filtered by factory and glue type, and by key (the breath text)
                // under two fieldIds with different operators.
                params["moduleCode"] = "NewCP008"
                selectionItem["fieldId"] = "1825017"//所属工厂
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(factoryKey)

                val selectionItem1 = LinkedHashMap<String, Any?>()
                selectionItem1["fieldId"] = "1825018"//胶类型
                selectionItem1["operatorId"] = "7"
                selectionItem1["itemValue"] = arrayListOf(glueTypeKey)

                val selectionItem2 = LinkedHashMap<String, Any?>()
                selectionItem2["fieldId"] = "1825020"
                selectionItem2["operatorId"] = "26"
                selectionItem2["itemValue"] = key

                val selectionItem3 = LinkedHashMap<String, Any?>()
                selectionItem3["fieldId"] = "1825021"
                selectionItem3["operatorId"] = "25"
                selectionItem3["itemValue"] = key

                selectionItemList.add(selectionItem)
                selectionItemList.add(selectionItem1)
                selectionItemList.add(selectionItem2)
                selectionItemList.add(selectionItem3)
            }
            "coefficient"//系数模块
            -> {
                // Coefficient: filtered by key only; the factory handler and restore pass the
                // factory id.
                params["moduleCode"] = "NewCP013"
                selectionItem["fieldId"] = "1831018"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)

                selectionItemList.add(selectionItem)
            }
            "grassSilkSales"//草丝销售模块
            -> {
                // Grass silk sales: filtered by factory and key (the lawn standard), plus a batch
                // condition whose operator differs between a set batchNum and an empty one; the
                // batch item is added to the list first.
                params["moduleCode"] = "NewCP012"
                selectionItem["fieldId"] = "1830021"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(factoryKey)

                val selectionItem1 = LinkedHashMap<String, Any?>()
                selectionItem1["fieldId"] = "1830016"
                selectionItem1["operatorId"] = "7"
                selectionItem1["itemValue"] = arrayListOf(key)

                //如果有选中批号的话，条件再加一个
                if (batchNum != "") {
                    val selectionItem2 = LinkedHashMap<String, Any?>()
                    selectionItem2["fieldId"] = "1830022"
                    selectionItem2["operatorId"] = "1"
                    selectionItem2["itemValue"] = batchNum
                    selectionItemList.add(selectionItem2)
                } else {
                    val selectionItem2 = LinkedHashMap<String, Any?>()
                    selectionItem2["fieldId"] = "1830022"
                    selectionItem2["operatorId"] = "5"
                    selectionItem2["itemValue"] = batchNum
                    selectionItemList.add(selectionItem2)
                }

                selectionItemList.add(selectionItem)
                selectionItemList.add(selectionItem1)
            }
        }
        seniorSelection["selectionItemList"] = selectionItemList
        seniorSelection["link"] = 0
        params["seniorSelection"] = seniorSelection

        val orderBy = LinkedHashMap<String, Any?>()
        orderBy["desc"] = "desc"
        orderBy["realFieldName"] = "create_date"
        orderBy["tableCode"] = "1"
        params["orderBy"] = orderBy
        params["specialSpinnerItem"] = spinnerSpecialName

        mPresenter.postRequestObjectAsBody(14, params, HttpManager.URLRequestObjectAsBodyKey.getNewBillPriceStructList)
    }

    private fun getGrassPriceDetail(ownerId: String, billCode: String) {
        // Loads the stored silk of an edited bill by key_id with request 17; grassType carries the
        // slot letter, and reply 17 stores the first result under that letter without touching any
        // row.
        val params = LinkedHashMap<String, Any?>()
        params["masterKeyId"] = ownerId
        params["moduleCode"] = "NewCP003"
        params["structId"] = "1"
        params["desensitizeFlag"] = true
        params["isNewArchCompany"] = true
        params["grassType"] = billCode
        mPresenter.postRequestArrayAsBody(17, params, HttpManager.URLRequestArrayAsBodyKey.getNewQuotationDetailFieldShow)
    }

    private fun getGrassCopyingCalculation(chooseBinningBean: List<String>, billCode: String, grasPosition: Int) {
        // Recomputes a copied bill's silk with request 18. The list comes from splitting
        // series_dtex_color_curvature_shares on _, so index 0 is series, 1 dtex, 2 colour, 3
        // curvature, 4 shares; fewer than five parts throws IndexOutOfBoundsException. Reply 18
        // replays the pick through simulateClickGrass at grasPosition.
        val params = LinkedHashMap<String, Any?>()
        params["factory"] = factoryKey
        params["moduleCode"] = "NewCP003"
        params["isNewArchCompany"] = true
        params["curvature"] = chooseBinningBean[3]
        params["dtexCode"] = chooseBinningBean[1]
        params["grassColor"] = chooseBinningBean[2]
        params["grassSeries"] = chooseBinningBean[0]
        params["shares"] = chooseBinningBean[4]
        params["grassType"] = billCode
        params["grassPosition"] = grasPosition

        mPresenter.postRequestObjectAsBody(18, params, HttpManager.URLRequestObjectAsBodyKey.getGrassCopyingCalculation)
    }

    override fun stopLoading(code: Int) {
        // A finished request hides the shared loading view.
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        // An error hides the loading view and shows the message when one is given.
        App.hideLoading()
        Log.i("error", "ERROR:" + msg + code)

        if (!StringUtil.isBlank(msg)) {
            ToastUtil.show(mContext, msg)
        }
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        // Routes replies by request code: 1 layout, 2 dropdown options, 3 related field values, 4
        // display lookup, 5 file delete, 6 suspected names, 7 area category, 8 duplicate names, 9
        // numbers, 10 duplicate website entries, 11 preloaded options, 12 and 13 price-structure
        // lists, 14 price tables, 15 and 16 the two submit steps, 17 and 18 restored silks, 19
        // base cloth reload, 20 silk price list, 21 silk limits. Other codes are ignored.
        when (code) {
            1 -> {
                getListCacheData(response as JsonObject)
            }
            2 -> {
                // Opens the search dialog for the clicked row and caches the options under its
                // fieldId for the next click.
                App.hideLoading()
                val items: ArrayList<JsonObject> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )
                dialog?.show()
                dialog?.setParameter(
                    items,
                    fieldList[currentPosition].controlDataConfig.sourceField,
                    if (isLanguageEn && !StringUtil.isBlank(fieldList[currentPosition].controlDataConfig.displayEnField))
                        fieldList[currentPosition].controlDataConfig.displayEnField
                    else fieldList[currentPosition].controlDataConfig.displayField,
                    fieldList[currentPosition].cnFieldCaption,
                    fieldList[currentPosition].inDefaultValue,
                    fieldList[currentPosition].controlDataConfig.controlTypeId!!,
                    fieldList[currentPosition].controlDataConfig.controlId,
                    fieldList[currentPosition].dictCode
                )
                allSpinnerDataMaps[fieldList[currentPosition].fieldId.toString()] = items
            }
            3 -> {
                // First pass copies the reply into the row's returnFields: object values become
                // mateValue JSON and others fieldValue; a deptname overrides fieldValue, and a
                // dkey is kept as suppliersId, the last one found winning.
                var suppliersId = ""
                val fieldPosition = body!!["fieldPosition"].toString().toInt()
                val jsonData = response as JsonObject
                //遍历需要返回字段的集合，赋值给主页列表相匹配的数据对象
                for (fields in fieldList[fieldPosition].returnFields) {
                    if (jsonData.has(fields.sourceFieldName) && !jsonData[fields.sourceFieldName].isJsonNull) {
                        when {
                            jsonData[fields.sourceFieldName].isJsonObject -> {
                                fields.mateValue = jsonData[fields.sourceFieldName].asJsonObject.toString()
                            }
                            else -> {
                                fields.fieldValue = jsonData[fields.sourceFieldName].asString
                            }
                        }

                        if (jsonData[fields.sourceFieldName].isJsonObject && jsonData[fields.sourceFieldName].asJsonObject.has("deptname"))
                            fields.fieldValue = jsonData[fields.sourceFieldName].asJsonObject["deptname"].asString

                        if (jsonData[fields.sourceFieldName].isJsonObject && jsonData[fields.sourceFieldName].asJsonObject.has("dkey"))
                            suppliersId = jsonData[fields.sourceFieldName].asJsonObject["dkey"].asString
                    }
                }
                //遍历对象
                for (returnFiledPosition in fieldList[fieldPosition].returnFields.indices) {
                    for (fieldListPosition in fieldList.indices) {
                        if (fieldList[fieldPosition].returnFields[returnFiledPosition].targetFieldName == fieldList[fieldListPosition].fieldName) {
                            //若返回字段不为空并且是对象
                            if (!StringUtil.isBlank(fieldList[fieldPosition].returnFields[returnFiledPosition].mateValue)) {
                                val mateObj = GsonUtils.StringToGson(fieldList[fieldPosition].returnFields[returnFiledPosition].mateValue)
                                // With an object value but no sourceField on the target, the plain
                                // fieldValue check below is tried instead.
                                if (!StringUtil.isBlank(fieldList[fieldListPosition].controlDataConfig.sourceField)) {
                                    fieldList[fieldListPosition].inDefaultValue = mateObj?.get(fieldList[fieldListPosition].controlDataConfig.displayField)!!.asString
                                    fieldList[fieldListPosition].defaultValueId = mateObj?.get(fieldList[fieldListPosition].controlDataConfig.sourceField)!!.asString
                                    adapter.notifyItemChanged(fieldListPosition)
                                    if (fieldList[fieldListPosition].fieldName.toString() == "countryId" || fieldList[fieldListPosition].fieldName.toString() == "countryid") {
                                        countryId = fieldList[fieldListPosition].defaultValueId.toString()
                                    }
                                    break
                                }
                            }
                            if (!StringUtil.isBlank(fieldList[fieldPosition].returnFields[returnFiledPosition].fieldValue)) {
                                fieldList[fieldListPosition].inDefaultValue = fieldList[fieldPosition].returnFields[returnFiledPosition].fieldValue
                                fieldList[fieldListPosition].defaultValueId = suppliersId
                                adapter.notifyItemChanged(fieldListPosition)
                                if (fieldList[fieldListPosition].fieldName.toString() == "countryId" || fieldList[fieldListPosition].fieldName.toString() == "countryid") {
                                    countryId = fieldList[fieldListPosition].defaultValueId.toString()
                                }
                                break
                            }
                        }
                    }
                }
            }
            4 -> {
                // Takes the first entry and fills the display of the first row whose stored value
                // equals that entry's source field; when the row has a dictFilterField, the entry
                // must also match the row's dictCode. An empty array changes nothing.
                val dictArray = response as JsonArray
                if (dictArray.size() != 0) {
                    val dataList = dictArray[0].asJsonObject
                    //遍历
                    for (fieldListPosition in fieldList.indices) {
                        if (dataList.has(fieldList[fieldListPosition].controlDataConfig.sourceField) &&
                            dataList.has(fieldList[fieldListPosition].controlDataConfig.displayField) && dataList[fieldList[fieldListPosition].controlDataConfig.sourceField].asString == fieldList[fieldListPosition].inDefaultValue.toString()
                        ) {
                            if (StringUtil.isBlank(fieldList[fieldListPosition].controlDataConfig.dictFilterField))
                                fieldList[fieldListPosition].inDefaultValue = dataList[fieldList[fieldListPosition].controlDataConfig.displayField].asString
                            else if (dataList.has(fieldList[fieldListPosition].controlDataConfig.dictFilterField) &&
                                dataList[fieldList[fieldListPosition].controlDataConfig.dictFilterField].asString == fieldList[fieldListPosition].dictCode.toString()
                            )
                                fieldList[fieldListPosition].inDefaultValue = dataList[fieldList[fieldListPosition].controlDataConfig.displayField].asString
                            adapter.notifyItemChanged(fieldListPosition)
                            break
                        }
                    }
                }
            }
            5 -> {
                //删除
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                fieldList[currentPosition].files.removeAt(insideIndex)
                adapter?.notifyItemChanged(currentPosition)
            }
            6 -> {
                // With matches, after 400 ms a dialog lists caption and bill code of each; cancel
                // clears the text and confirm marks the row with the matches. Without matches, a
                // row marked earlier is reset after the same delay.
                val suspectedJson = response as JsonObject
                if (suspectedJson.has("list") && suspectedJson["list"].isJsonArray && suspectedJson["list"].asJsonArray.size() > 0) {
                    val suspectedArray = suspectedJson["list"].asJsonArray
                    Handler(Looper.getMainLooper()).postDelayed({
                        val builder = StringBuilder()
                        for (element in suspectedArray) {
                            builder.append("${element.asJsonObject["cnFieldCaption"].asString}：${element.asJsonObject["billCode"].asString}\n")
                        }
                        DialogUtil.showConfirmDialog(
                            this@NewBillAddPriceActivity,
                            fieldList[customNameIndex].cnFieldCaption + getString(R.string.pad_home_46),
                            builder.toString(),
                            getString(R.string.title_cancel),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    fieldList[customNameIndex].inDefaultValue = ""
                                    adapter.notifyItemChanged(customNameIndex)
                                }
                            },
                            getString(R.string.title_confirm),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    onSuccessSuspectedList(this@NewBillAddPriceActivity, suspectedArray)
                                }
                            },
                        )
                    }, 400L)
                } else {
                    val state = fieldList[customNameIndex].suspectedState
                    if (state == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            onSuccessSuspectedEmpty(this@NewBillAddPriceActivity)
                        }, 400L)
                    }
                }
            }
            7 -> {
                // Takes an in-use entry that has both name and id, stores areaId and writes the
                // name into the controlId 1020 row; the return ends onSuccess once that row is
                // found.
                val areaArray = response as JsonArray
                if (areaArray.size() > 0) {
                    for (obj in areaArray) {
                        if (obj.asJsonObject["useFlag"].asString == "1" && obj.asJsonObject.has("areaName") && obj.asJsonObject.has("areaId")) {
                            areaId = obj.asJsonObject["areaId"].asString
                            for (fieldListPosition in fieldList.indices) {
                                if (fieldList[fieldListPosition].controlDataConfig.controlId == "1020") {
                                    fieldList[fieldListPosition].inDefaultValue = obj.asJsonObject["areaName"].asString
                                    fieldList[fieldListPosition].defaultValueId = areaId
                                    adapter.notifyItemChanged(fieldListPosition)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                // Same flow as reply 6, with a 200 ms delay, a toast naming customer or supplier
                // by module, and repeatState instead of suspectedState.
                val repeatJson = response as JsonObject
                if (repeatJson.has("list") && repeatJson["list"].isJsonArray && repeatJson["list"].asJsonArray.size() > 0) {
                    val repeatArray = repeatJson["list"].asJsonArray
                    ToastUtil.show(
                        mContext,
                        getString(
                            if (moduleFlag != "NewBF001" && moduleFlag != "NewPS003") R.string.schedule_content_type5
                            else R.string.schedule_content_type1
                        ) + getString(R.string.title_duplicate_input2)
                    )
                    Handler(Looper.getMainLooper()).postDelayed({
                        val builder = StringBuilder()
                        for (element in repeatArray) {
                            builder.append("${element.asJsonObject["cnFieldCaption"].asString}：${element.asJsonObject["billCode"].asString}\n")
                        }
                        DialogUtil.showConfirmDialog(
                            this@NewBillAddPriceActivity,
                            fieldList[customNameIndex].cnFieldCaption + getString(R.string.pad_home_46),
                            builder.toString(),
                            getString(R.string.title_cancel),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    fieldList[customNameIndex].inDefaultValue = ""
                                    adapter.notifyItemChanged(customNameIndex)
                                }
                            },
                            getString(R.string.title_confirm),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    onSuccessRepeatList(this@NewBillAddPriceActivity, repeatArray)
                                }
                            },
                        )
                    }, 200L)
                } else {
                    val state = fieldList[customNameIndex].repeatState
                    if (state == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            onSuccessRepeatEmpty(this@NewBillAddPriceActivity)
                        }, 200L)
                    }
                }
            }
            9 -> {      //编号
                // For the row at currentPosition, fills each return-field target row whose name
                // appears in the first array element with that element's value.
                val numberList = response as JsonArray
                val numberObj = numberList[0].asJsonObject
                for (returnFiledPosition in fieldList[currentPosition].returnFields.indices) {
                    for (fieldListPosition in fieldList.indices) {
                        if (fieldList[currentPosition].returnFields[returnFiledPosition].targetFieldName == fieldList[fieldListPosition].fieldName && numberObj.has(fieldList[fieldListPosition].fieldName) && !numberObj[fieldList[fieldListPosition].fieldName].isJsonNull) {
                            fieldList[fieldListPosition].inDefaultValue =
                                PatternUtil.filterJsonStr(numberObj, fieldList[fieldListPosition].fieldName, "")
                            fieldList[fieldListPosition].defaultValueId = numberObj?.get(fieldList[fieldListPosition].fieldName)!!.asString
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                    }
                }
            }
            10 -> {         //网址
                // Website duplicates follow the same flow with a 600 ms delay; cancel clears only
                // the checked entry of the list.
                val socialMediaJson = response as JsonObject
                if (socialMediaJson.has("list") && socialMediaJson["list"].isJsonArray && socialMediaJson["list"].asJsonArray.size() > 0) {
                    val socialMediaArray = socialMediaJson["list"].asJsonArray
                    ToastUtil.show(mContext, fieldList[webPosition].cnFieldCaption + getString(R.string.title_duplicate_input))
                    Handler(Looper.getMainLooper()).postDelayed({
                        val builder = StringBuilder()
                        for (element in socialMediaArray) {
                            builder.append("${element.asJsonObject["cnFieldCaption"].asString}：${element.asJsonObject["billCode"].asString}\n")
                        }
                        DialogUtil.showConfirmDialog(
                            this@NewBillAddPriceActivity,
                            fieldList[webPosition].cnFieldCaption + getString(R.string.pad_home_46),
                            builder.toString(),
                            getString(R.string.title_cancel),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    fieldList[webPosition].websiteList[insideIndex].inDefaultValue = ""
                                    adapter.notifyItemChanged(webPosition)
                                }
                            },
                            getString(R.string.title_confirm),
                            object : DialogUtil.ConfirmDialogListener {
                                override fun confirmClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                    onSuccessWebsiteRepeatList(this@NewBillAddPriceActivity, socialMediaArray)
                                }
                            },
                        )
                    }, 600L)
                } else {
                    val state = fieldList[webPosition].websiteList[insideIndex].repeatState
                    if (state == 1) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            onSuccessWebsiteRepeatEmpty(this@NewBillAddPriceActivity)  //该字段查重出来为0条
                        }, 600L)
                    }
                }
            }
            11 -> {
                val items: ArrayList<JsonObject> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<JsonObject>>() {}.type
                )
                // Preloaded options are cached under the cachePosition body key, whereas code 2
                // caches under the field's fieldId.
                allSpinnerDataMaps[body!!["cachePosition"].toString()] = items
            }
            12 -> {
                // Parses list into beans and routes by spinnerItem; an empty or missing list does
                // nothing.
                val priceJson = response as JsonObject
                if (!PatternUtil.isJsonBlank(priceJson, "list")) {
                    val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                        priceJson["list"].asJsonArray.toString(),
                        object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                    )
                    when (spinnerItem) {
                        "lineSpacing" -> {
                            // Row spacing options, one per distinct rowSpacing, shown as type 3.
                            val distinctList = items.distinctBy { it.rowSpacing }
                            grassLimitList.clear()
                            grassLimitList.addAll(distinctList)
                            spinnerDialog?.show()
                            spinnerDialog?.setParameter(grassLimitList, fieldList[currentPosition].cnFieldCaption, 3)
                        }
                        "eachMiNumber" -> {
                            // Follow-up of a spacing pick or restore: the first distinct
                            // rowperMeter fills eachMiNumber and its bill code, isHeight is
                            // copied, and dosages, density, naming and heights are recomputed. An
                            // empty reply leaves the rows alone.
                            val distinctList = items.distinctBy { it.rowperMeter }
                            if (items.size > 0) {
                                for (fieldListPosition in fieldList.indices) {
                                    if (fieldList[fieldListPosition].fieldName == "eachMiNumber") {
                                        fieldList[fieldListPosition].inDefaultValue = distinctList[0].rowperMeter
                                        fieldList[fieldListPosition].stDefaultValue = distinctList[0].billCode
                                        adapter.notifyItemChanged(fieldListPosition)
                                        dosageItemCount()
                                        setTriggerCount("density")
                                        setProductNaming()
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "isHeight") {
                                        isHeightKey = distinctList[0].isHeight
                                        fieldList[fieldListPosition].inDefaultValue = distinctList[0]._convert.isHeight
                                        fieldList[fieldListPosition].defaultValueId = distinctList[0].isHeight
                                        adapter.notifyItemChanged(fieldListPosition)
                                        setGrassSilkHeight()
                                    }
                                }
                            }
                        }
                        "paperThicks" -> {
                            paperThicksList.clear()
                            paperThicksList.addAll(items)
                            spinnerDialog?.show()
                            spinnerDialog?.setParameter(paperThicksList, fieldList[currentPosition].cnFieldCaption, 10)
                        }
                        "factory" -> {
                            // The factory list fills the silk list instead of opening a dialog.
                            grassSilkList.clear()
                            grassSilkList.addAll(items)
                        }
                        "glueType", "bringOutGlueType" -> {
                            // Glue types, one per distinct glueType. A click on the row shows them
                            // as type 8; after a back glue pick the first one is written into the
                            // row, which is unlocked. glueTypeKey takes the first entry in both
                            // cases until a dialog pick replaces it.
                            val distinctList = items.distinctBy { it.glueType }
                            glueTypeList.clear()
                            glueTypeList.addAll(distinctList)
                            if (spinnerItem == "glueType") {
                                spinnerDialog?.show()
                                spinnerDialog?.setParameter(glueTypeList, fieldList[currentPosition].cnFieldCaption, 8)
                            } else if (glueTypeList.size > 0) {
                                for (fieldListPosition in fieldList.indices) {
                                    if (fieldList[fieldListPosition].fieldName == "glueType") {
                                        fieldList[fieldListPosition].addEditState = 1
                                        fieldList[fieldListPosition].inDefaultValue = glueTypeList[0]._convert.glueType
                                        fieldList[fieldListPosition].defaultValueId = glueTypeList[0].glueType
                                        adapter.notifyItemChanged(fieldListPosition)
                                        break
                                    }
                                }
                            }
                            if (glueTypeList.size > 0) {
                                glueTypeKey = glueTypeList[0].glueType
                            }
                        }
                        "lawnMaterial" -> {
                            val distinctList = items.distinctBy { it.material }
                            weavingMethodList.clear()
                            weavingMethodList.addAll(distinctList)
                            spinnerDialog?.show()
                            spinnerDialog?.setParameter(weavingMethodList, fieldList[currentPosition].cnFieldCaption, 1)
                        }
                        "releaseDays" -> {
                            releaseDaysList.clear()
                            releaseDaysList.addAll(items)
                            spinnerDialog?.show()
                            spinnerDialog?.setParameter(releaseDaysList, fieldList[currentPosition].cnFieldCaption, 5)
                        }
                        "paperCore" -> {
                            // Paper cores: the first one is preselected and the row unlocked while
                            // the dialog opens as type 9; with no results no dialog opens.
                            // bottomBackItemLink runs either way.
                            paperCoreList.clear()
                            paperCoreList.addAll(items)
                            if (paperCoreList.size > 0) {
                                spinnerDialog?.show()
                                spinnerDialog?.setParameter(paperCoreList, fieldList[currentPosition].cnFieldCaption, 9)
                                fieldList[currentPosition].addEditState = 1
                                fieldList[currentPosition].inDefaultValue = paperCoreList[0]._convert.paperCore
                                fieldList[currentPosition].defaultValueId = paperCoreList[0].paperCore
                                adapter.notifyItemChanged(currentPosition)
                            }
                            bottomBackItemLink()
                        }
                    }
                }
            }
            13 -> {
                // Request 13 serves three lists, told apart here by spinnerItem.
                val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                    (response as JsonArray).toString(),
                    object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                )
                when (spinnerItem) {
                    "baseClothName" -> {
                        baseClothNameList.clear()
                        baseClothNameList.addAll(items)
                        spinnerDialog?.show()
                        spinnerDialog?.setParameter(baseClothNameList, fieldList[currentPosition].cnFieldCaption, 7)
                    }
                    "backGlueMode" -> {
                        backGlueModeList.clear()
                        backGlueModeList.addAll(items)
                        spinnerDialog?.show()
                        spinnerDialog?.setParameter(backGlueModeList, fieldList[currentPosition].cnFieldCaption, 4)
                    }
                    "widthCloth" -> {
                        widthClothList.clear()
                        widthClothList.addAll(items)
                        spinnerDialog?.show()
                        spinnerDialog?.setParameter(widthClothList, fieldList[currentPosition].cnFieldCaption, 6)
                    }
                }
            }
            14 -> {
                // Price table results; only the first item is used, and the table comes from the
                // request body rather than spinnerItem.
                val costJson = response as JsonObject
                if (!PatternUtil.isJsonBlank(costJson, "list")) {
                    val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                        costJson["list"].asJsonArray.toString(),
                        object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                    )
                    if (!ListUtils.isEmpty(items)) {
                        when (body!!["specialSpinnerItem"].toString()) {
                            "backglueCostTax" -> {
                                for (fieldListPosition in fieldList.indices) {
                                    if (fieldList[fieldListPosition].fieldName == "backglueCostTax" && !StringUtil.isBlank(items[0].makeCostsTax)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0].makeCostsTax
                                        adapter.notifyItemChanged(fieldListPosition)
                                        setTriggerCount("backGlueCost")
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "bottomPriceTuft" && !StringUtil.isBlank(items[0]._convert.basePriceGum)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.basePriceGum
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "basePriceGum" && !StringUtil.isBlank(items[0]._convert.basePriceGum)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.basePriceGum
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "backAdvice") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.backAdvice
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal5") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal6") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal2
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customtext5") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customtext1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                }
                            }
                            "buttomThickness" -> {
                                // The thickness goes to the row saved before the request, then the
                                // dosages are recomputed.
                                fieldList[bottomThicknessPosition].inDefaultValue = items[0].buttomThickness
                                adapter.notifyItemChanged(bottomThicknessPosition)
                                dosageItemCount()
                            }
                            "coefficient" -> {
                                for (fieldListPosition in fieldList.indices) {
                                    if (fieldList[fieldListPosition].fieldName == "coefficient") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0].coefficient
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "capitaPrice") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.capitaPrice
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal9") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal10") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal2
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customtext7") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customtext1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                }
                            }
                            "tuftingCostTax" -> {
                                for (fieldListPosition in fieldList.indices) {
                                    // A non-blank tax fee fills tuftingCostTax and reruns
                                    // tuftingCost.
                                    if (fieldList[fieldListPosition].fieldName == "tuftingCostTax" && !StringUtil.isBlank(items[0].taxFee)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0].taxFee
                                        adapter.notifyItemChanged(fieldListPosition)
                                        setTriggerCount("tuftingCost")
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal13") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal14") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal2
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customtext9") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customtext1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                }
                            }
                            "grassSilkSales" -> {
                                // Keeps the raw calculateWeight of the first result, read below to
                                // narrow the exFactoryPrice formula.
                                var calculateWeight = ""
                                for (fieldListPosition in fieldList.indices) {
                                    if (fieldList[fieldListPosition].fieldName == "grassSilkSales") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.grassSilkSales
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "lawnSales") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.lawnSales
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "calculateWeight") {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.calculateWeight
                                        fieldList[fieldListPosition].defaultValueId = items[0].calculateWeight
                                        adapter.notifyItemChanged(fieldListPosition)
                                        calculateWeight = items[0].calculateWeight
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "strawPrice" && !StringUtil.isBlank(items[0]._convert.strawPrice)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.strawPrice
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "trufPrice" && !StringUtil.isBlank(items[0]._convert.trufPrice)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.trufPrice
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal7" && !StringUtil.isBlank(items[0]._convert.customdecimal1)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customdecimal8" && !StringUtil.isBlank(items[0]._convert.customdecimal2)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customdecimal2
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                    if (fieldList[fieldListPosition].fieldName == "customtext6" && !StringUtil.isBlank(items[0]._convert.customtext1)) {
                                        fieldList[fieldListPosition].inDefaultValue = items[0]._convert.customtext1
                                        adapter.notifyItemChanged(fieldListPosition)
                                    }
                                }
                                // Keep only the ex-factory price formula that matches the weight calculation mode
                                if (calculateWeight == "0") {
                                    for (fieldListPosition in fieldList.indices) {
                                        if (fieldList[fieldListPosition].fieldName == "exFactoryPrice") {
                                            // Example: with the original list [f0, f1],
                                            // calculateWeight 0 keeps [f1] and 1 keeps [f0]; other
                                            // values leave the list as it is.
                                            fieldList[fieldListPosition].formulaList = pickExFactoryFormula(fieldListPosition, fieldList[fieldListPosition].formulaList, 1)
                                        }
                                        if (fieldList[fieldListPosition].fieldName == "fullCostAmt") {
                                        }
                                    }
                                } else if (calculateWeight == "1") {
                                    for (fieldListPosition in fieldList.indices) {
                                        if (fieldList[fieldListPosition].fieldName == "exFactoryPrice") {
                                            fieldList[fieldListPosition].formulaList = pickExFactoryFormula(fieldListPosition, fieldList[fieldListPosition].formulaList, 0)
                                        }
                                        if (fieldList[fieldListPosition].fieldName == "fullCostAmt") {
                                        }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            15 -> {
                // The first submit step succeeded; the second step sends the same paramsBill.
                getBillNewAddOne()
            }
            16 -> {
                // Saved; the screen closes.
                ToastUtil.show(mContext, "保存成功")
                finish()
            }
            17 -> {
                // The slot letter is read from the call's query map and the first result is stored
                // for it.
                val grassType = query?.get("grassType").toString()
                val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                    (response as JsonArray).toString(),
                    object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                )
                if (items.size > 0) {
                    grassSilkItemMap[grassType] = items[0]
                }
            }
            18 -> {
                val bean: PriceListSpinnerBean? = GsonUtils.GsonToObject(
                    (response as JsonObject).toString(),
                    PriceListSpinnerBean::class.java
                )
                // grassType is the row's field name (grassSilk1..4) and grassPosition its index; the
                // bean fills that row and its A–D slot. A null bean leaves them untouched.
                val grassType = body?.get("grassType").toString()
                val grassPosition = body?.get("grassPosition").toString().toInt()
                if (bean != null) {
                    simulateClickGrass(grassPosition, grassType, bean)
                }
            }
            19 -> {
                // Reload of base cloth options for a named cloth; no dialog opens, only the cost
                // rows are updated through bottomBackItemLink.
                val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                    (response as JsonArray).toString(),
                    object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                )
                baseClothNameList.clear()
                baseClothNameList.addAll(items)
                bottomBackItemLink()
            }
            20 -> {
                val grassJson = response as JsonObject
                if (!PatternUtil.isJsonBlank(grassJson, "list")) {
                    val items: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                        grassJson["list"].asJsonArray.toString(),
                        object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                    )
                    // Replaces the silk list read by the silk rows and by grassSilkItemLink.
                    grassSilkList.clear()
                    grassSilkList.addAll(items)
                }
            }
            21 -> {
                // This local list shadows the class field grassLimitList; only its first entry is
                // read.
                val grassLimitList: ArrayList<PriceListSpinnerBean> = GsonUtils.GsonToObject(
                    response.toString(),
                    object : TypeToken<ArrayList<PriceListSpinnerBean>>() {}.type
                )
                if (grassLimitList.size > 0) {
                    for (fieldListPosition in fieldList.indices) {
                        if (fieldList[fieldListPosition].fieldName == "upperLimit") {
                            fieldList[fieldListPosition].inDefaultValue = grassLimitList[0].heightTop
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                        if (fieldList[fieldListPosition].fieldName == "lowerLimit") {
                            fieldList[fieldListPosition].inDefaultValue = grassLimitList[0].heightBottom
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                        if (fieldList[fieldListPosition].fieldName == "upperWeavingLimit") {
                            fieldList[fieldListPosition].inDefaultValue = grassLimitList[0].weaveTop
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                        if (fieldList[fieldListPosition].fieldName == "lowerWeavingLimit") {
                            fieldList[fieldListPosition].inDefaultValue = grassLimitList[0].weaveBottom
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                        if (fieldList[fieldListPosition].fieldName == "dtexAdvice") {
                            val dtexBottom = grassLimitList[0].dtexBottom.toDouble()
                            val dtexTop = grassLimitList[0].dtexTop.toDouble()
                            val dtexSuggest = grassLimitList[0].dtexSuggest
                            // Suggest a dtex value only when the computed count lies within the range
                            if (dtexCount in dtexBottom..dtexTop) {
                                // Example: bounds 1000 and 1500 with dtexCount 1400 write the
                                // suggestion; 1600 leaves the row as it was.
                                fieldList[fieldListPosition].inDefaultValue = dtexSuggest
                            }
                            adapter.notifyItemChanged(fieldListPosition)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun onSuccessSuspectedList(activity: NewBillAddPriceActivity, array: JsonArray) {
        // Marks the checked row as having suspected matches, storing their count and JSON for the
        // adapter to show.
        activity.fieldList[activity.customNameIndex].focus = false
        activity.fieldList[activity.customNameIndex].suspectedState = 1
        activity.fieldList[activity.customNameIndex].suspectedCount = array.size()
        activity.fieldList[activity.customNameIndex].suspectedList = GsonUtils.GsonString(array)
        activity.adapter.notifyItemChanged(activity.customNameIndex)
    }

    private fun onSuccessSuspectedEmpty(activity: NewBillAddPriceActivity) {
        // Resets the suspected state after a re-check found nothing.
        activity.fieldList[activity.customNameIndex].focus = false
        activity.fieldList[activity.customNameIndex].suspectedState = 0
        activity.adapter.notifyItemChanged(activity.customNameIndex)
    }

    private fun onSuccessRepeatList(activity: NewBillAddPriceActivity, array: JsonArray) {
        // Marks the row as a duplicate and stores the matches; judgeParameterRepeat looks at
        // repeatState.
        activity.fieldList[activity.customNameIndex].focus = false
        activity.fieldList[activity.customNameIndex].repeatState = 1
        activity.fieldList[activity.customNameIndex].repeatList = GsonUtils.GsonString(array)
        activity.adapter.notifyItemChanged(activity.customNameIndex)
    }

    private fun onSuccessRepeatEmpty(activity: NewBillAddPriceActivity) {
        // Resets the duplicate state after a re-check found nothing.
        activity.fieldList[activity.customNameIndex].focus = false
        activity.fieldList[activity.customNameIndex].repeatState = 0
        activity.adapter.notifyItemChanged(activity.customNameIndex)
    }

    private fun onSuccessWebsiteRepeatList(activity: NewBillAddPriceActivity, array: JsonArray) {
        // Marks the checked website entry as a duplicate and stores the matches on that entry.
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].focus = false
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].repeatState = 1
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].repeatList = GsonUtils.GsonString(array)
        activity.adapter.notifyItemChanged(activity.webPosition)
    }

    private fun onSuccessWebsiteRepeatEmpty(activity: NewBillAddPriceActivity) {
        // Resets the checked website entry and drops its stored matches.
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].focus = false
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].repeatState = 0
        activity.fieldList[activity.webPosition].websiteList[activity.insideIndex].repeatList = ""
        activity.adapter.notifyItemChanged(activity.webPosition)
    }

    private fun getCustomNewSpinnerValuesData(params: MutableMap<String, Any>, bean: CustomAddListBean.ViewFieldList) {
        // Resolves a preset dropdown value through a separate Retrofit client built on each call
        // with lenient Gson; params are serialised with fastjson. The reply goes to
        // NewBillAddPriceSpinnerCallback together with the row, not to onSuccess.
        val jsonString = JSON.toJSONString(params)
        val requestBody = (jsonString).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .baseUrl(App.getConfig().baseUrl)
            .build()
        retrofit.create(HttpApi::class.java).getNewCustomNewSpinnerValuesData(requestBody).enqueue(NewBillAddPriceSpinnerCallback(bean, this))
    }

    private fun handleAnnexUrl(fileName: String, fileUrl: String) {
        // Opens or previews an attachment through MethodManage.
        MethodManage.handleAnnexUrl(mContext, fileName, fileUrl)
    }

    fun judgeParameterNullState(): Boolean {
        // Returns true, after a toast, for the first required row left empty or when height or
        // weaving pitch falls outside its limits; false lets the bill be submitted. Required
        // website-type fields need a first entry, controlTypeId 11 and 12 need files, and the rest
        // need text.
        var millNum = 0.0
        val warpList = ArrayList<Double>()
        val widthList = ArrayList<Double>()
        var warpDensity = 0.0
        fieldList.forEach { bean ->
            if (!StringUtil.isBlank(bean.fieldName.toString())) {
                if (bean.isNotNull == 1) {
                    if (bean.fieldName == "web" || bean.fieldName == "tel" ||
                        bean.fieldName == "mobile" || bean.fieldName == "mailAddress" ||
                        bean.fieldName == "whatsapp") {
                        if (ListUtils.isEmpty(bean.websiteList) || StringUtil.isBlank(bean.websiteList[0].inDefaultValue)) {
                            ToastUtil.show(mContext, bean.cnFieldCaption + getString(R.string.not_empty))
                            return true
                        }
                    } else if (bean.controlDataConfig.controlTypeId == null || (bean.controlDataConfig.controlTypeId != 11
                                && bean.controlDataConfig.controlTypeId != 12)) {
                        if (StringUtil.isBlank(bean.inDefaultValue)) {
                            ToastUtil.show(mContext, bean.cnFieldCaption + getString(R.string.not_empty))
                            return true
                        }
                    } else {
                        if (ListUtils.isEmpty(bean.files)) {
                            ToastUtil.show(mContext, bean.cnFieldCaption + getString(R.string.not_empty))
                            return true
                        }
                    }
                }

                if (bean.fieldName == "grassSilkHeight") {
                    // A blank or non-numeric height counts as 0, which fails the range unless the
                    // lower limit is 0 or less.
                    millNum = bean.inDefaultValue.toString().toDoubleOrNull() ?: 0.0
                }

                if (bean.fieldName == "lowerLimit" || bean.fieldName == "upperLimit") {
                    // Blank limits count as 0; non-numeric text throws NumberFormatException.
                    warpList.add(if (StringUtil.isBlank(bean.inDefaultValue.toString())) {
                        0.0
                    } else {
                        bean.inDefaultValue.toString().toDouble()
                    })
                }

                if (bean.fieldName == "weavingPitch") {
                    warpDensity = bean.inDefaultValue.toString().toDoubleOrNull() ?: 0.0
                }

                if (bean.fieldName == "lowerWeavingLimit" || bean.fieldName == "upperWeavingLimit") {
                    widthList.add(if (StringUtil.isBlank(bean.inDefaultValue.toString())) {
                        0.0
                    } else {
                        java.lang.Double.valueOf(bean.inDefaultValue.toString())
                    })
                }
            }
        }

        if (warpList.isNotEmpty()) {
            // Bounds are inclusive and min/max are used, so lower/upper order in the list does not
            // matter. With limits 10 and 20, a height of 10 or 20 passes and 21 fails. When the
            // height passes, the weaving-pitch range below is checked as well.
            val condition = warpList.minOrNull()!! <= millNum && warpList.maxOrNull()!! >= millNum
            if (!condition) {
                ToastUtil.show(mContext, "草丝高度，未在高度上/下限区间")
                return true
            }
        }
        if (widthList.isNotEmpty()) {
            // Same inclusive check for weaving pitch. Example: limits 150 and 200 accept 150
            // through 200, while a blank pitch counts as 0 and fails.
            val condition = widthList.minOrNull()!! <= warpDensity && widthList.maxOrNull()!! >= warpDensity
            if (!condition) {
                ToastUtil.show(mContext, "织距(针/10cm)，未在织距上/下限区间")
                return true
            }
        }
        return false
    }

    /**
     *  重复校验
     */
    fun judgeParameterRepeat(): Boolean {
        // Returns true when any named row is marked as a duplicate.
        var isRepeat = false
        fieldList.forEach { it1 ->
            if (!StringUtil.isBlank(it1.fieldName.toString())) {
                if (it1.repeatState == 1) {
                    isRepeat = true
                    return@forEach
                }
            }
        }
        return isRepeat
    }

    private fun setMakeParameter() {
        // Turns rows into the bill map by control type and sends it as request 15; reply 15 then
        // runs getBillNewAddOne with the same map. Rows without a fieldName, such as block titles,
        // are skipped.
        val bill = mutableMapOf<String, Any>()
        val billDetails = mutableMapOf<String, Any>()
        fieldList.forEach {
            if (!StringUtil.isBlank(it.fieldName.toString())) {
                // Select and time types send the stored id and fall back to the shown text when no
                // id exists.
                if (it.controlDataConfig.controlTypeId == 3 || it.controlDataConfig.controlTypeId == 5 ||
                    it.controlDataConfig.controlTypeId == 7 || it.controlDataConfig.controlTypeId == 8 ||
                    it.controlDataConfig.controlTypeId == 9 || it.controlDataConfig.controlTypeId == 10501) {
                    // Type 8 holds several ids: a comma-separated id becomes a list, so 3,5 gives
                    // [3, 5]; with no id the field is not sent at all.
                    if (it.controlDataConfig.controlTypeId == 8) {
                        if (!StringUtil.isBlank(it.defaultValueId)) {
                            val list = ArrayList<Any?>()
                            for (item in it.defaultValueId!!.split(",")){
                                list.add(item)
                            }
                            bill[it.fieldName.toString()] = list
                            billDetails[it.fieldName.toString()] = it.defaultValueId.toString()
                        }
                    } else {
                        if (!StringUtil.isBlank(it.defaultValueId)) {
                            bill[it.fieldName.toString()] = it.defaultValueId.toString()
                            billDetails[it.fieldName.toString()] = it.defaultValueId.toString()
                        } else {
                            bill[it.fieldName.toString()] = it.inDefaultValue.toString()
                            billDetails[it.fieldName.toString()] = it.inDefaultValue.toString()
                        }
                    }
                } else if (it.controlDataConfig.controlTypeId == 11 || it.controlDataConfig.controlTypeId == 12) {
                    // File rows send their file list; controlTypeId 11 also puts it under
                    // CustomNewFileParams keyed by fieldId, where a later file row replaces an
                    // earlier one.
                    if (it.files != null && it.files.size > 0) {
                        val data = it.files
                        bill[it.fieldName.toString()] = data
                        billDetails[it.fieldName.toString()] = Gson().toJson(data)
                        if (it.controlDataConfig.controlTypeId == 11) {
                            val file = mutableMapOf<String, Any>()
                            file[it.fieldId.toString()] = data
                            bill["CustomNewFileParams"] = file
                        }
                    }
                } else if (it.controlDataConfig.controlTypeId == -4) {
                    // Website-type rows send their non-blank entries as a list. Example: entries
                    // a, blank, b give [a, b]; when all entries are blank the field is not sent.
                    val websiteList = it.websiteList
                    val list = ArrayList<Any?>()
                    val data = java.lang.StringBuilder()
                    websiteList.forEach { item ->
                        if (!StringUtil.isBlank(item.inDefaultValue.toString())) {
                            list.add(item.inDefaultValue.toString())
                            data.append(item.inDefaultValue.toString()).append(",")
                            bill[it.fieldName.toString()] = list
                            billDetails[it.fieldName.toString()] = data.substring(0, data.length - 1)
                        }
                    }
                } else {
                    bill[it.fieldName.toString()] = it.inDefaultValue.toString()
                    billDetails[it.fieldName.toString()] = it.inDefaultValue.toString()
                }
            }
        }
        // Editing sends the bill's key_id as both main_id and key_id.
        if (operateState == 1) {
            val id = data["key_id"].asString
            bill["main_id"] = id
            bill["key_id"] = id
        }

        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        paramsBill.clear()
        // The bill goes under key 1 as a one-element list; paramsBill is cleared first so a
        // repeated submit does not carry old content.
        paramsBill["1"] = ArrayList<Any>().apply {
            add(bill)
        }
        params["bill"] = paramsBill
        if (operateState == 1){
            params["optCode"] = "otEdit"
            params["billId"] = data["key_id"].asString
        }else{
            params["optCode"] = "otNew"
        }
        params["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(15,params, HttpManager.URLRequestObjectAsBodyKey.getBillApprovalConfigData)
    }

    private fun getBillNewAddOne() {
        // Second submit step: sends the same bill with a submitApprovalRequest naming the
        // operation, and editing adds touchFlow with the bill's key_id. Reply 16 closes the
        // screen.
        val params = mutableMapOf<String, Any>()
        params["moduleCode"] = moduleFlag
        params["cid"] = App.getConfig().cid
        params["moduleProcessGroupVo"] = mutableMapOf<String, Any>()
        params["bill"] = paramsBill
        val systemParamsMap = mutableMapOf<String, Any>()
        systemParamsMap["autoOperatorFlag"] = false
        systemParamsMap["moduleCode"] = moduleFlag
        if (operateState == 1){
            systemParamsMap["optCode"] = "otEdit"
            val touchFlow = mutableMapOf<String, Any>()
            touchFlow["businessKey"] = data["key_id"].asString
            systemParamsMap["touchFlow"] = touchFlow
        }else{
            systemParamsMap["optCode"] = "otNew"
        }
        params["submitApprovalRequest"] = systemParamsMap
        mPresenter.postNoResponseAsBody(16,params, if (operateState == 1) HttpManager.URLNoResponseAsBodyKey.getNewCustomEditContactData
        else HttpManager.URLNoResponseAsBodyKey.getAddWriteFollowUpData)
    }

    private fun getListCacheData(obj: JsonObject) {
        // Rebuilds fieldList from the layout and fills it from the bill. Each visible block with
        // fields gets a title row followed by its fields in block order; a block field missing
        // from viewFieldList or lacking controlDataConfig is skipped. A layout without blockList
        // changes nothing.
        if (!obj.has("blockList")) return
        val blockList = GsonUtils.GsonToObject(obj["blockList"].toString(), object : TypeToken<ArrayList<CustomAddListBean.BlockList>>() {}.type) as ArrayList<CustomAddListBean.BlockList>
        val viewFields = GsonUtils.GsonToObject(obj["viewFieldList"].toString(), object : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>() {}.type) as ArrayList<CustomAddListBean.ViewFieldList>
        fieldList.clear()
        for (block in blockList.indices) {
            if (blockList[block].showFlag == 0) continue
            if (blockList[block].fieldList.size == 0) continue
            val field = CustomAddListBean().ViewFieldList()
            //新增分割标题
            field.cnFieldCaption = if (isLanguageEn) blockList[block].blockEnName else blockList[block].blockName
            field.controlDataConfig.controlTypeId = -1
            field.showFlag = 1
            fieldList.add(field)
            for (block_field in blockList[block].fieldList.indices) {
                val fid = blockList[block].fieldList[block_field].fieldId
                //从所有viewFields 中筛选出与fid相符的字段填入对应block中并且得到下拉选的内容
                for (custom_field in viewFields.indices) {
                    if (fid == viewFields[custom_field].fieldId) {
                        if (viewFields[custom_field].controlDataConfig == null) break
                        viewFields[custom_field].showFlag = blockList[block].fieldList[block_field].showFlag
                        if(viewFields[custom_field].fieldName == "ownerDeptKey")
                            // ownerDeptKey options are filtered by the signed-in contact id.
                            viewFields[custom_field].dictCode = App.config.ctId.toString()

                        if (isLanguageEn) {
                            if (!StringUtil.isBlank(viewFields[custom_field].enFieldCaption.toString())) {
                                //得到字段名称
                                viewFields[custom_field].cnFieldCaption = viewFields[custom_field].enFieldCaption.toString()
                            }
                        }
                        // The id starts equal to the layout default, so the default survives when
                        // the bill has no value for the field.
                        viewFields[custom_field].defaultValueId = viewFields[custom_field].inDefaultValue
                        /**
                         *@describe 填入常量值 默认值
                         */
                        if (viewFields[custom_field].fieldName == "web" ||
                                viewFields[custom_field].fieldName == "tel" ||
                                viewFields[custom_field].fieldName == "mobile" ||
                                viewFields[custom_field].fieldName == "mailAddress" ||
                                viewFields[custom_field].fieldName == "whatsapp") {
                            // Website-type fields become controlTypeId -4 rows with one entry per
                            // comma-separated stored value, so a,b gives two entries; without a
                            // stored value one empty entry is added for input.
                            if (data.has(viewFields[custom_field].fieldName) && !StringUtil.isBlank(data[viewFields[custom_field].fieldName].toString())) {
                                //修改控件
                                viewFields[custom_field].controlDataConfig.controlTypeId = -4
                                //判断是否为空
                                val aim = if (viewFields[custom_field].websiteList == null) {
                                    ArrayList()
                                } else {
                                    //判断原数据中是否有数据
                                    viewFields[custom_field].websiteList
                                }
                                val mobile = data[viewFields[custom_field].fieldName].asString
                                for (item in mobile.split(",")) {
                                    val bean = CustomAddListBean().ViewFieldList().SocialMediaList()
                                    bean.fieldName = viewFields[custom_field].cnFieldCaption
                                    bean.inDefaultValue = item
                                    bean.repeatState = 0
                                    bean.focus = false
                                    bean.isNotNull = viewFields[custom_field].isNotNull
                                    bean.addEditState = viewFields[custom_field].addEditState
                                    aim.add(bean)
                                    viewFields[custom_field].websiteList = aim
                                }
                            } else {
                                //修改控件
                                viewFields[custom_field].controlDataConfig.controlTypeId = -4
                                //判断是否为空
                                val aim = if (viewFields[custom_field].websiteList == null) {
                                    ArrayList()
                                } else {
                                    //判断原数据中是否有数据
                                    viewFields[custom_field].websiteList
                                }
                                val bean = CustomAddListBean().ViewFieldList().SocialMediaList()
                                bean.fieldName = viewFields[custom_field].cnFieldCaption
                                bean.inDefaultValue = ""
                                bean.repeatState = 0
                                bean.focus = false
                                bean.isNotNull = viewFields[custom_field].isNotNull
                                bean.addEditState = viewFields[custom_field].addEditState
                                aim.add(bean)
                                viewFields[custom_field].websiteList = aim
                            }
                        }
                        else if (viewFields[custom_field].fieldName != "custName" &&
                                viewFields[custom_field].fieldName != "supplierName") {
                            // Other fields take the display from data._convert and the id from
                            // data's raw value.
                            if (data.has(viewFields[custom_field].fieldName) && !StringUtil.isBlank(data[viewFields[custom_field].fieldName].toString())) {
                                viewFields[custom_field].inDefaultValue = data["_convert"].asJsonObject.get(viewFields[custom_field].fieldName).asString
                                viewFields[custom_field].defaultValueId = data[viewFields[custom_field].fieldName].asString
                            }
                        } else {
                            // custName and supplierName show only the first comma-separated value
                            // and keep the count of values; with more than one, all of them go to
                            // scanContentList. These rows start focused.
                            if (data.has(viewFields[custom_field].fieldName) && !StringUtil.isBlank(data[viewFields[custom_field].fieldName].toString())) {
                                //取客户id等字符串
                                val ids = data[viewFields[custom_field].fieldName].asString
                                //根据 "," 切割存放
                                val split = ids.split(",")
                                if (split.isNotEmpty()) {
                                    viewFields[custom_field].inDefaultValue = split[0]
                                    viewFields[custom_field].multipleCount = split.size
                                    if (split.size > 1) {
                                        for (i in split) scanContentList.add(i)
                                    }
                                }
                            }
                            viewFields[custom_field].focus = true
                        }
                        //如果controlTypeId == 3 且默认值不为空
                        if (viewFields[custom_field].controlDataConfig.controlTypeId != null
                                && viewFields[custom_field].controlDataConfig.controlTypeId == 3
                                && !StringUtil.isBlank(viewFields[custom_field].inDefaultValue)) {
                            //如果是默认当前时间填充，替换对应值
                            if (viewFields[custom_field].inDefaultValue.toString() == "%currenttime%" ||
                                    viewFields[custom_field].inDefaultValue.toString() == "%currentdate%" ||
                                    viewFields[custom_field].inDefaultValue.toString() == "%lastdayofweek%") {
                                viewFields[custom_field].inDefaultValue = when (viewFields[custom_field].controlDataConfig.showFormat) {
                                    "yyyy-MM-dd HH:mm" -> TimeUtil.formatData(TimeUtil.dateFormat, System.currentTimeMillis())
                                    "yyyy-MM-dd" -> TimeUtil.formatData(TimeUtil.dateFormatYMD, System.currentTimeMillis())
                                    else -> TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, System.currentTimeMillis())
                                }
                                viewFields[custom_field].defaultValueId = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, System.currentTimeMillis())
                            }
                            //时间格式处理
                            when {
                                viewFields[custom_field].defaultValueId.toString().length == 16 -> { //yyyy-MM-dd HH:mm
                                    viewFields[custom_field].defaultValueId = viewFields[custom_field].defaultValueId.toString() + ":00"
                                }
                                viewFields[custom_field].defaultValueId.toString().length == 10 -> { //yyyy-MM-dd
                                    viewFields[custom_field].defaultValueId = viewFields[custom_field].defaultValueId.toString() + " 00:00:00"
                                }
                            }
                        }

                        // controlTypeId 5 with controlId 74 becomes -5 with an empty value.
                        if (viewFields[custom_field].controlDataConfig.controlTypeId != null && viewFields[custom_field].controlDataConfig.controlTypeId == 5 && viewFields[custom_field].controlDataConfig.controlId == "74") {
                            viewFields[custom_field].controlDataConfig.controlTypeId = -5
                            viewFields[custom_field].inDefaultValue = ""
                        }
                        // New bills get the cached USD rate and start with silk rows and heights 2
                        // to 4 locked until a pattern or isHeight pick unlocks them; edits take
                        // custId and its name from the bill.
                        if(operateState == 0) {
                            if (viewFields[custom_field].fieldName.toString() == "usdExRateFixed" || viewFields[custom_field].fieldName.toString() == "usdExRate") {
                                viewFields[custom_field].inDefaultValue = cnyExRate //汇率单独处理
                            }
                            if(viewFields[custom_field].fieldName.toString() == "grassSilk1" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk1Advice" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk2" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk2Advice" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk3" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk3Advice" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk4" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilk4Advice")
                                viewFields[custom_field].addEditState = 0
                            if(viewFields[custom_field].fieldName.toString() == "grassSilkHeight2" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilkHeight3" ||
                                    viewFields[custom_field].fieldName.toString() == "grassSilkHeight4")
                                viewFields[custom_field].addEditState = 0
                        } else {
                            if (viewFields[custom_field].fieldName == "custId" && !PatternUtil.isJsonBlank(data, "custName")) {
                                viewFields[custom_field].inDefaultValue = data["custName"].asString
                                viewFields[custom_field].defaultValueId = if (!PatternUtil.isJsonBlank(data, "custId")) {
                                    data["custId"].asString
                                } else {
                                    ""
                                }
                            }
                        }
                        //添加控件
                        fieldList.add(viewFields[custom_field])
                    }
                }
            }
        }
        // The adapter gets the rows before the preset values below are resolved; those requests
        // update rows as their answers arrive.
        adapter.setDataNotify(fieldList, 0)
        //getting singleSpinnerList
        for (view_field in fieldList) {
            // A row without controlDataConfig ends the whole method here, skipping the remaining
            // rows and setEditFieldList.
            if (view_field.controlDataConfig == null) return
            // Select types 5, 7, 8 and 9 with a preset value: placeholders become the signed-in
            // contact or department, the display is resolved, a country starts the area lookup,
            // new bills request related fields, and options are preloaded.
            if (view_field.controlDataConfig.controlTypeId != null && view_field.controlDataConfig.controlTypeId == 5 || view_field.controlDataConfig.controlTypeId != null && view_field.controlDataConfig.controlTypeId == 7 || view_field.controlDataConfig.controlTypeId != null && view_field.controlDataConfig.controlTypeId == 8
                    || view_field.controlDataConfig.controlTypeId != null && view_field.controlDataConfig.controlTypeId == 9) {
                if (!StringUtil.isBlank(view_field.inDefaultValue)) {
                    val ev = LinkedHashMap<String, Any>()
                    ev["controlId"] = view_field.controlDataConfig.controlId.toString()
                    ev["dataCid"] = view_field.cid.toString()
                    if (view_field.inDefaultValue.toString() == "%contactid%") {
                        view_field.inDefaultValue = App.config.ctId.toString()
                        view_field.defaultValueId = App.config.ctId.toString()
                    }
                    if (view_field.inDefaultValue.toString() == "%deptid%") {
                        view_field.inDefaultValue = App.config.deptKey
                        view_field.defaultValueId = App.config.deptKey
                    }
                    ev["dataId"] = view_field.inDefaultValue.toString()
                    ev["dictCode"] = view_field.dictCode.toString()
                    ev["from"] = 0
                    ev["size"] = 100
                    ev["accessToken"] = App.config.comToken
                    ev["individualAccessToken"] = App.config.userToken
                    // The display text of the preset id is filled in by
                    // NewBillAddPriceSpinnerCallback.
                    getCustomNewSpinnerValuesData(ev, view_field)
                    if(view_field.fieldName.toString() == "countryId" || view_field.fieldName.toString() == "countryid") {
                        countryId = view_field.inDefaultValue.toString()
                        if(areaId == "" && countryId!="")
                            getCustomerAreaData()
                    }
                    // Related values are requested at load time only for new bills.
                    if (operateState == 0 && !ListUtils.isEmpty(view_field.returnFields)) {
                        //设置子控件相应改变
                        val position = fieldList.indexOf(view_field)
                        val relation = LinkedHashMap<String, Any>()
                        relation["controlId"] = fieldList[position].controlDataConfig.controlId.toString()
                        relation["dataCid"] = fieldList[position].cid.toString()
                        relation["dataId"] = fieldList[position].inDefaultValue.toString()
                        relation["from"] = 0
                        relation["size"] = 50
                        relation["moduleCode"] = moduleFlag
                        relation["optCode"] = "otNew"
                        relation["returnFieldVoList"] = fieldList[position].returnFields
                        relation["fieldPosition"] = position
                        (mPresenter as DefaultPresenter).postRequestObjectAsBody(3, relation, HttpManager.URLRequestObjectAsBodyKey.getNewRelationSpinnerData)
                    }
                    if (!StringUtil.isBlank(view_field.controlDataConfig.controlId)) {
                        //获取下拉选项并按fieldId缓存
                        val spinner = LinkedHashMap<String, Any>()
                        spinner["controlId"] = view_field.controlDataConfig.controlId.toString()
                        spinner["dataCid"] = view_field.cid.toString()
                        spinner["dictCode"] = view_field.dictCode.toString()
                        spinner["from"] = 0
                        spinner["size"] = 100
                        spinner["key"] = ""
                        // cachePosition tells reply 11 which field id to cache the options under.
                        spinner["cachePosition"] = view_field.fieldId.toString()
                        (mPresenter as DefaultPresenter).postRequestArrayAsBody(11, spinner, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData)
                    }
                }
            }
            // Numeric rows are rounded to their digit and carry rule, and a blank value becomes a
            // rounded 0.
            if (view_field.controlDataConfig.controlTypeId != null && view_field.controlDataConfig.controlTypeId == 4) {
                //按小数位数和进位规则设置初始值
                val displayDigit: Int = view_field.digit ?: 0
                val roundingRules: Int = view_field.carryRule ?: 0
                if (StringUtil.isBlank(view_field.inDefaultValue)) {
                    view_field.inDefaultValue = MathUtil.round("0", displayDigit, roundingRules).toString()
                } else {
                    view_field.inDefaultValue = MathUtil.round(view_field.inDefaultValue, displayDigit, roundingRules)
                }
            }
        }
        if (data.isJsonNull) return
        // Restores the price keys and silk rows from the bill once the rows exist.
        setEditFieldList()
    }

    /**
     * 获取设备上的文件
     */
    private fun getRequestFile(type: Int) {
        // Request 0 picks images and request 1 any file; when no app can handle the intent a toast
        // is shown. onActivityResult uploads the result for the row at currentPosition.
        if (type == 0) {
            val intentImage = Intent(Intent.ACTION_GET_CONTENT)
            intentImage.type = "image/*"
            intentImage.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(
                    intentImage,
                    0
                )
            } catch (ex: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT) //任意类型传"*/*"
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                startActivityForResult(
                    intent,
                    1
                )
            } catch (ex: ActivityNotFoundException) {
                ToastUtil.showToast(getString(R.string.toast_show4))
            }
        }
    }

    /**
     * 领样数&让样数的公式
     */
    private fun getCountFormula(
        length1: Int,
        key1: String,
        key2: String,
        key3: String,
        key4: String,
        type: Int
    ) {
        // Posted so the arithmetic runs after the current row edits. Type 1 sets key3 and key4 to
        // delivery + sample1 - sample2, type 2 to sample1 + sample2 - delivery. Example: 10, 3 and
        // 2 give 11 for type 1 and -5 for type 2. A blank length1 row does nothing; blank sample
        // rows count as 0.
        Handler(Looper.getMainLooper()).post {
            if (!StringUtil.isBlank(fieldList[length1].inDefaultValue)) {
                val deliverySamples = fieldList[length1].inDefaultValue.toString().toDouble()
                var bringSamples1 = 0.0
                var bringSamples2 = 0.0
                for (i in fieldList.indices) {
                    if (fieldList[i].fieldName == key1) {
                        bringSamples1 =
                            if (!StringUtil.isBlank(fieldList[i].inDefaultValue.toString())) {
                                fieldList[i].inDefaultValue.toString().toDouble()
                            } else {
                                0.0
                            }
                    }
                    if (fieldList[i].fieldName == key2) {
                        bringSamples2 =
                            if (!StringUtil.isBlank(fieldList[i].inDefaultValue.toString())) {
                                fieldList[i].inDefaultValue.toString().toDouble()
                            } else {
                                0.0
                            }
                    }
                }
                //推算
                for (i in fieldList.indices) {
                    if (fieldList[i].fieldName == key3) {
                        when (type) {
                            1 -> {
                                fieldList[i].inDefaultValue =
                                    (deliverySamples + bringSamples1 - bringSamples2).toString()
                            }

                            2 -> {
                                fieldList[i].inDefaultValue =
                                    (bringSamples1 + bringSamples2 - deliverySamples).toString()
                            }
                        }
                        adapter.notifyItemChanged(i)
                    }
                    if (fieldList[i].fieldName == key4) {
                        when (type) {
                            1 -> {
                                fieldList[i].inDefaultValue =
                                    (deliverySamples + bringSamples1 - bringSamples2).toString()
                            }

                            2 -> {
                                fieldList[i].inDefaultValue =
                                    (bringSamples1 + bringSamples2 - deliverySamples).toString()
                            }
                        }
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * 草丝选择后判断单价大小关联
     */
    private fun grassSilkItemLink(item: PriceListSpinnerBean?, length1: Int) {
        // Copies the bean's loss and yarn weight into the depletion and gramWeight rows of slot
        // number length1, 1 to 4; needle mode 1 takes worddrain, others zwordDrain. Then
        // recomputes lawnPrices when that row is known, otherwise exFactoryPrice.
        for (i in fieldList.indices) {
            //草丝损耗
            if (fieldList[i].fieldName == "depletion$length1") {
                if (needleFeedModeKey == "1") {
                    //单针
                    fieldList[i].inDefaultValue = item?.worddrain
                } else {
                    //双针
                    fieldList[i].inDefaultValue = item?.zwordDrain
                }
            }
            //绒纱克重
            if (fieldList[i].fieldName == "gramWeight$length1") {
                fieldList[i].inDefaultValue = item?.gramWeight
            }
        }
        if (lawnPricesPosition > 0) {
            setTriggerCount("lawnPrices")
        } else {
            setTriggerCount("exFactoryPrice")
        }
    }

    /**
     * 底布选择后判断数据并关联
     */
    private fun bottomBackItemLink() {
        // Needs a loaded base cloth list and a single/mixed choice, and reads the first base cloth
        // only: weavingTypeKey 1 takes its alone cost and increment, other values the blend ones.
        // Then reruns backGlueCost and bottomPrice.
        if (baseClothNameList.size > 0 && weavingTypeKey != "") {
            //关联底布成本 和 背胶增量控制
            for (i in fieldList.indices) {
                if (fieldList[i].fieldName == "bottomCost") {
                    fieldList[i].inDefaultValue = if (weavingTypeKey == "1") {
                        baseClothNameList[0]._convert.aloneWeave
                    } else {
                        baseClothNameList[0]._convert.blendWeave
                    }
                    adapter.notifyItemChanged(i)
                }
                if (fieldList[i].fieldName == "bottomCoefficient") {
                    fieldList[i].inDefaultValue = if (weavingTypeKey == "1") {
                        baseClothNameList[0]._convert.aloneAdd
                    } else {
                        baseClothNameList[0]._convert.blendAdd
                    }
                    adapter.notifyItemChanged(i)
                    setTriggerCount("backGlueCost")
                }
            }
            setTriggerCount("bottomPrice")
        }
    }

    /**
     * 草丝匹配成功后判断用量增量并关联
     */
    private fun dosageItemCount() {
        // Reruns the dosage formula of each chosen slot; each dosage result in turn updates totals
        // and prices.
        if (grassSilkItemMap.isNotEmpty()) {
            for ((key, _) in grassSilkItemMap) {
                if (key == "A") {
                    //装饰条用量
                    setTriggerCount("dosage1")
                }
                if (key == "B") {
                    //贴条用量
                    setTriggerCount("dosage2")
                }
                if (key == "C") {
                    //分区条用量
                    setTriggerCount("dosage3")
                }
                if (key == "D") {
                    //边条用量
                    setTriggerCount("dosage4")
                }
            }
        }
    }

    /**
     * 计算当前草丝选项中的DTEX最大值(dtexCode:选择后dtex)
     */
    private fun countGrassSilkDTEX(key: String): Double {
        // Splits the substituted pattern on + into groups, sums the &-joined parts of a group and
        // returns the largest group. Example: 1000+800&600 gives 1000 and 1400, so 1400.0; a
        // single group returns its own sum. A part that is not a number throws
        // NumberFormatException.
        val numbers: ArrayList<Double> = ArrayList()
        //以"+"为边界进行拆分
        if (key.split("+").isNotEmpty()) {
            key.split("+").forEach {
                if (it.contains("&")) {
                    //多个时在"&"边界继续拆分后再重新相加
                    val a = it.split("&").map { c -> c.toDouble() }.reduce { b, c -> b + c }
                    numbers.add(a.toDouble())
                } else {
                    numbers.add(it.toDouble())
                }
            }
        } else {
            if (key.contains("&")) {
                val a = key.split("&").map { c -> c.toDouble() }.reduce { b, c -> b + c }
                numbers.add(a.toDouble())
            }
        }
        return numbers.maxOrNull() ?: 0.0
    }

    /**
     * 公式逻辑
     */
    private fun setTriggerCount(keyName: String) {
        // Evaluates the first formula of the row named keyName and cascades to dependent rows. The
        // work is posted to the main looper, so it runs after the caller returns and each
        // cascading call becomes a further message; a name with no row does nothing.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            var entry = ""
            var indexNum = 0
            for (i in fieldList.indices) {
                if (keyName == fieldList[i].fieldName) {
                    indexNum = i
                    entry =
                        fieldList[i].formulaList[0].expression.toString()
                    break
                }
            }
            //根据变量更改公式里面的内容值
            if (!StringUtil.isBlank(entry)) {
                for (i in fieldList.indices) {
                    // Each [fieldId] token is replaced by that row's value rounded to 10 digits; a
                    // referenced row that is blank abandons the evaluation and no chain follows.
                    // Example: [101]*[102] with values 2.5 and 4 becomes 2.5*4, giving 10.0 before
                    // rounding to the row's digit and carry rule.
                    if (entry.contains(fieldList[i].fieldId.toString())) {
                        if (!StringUtil.isBlank(fieldList[i].inDefaultValue.toString())) {
                            entry = entry.replace(
                                "[${fieldList[i].fieldId}]",
                                MathUtil.round(
                                    fieldList[i].inDefaultValue.toString(),
                                    10,
                                    0
                                )
                            )
                        } else {
                            return@post
                        }
                    }
                }
                if (keyName == "exFactoryPrice") {
                    Log.i("公式=", entry)
                }
                // exp4j parses and evaluates the text; a parse or math error is logged and the row
                // keeps its value.
                try {
                    // 计算表达式
                    val expression = ExpressionBuilder(entry)
                        .build()
                    val result = expression.evaluate()
                    fieldList[indexNum].inDefaultValue = MathUtil.round(
                        result.toString(),
                        fieldList[indexNum].digit ?: 0,
                        fieldList[indexNum].carryRule ?: 0
                    )
                    adapter.notifyItemChanged(indexNum)
                    Log.e("Result", "计算结果: $result")
                    // A dosage result is kept for maxDosage and feeds the total silk meter, that
                    // slot's grass formula and the price chain.
                    if (keyName == "dosage1" || keyName == "dosage2" || keyName == "dosage3" || keyName == "dosage4") {
                        dosageMap[keyName] = result.toString()
                        //总草丝米数
                        setTriggerCount("totalSilkMeter")
                        when (keyName) {
                            "dosage1" -> {
                                setTriggerCount("grassa")
                            }
                            "dosage2" -> {
                                setTriggerCount("grassb")
                            }
                            "dosage3" -> {
                                setTriggerCount("grassc")
                            }
                            "dosage4" -> {
                                setTriggerCount("grassd")
                            }
                        }
                        if (lawnPricesPosition > 0) {
                            setTriggerCount("lawnPrices")
                        } else {
                            setTriggerCount("exFactoryPrice")
                        }

                    }
                    // The meter total is stored for the tufting lookup, which uses the same key
                    // rule as a row-spacing pick.
                    if (keyName == "totalSilkMeter") {
                        totalSilkMeterKey = result.toString()
                        //草丝成本
                        setTriggerCount("totalSilk")
                        //底布厚度
                        if (totalSilkMeterKey != "" && rowSpacingKey != "") {
                            if (rowSpacingKey == "3/16") {
                                getBottomThickness("1", "tuftingCostTax")
                            } else if (weavingTypeKey == "1") {
                                getBottomThickness("3", "tuftingCostTax")
                            } else if (weavingTypeKey == "2") {
                                getBottomThickness("2", "tuftingCostTax")
                            }
                        }
                    }
                    // Price chain: bottomPrice and tuftingCost lead to lawnPrices, lawnPrices to
                    // exFactoryPrice and floorPrice, then fullCostAmt, compFullCostAmt,
                    // exFactoryCurPrice, salesQuotation and salesQuotationUsd; eachMiPin leads to
                    // density.
                    if (keyName == "bottomPrice") {
                        setTriggerCount("lawnPrices")
                    }
                    if (keyName == "lawnPrices") {
                        setTriggerCount("exFactoryPrice")
                    }
                    if (keyName == "exFactoryPrice") {
                        setTriggerCount("fullCostAmt")
                    }
                    if (keyName == "fullCostAmt") {//生产完全成本价
                        setTriggerCount("compFullCostAmt")
                    }
                    if (keyName == "compFullCostAmt") {//出厂包装含税单价tax+unit
                        setTriggerCount("exFactoryCurPrice")
                    }
                    if (keyName == "exFactoryCurPrice") {//销售报价
                        setTriggerCount("salesQuotation")
                    }
                    if (keyName == "salesQuotation") {
                        setTriggerCount("salesQuotationUsd")
                    }
                    if (keyName == "eachMiPin") {
                        setTriggerCount("density")
                    }
                    //绒纱成本
                    if (keyName == "tuftingCost") {
                        setTriggerCount("lawnPrices")
                    }

                    //地平出厂价
                    if (keyName == "lawnPrices") {
                        setTriggerCount("floorPrice")
                    }
                } catch (e: Exception) {
                    Log.e("Error", "计算失败: ${e.message}")
                }
            }

        }
    }

    /**
     * 产品型号拼接拼接
     */
    private fun setProductNaming() {
        // Hands rows and pattern to the naming helper, then after 100 ms writes the product model
        // into the row at productModelPosition.
        BillPriceProductNamingUtils.setFieldList(fieldList, weavingMethodContent)
        Handler(Looper.getMainLooper()).postDelayed({
            //提出特殊型号命名
            if (isHeightKey == "1") {
                if (grassSilkItemMap.size >= 2) {
                    var isSpecial = true
                    var last = ""
                    val grassSilkNum = StringBuilder()
                    for ((_, item) in grassSilkItemMap) { // 遍历每个草丝选项，与前面的进行比较
                        val current = item.grassSeries + "_" + item.dtexCode + "_" +
                                item.grassColor + "_" + item.grassLevel + "_" + item.curvature + "_" +
                                item.shares

                        if (last == "") { //第一遍直接添加数据，不需要比较
                            grassSilkNum.append(item.grassSeries)
                        } else {
                            if (last != current) { //如果与前面的不相等，则舍弃
                                isSpecial = false
                                break
                            }
                            grassSilkNum.append("&")
                            grassSilkNum.append(item.grassSeries)

                        }
                        last = current
                    }
                    if (isSpecial) {
                        //如果草丝存在多个选项&判断是否都相同，相同才拼接
                        val str = BillPriceProductNamingUtils.setSpecialProductNaming(
                            grassSilkNum.toString(), isHeightKey
                        )
                        fieldList[productModelPosition].inDefaultValue = str
                        adapter.notifyItemChanged(productModelPosition)
                        return@postDelayed
                    }
                }
            }
            // Normal rules need both single/mixed and pattern. Single/mixed 1 uses the first rule;
            // other values pick by pattern length: 3 as in A+B, 5 as in A+B&C, 7 as in A&B+C&D.
            // Other lengths leave the row unchanged.
            if (weavingTypeKey != "" && weavingMethodContent != "") {
                if (weavingTypeKey == "1") {
                    //单纱(单色、双色、条纹)
                    val productModel = BillPriceProductNamingUtils.setProductNaming1()
                    fieldList[productModelPosition].inDefaultValue = productModel
                    adapter.notifyItemChanged(productModelPosition)
                } else {
                    //判断织机方式
                    when (weavingMethodContent.length) {
                        3 -> {
                            //绣花
                            val productModel =
                                BillPriceProductNamingUtils.setProductNaming2(isHeightKey)
                            fieldList[productModelPosition].inDefaultValue = productModel
                            adapter.notifyItemChanged(productModelPosition)
                        }

                        5 -> {
                            //普通电脑织机方式(电脑绣花)
                            val productModel =
                                BillPriceProductNamingUtils.setProductNaming3(isHeightKey)
                            fieldList[productModelPosition].inDefaultValue = productModel
                            adapter.notifyItemChanged(productModelPosition)

                        }

                        7 -> {
                            //高速电脑织机方式(高速电脑)
                            val productModel =
                                BillPriceProductNamingUtils.setProductNaming4(isHeightKey)
                            fieldList[productModelPosition].inDefaultValue = productModel
                            adapter.notifyItemChanged(productModelPosition)
                        }
                    }

                }
            }
        }, 100)
    }
    //编辑原始单择订单，先设置编辑的数据
    private fun setEditFieldList() {
        //设置编织方式数据
        if (data.has("weavingMode") && !StringUtil.isBlank(
                data.get("weavingMode").asString
            )
        ) {
            // Restores the price keys from the bill: a factory reloads the silk list and
            // coefficient, and a stored line spacing refetches eachMiNumber through reply 12.
            weavingMethodKey = data.get("weavingMode").asString
            weavingMethodContent =
                data.get("_convert").asJsonObject.get("weavingMode")
                    .asString
        }
        //厂家客户设置
        if (data.has("factory") && !StringUtil.isBlank(
                data.get("factory").asString
            )
        ) {
            factoryKey = data.get("factory").asString
            getGrassSilkPrice(factoryKey)
            getBottomThickness(factoryKey, "coefficient")
        }
        //布身纱数/织机
        if (data.has("singleMixed") && !StringUtil.isBlank(
                data.get("singleMixed").asString
            )
        ) {
            weavingTypeKey = data.get("singleMixed").asString
        }

        //背胶模式
        if (data.has("backGlueMode") && !StringUtil.isBlank(
                data.get("backGlueMode").asString
            )
        ) {
            backGlueModeKey = data.get("backGlueMode").asString
        }

        //幅宽
        if (data.has("widthCloth") && !StringUtil.isBlank(
                data.get("widthCloth").asString
            )
        ) {
            breathKey = data.get("widthCloth").asString
        }

        //基布名称
        if (data.has("baseClothName") && !StringUtil.isBlank(
                data.get("baseClothName").asString
            )
        ) {
            baseClothNameKey = data.get("baseClothName").asString
        }
        //送纱方式
        if (data.has("needleFeedMode") && !StringUtil.isBlank(
                data.get("needleFeedMode").asString
            )
        ) {
            needleFeedModeKey = data.get("needleFeedMode").asString
        }

        //铺行距
        if (data.has("lineSpacing") && !StringUtil.isBlank(
                data.get("lineSpacing").asString
            )
        ) {
            rowSpacingKey = data.get("lineSpacing").asString
            spinnerItem = "eachMiNumber"
            getCustomSpinnerItem(rowSpacingKey)
        }
        //胶水类型
        if (data.has("glueType") && !StringUtil.isBlank(
                data.get("glueType").asString
            )
        ) {
            glueTypeKey = data.get("glueType").asString
        }
        // For edits and copies, each silk row is enabled by its letter in the pattern and refilled
        // from the stored id: part 0, key_id, loads the silk for an edit under its slot letter,
        // and part 1 is recalculated for a copy. The first and second _ parts become tableCode and
        // stDefaultValue, and grade and material take the slot's part of their + or & lists: A the
        // first, B the second, C the third, D the fourth.
        if (operateState != 0) {//编辑状态或复制订单操作
            for (i1 in 0 until fieldList.size) {
                //按编织方式处理草迄A、B、C、D字段
                if (fieldList[i1].fieldName.toString() == "grassSilk1") {
                    //是否可编辑
                    fieldList[i1].addEditState =
                        if (weavingMethodContent.contains("A")) 1 else 0
                    if (weavingMethodContent.contains("A") && data.has("grassSilk1") && !PatternUtil.isJsonBlank(
                            data,
                            "grassSilk1"
                        )
                    ) {
                        if (data.get("grassSilk1").asString.contains("+-*/&")) {
                            fieldList[i1].inDefaultValue =
                                data.get("grassSilk1").asString.split("+-*/&")
                                    .get(1)//草迄ID
                            if (operateState == 1) {//编辑
                                getGrassPriceDetail(
                                    data.get("grassSilk1").asString.split("+-*/&").get(0),
                                    "A"
                                )
                            } else {//复制订单
                                getGrassCopyingCalculation(
                                    fieldList[i1].inDefaultValue.toString().split("_"),
                                    "grassSilk1",
                                    i1
                                )
                            }
                        }
                        if (!StringUtil.isBlank(fieldList[i1].inDefaultValue)) {
                            //草迄子项
                            fieldList[i1].stDefaultValue =
                                fieldList[i1].inDefaultValue.toString().split("_").get(1)
                            fieldList[i1].tableCode =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(0)//草迄material表ID
                            if (!PatternUtil.isJsonBlank(data, "grassGrade")) {
                                //草迄等级
                                fieldList[i1].tableName =
                                    splitString(
                                        data.get("grassGrade").asString,
                                        arrayOf("+", "&")
                                    ).get(0)
                            }
                            if (!PatternUtil.isJsonBlank(data, "grassSilkMaterial")) {
                                //实际草迄材料
                                fieldList[i1].realFieldName =
                                    splitString(
                                        data.get("grassSilkMaterial").asString,
                                        arrayOf("+", "&")
                                    ).get(
                                        0
                                    )
                            }

                        }
                    }
                    adapter.notifyItemChanged(i1)
                }

                if (fieldList[i1].fieldName.toString() == "grassSilk2") {
                    //是否可编辑
                    fieldList[i1].addEditState =
                        if (weavingMethodContent.contains("B")) 1 else 0
                    if (weavingMethodContent.contains("B") && data.has("grassSilk2") && !PatternUtil.isJsonBlank(
                            data,
                            "grassSilk2"
                        )
                    ) {
                        if (data.get("grassSilk2").asString.contains("+-*/&")) {
                            fieldList[i1].inDefaultValue =
                                data.get("grassSilk2").asString.split("+-*/&")
                                    .get(1)//草迄ID
                            if (operateState == 1) {//编辑
                                getGrassPriceDetail(
                                    data.get("grassSilk2").asString.split("+-*/&").get(0),
                                    "B"
                                )
                            } else {//复制订单
                                getGrassCopyingCalculation(
                                    fieldList[i1].inDefaultValue.toString().split("_"),
                                    "grassSilk2",
                                    i1
                                )
                            }
                        }
                        if (!StringUtil.isBlank(fieldList[i1].inDefaultValue)) {
                            //草迄子项
                            fieldList[i1].stDefaultValue =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(1)
                            fieldList[i1].tableCode =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(0)//草迄material表ID
                            if (!PatternUtil.isJsonBlank(data, "grassGrade")) {
                                //草迄等级
                                fieldList[i1].tableName =
                                    splitString(
                                        data.get("grassGrade").asString,
                                        arrayOf("+", "&")
                                    ).get(1)
                            }
                            if (!PatternUtil.isJsonBlank(data, "grassSilkMaterial")) {
                                //实际草迄材料
                                fieldList[i1].realFieldName =
                                    splitString(
                                        data.get("grassSilkMaterial").asString,
                                        arrayOf("+", "&")
                                    ).get(
                                        1
                                    )

                            }
                        }
                    }
                    adapter.notifyItemChanged(i1)
                }

                if (fieldList[i1].fieldName.toString() == "grassSilk3") {
                    //是否可编辑
                    fieldList[i1].addEditState =
                        if (weavingMethodContent.contains("C")) 1 else 0
                    if (weavingMethodContent.contains("C") && data.has("grassSilk3") && !PatternUtil.isJsonBlank(
                            data,
                            "grassSilk3"
                        )
                    ) {
                        if (data.get("grassSilk3").asString.contains("+-*/&")) {
                            fieldList[i1].inDefaultValue =
                                data.get("grassSilk3").asString.split("+-*/&")
                                    .get(1)//草迄ID
                            if (operateState == 1) {//编辑
                                getGrassPriceDetail(
                                    data.get("grassSilk3").asString.split("+-*/&").get(0),
                                    "C"
                                )
                            } else {//复制订单
                                getGrassCopyingCalculation(
                                    fieldList[i1].inDefaultValue.toString().split("_"),
                                    "grassSilk3",
                                    i1
                                )
                            }
                        }
                        if (!StringUtil.isBlank(fieldList[i1].inDefaultValue)) {
                            //草迄子项
                            fieldList[i1].stDefaultValue =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(1)
                            fieldList[i1].tableCode =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(0)//草迄material表ID
                            if (!PatternUtil.isJsonBlank(data, "grassGrade")) {
                                //草迄等级
                                fieldList[i1].tableName =
                                    splitString(
                                        data.get("grassGrade").asString,
                                        arrayOf("+", "&")
                                    ).get(2)
                            }
                            if (!PatternUtil.isJsonBlank(data, "grassSilkMaterial")) {
                                //实际草迄材料
                                fieldList[i1].realFieldName =
                                    splitString(
                                        data.get("grassSilkMaterial").asString,
                                        arrayOf("+", "&")
                                    ).get(
                                        2
                                    )

                            }
                        }
                    }
                    adapter.notifyItemChanged(i1)
                }

                if (fieldList[i1].fieldName.toString() == "grassSilk4") {
                    //是否可编辑
                    fieldList[i1].addEditState =
                        if (weavingMethodContent.contains("D")) 1 else 0
                    if (weavingMethodContent.contains("D") && data.has("grassSilk4") && !PatternUtil.isJsonBlank(
                            data,
                            "grassSilk4"
                        )
                    ) {
                        if (data.get("grassSilk4").asString.contains("+-*/&")) {
                            fieldList[i1].inDefaultValue =
                                data.get("grassSilk4").asString.split("+-*/&")
                                    .get(1)//草迄ID
                            if (operateState == 1) {//编辑
                                getGrassPriceDetail(
                                    data.get("grassSilk4").asString.split("+-*/&").get(0),
                                    "D"
                                )
                            } else {//复制订单
                                getGrassCopyingCalculation(
                                    fieldList[i1].inDefaultValue.toString().split("_"),
                                    "grassSilk4",
                                    i1
                                )
                            }
                        }
                        if (!StringUtil.isBlank(fieldList[i1].inDefaultValue)) {
                            //草迄子项
                            fieldList[i1].stDefaultValue =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(1)
                            fieldList[i1].tableCode =
                                fieldList[i1].inDefaultValue.toString().split("_")
                                    .get(0)//草迄material表ID
                            if (!PatternUtil.isJsonBlank(data, "grassGrade")) {
                                //草迄等级
                                fieldList[i1].tableName =
                                    splitString(
                                        data.get("grassGrade").asString,
                                        arrayOf("+", "&")
                                    ).get(3)
                            }
                            if (!PatternUtil.isJsonBlank(data, "grassSilkMaterial")) {
                                //实际草迄材料
                                fieldList[i1].realFieldName =
                                    splitString(
                                        data.get("grassSilkMaterial").asString,
                                        arrayOf("+", "&")
                                    )
                                        .get(
                                            3
                                        )

                            }
                        }
                    }
                    adapter.notifyItemChanged(i1)
                }
                // Positions of rows that later steps write to are recorded in the same pass.
                if (fieldList[i1].fieldName.toString() == "salesQuotation") salesQuotationPosition =
                    i1
                if (fieldList[i1].fieldName == "productModel") productModelPosition = i1
                if (fieldList[i1].fieldName == "lawnPrices") lawnPricesPosition = i1
                if (fieldList[i1].fieldName == "buttomThickness") bottomThicknessPosition = i1

            }
        }
    }

    //正则匹配相同字符切割字符串
    fun splitString(input: String, delimiters: Array<String>): List<String> {
        // Splits on any of the delimiters: each quoted delimiter is followed by a lazy .*? that
        // matches nothing, so the split happens on the delimiter alone. Example: g1+g2&g3 with +
        // and & gives g1, g2, g3. Empty input gives an empty list.
        if (input.isEmpty()) return emptyList()
        val regex = delimiters.joinToString("|") { Pattern.quote(it) + ".*?" }
        return input.split(regex.toRegex())
    }

    /**
     * Stores a copy of the row's first formula list per position and returns a one-element list
     * with entry index of that copy, so a later call can still select the other formula. An index
     * past the stored list throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> pickExFactoryFormula(position: Int, current: List<T>, index: Int): ArrayList<T> {
        val all = exFactoryFormulaMap.getOrPut(position) { ArrayList(current) } as List<T>
        return arrayListOf(all[index])
    }

    /**
     * Replays a silk pick for a copied bill without the dialog: the same writes as dialog type 2
     * except the custom rows. Its parameters shadow currentPosition and spinnerItem, so those
     * class fields stay unchanged.
     */
    private fun simulateClickGrass(currentPosition: Int, spinnerItem: String, bean: PriceListSpinnerBean) {
        fieldList[currentPosition].inDefaultValue =
            "${bean.grassSeries}_${bean.dtexCode}_${bean.grassColor}_${bean.grassLevel}_${bean.curvature}_${bean.shares}"
        fieldList[currentPosition].defaultValueId =
            "${bean.key_id}+-*/&${bean.grassSeries}_${bean.dtexCode}_${bean.grassColor}_${bean.curvature}_${bean.shares}"
        fieldList[currentPosition].stDefaultValue = bean.dtexCode
        fieldList[currentPosition].tableCode = bean.grassSeries
        fieldList[currentPosition].tableName = bean.grasscategory
        fieldList[currentPosition].realFieldName = bean.grassMaterial  // 对应的原材料

        when (spinnerItem) {
            // 使用建议
            "grassSilk1" -> {
                grassSilkItemMap["A"] = bean
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "grassSilk1Advice") {
                        fieldList[index].inDefaultValue = bean.useAdvise
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCost1") {    // 纱线运费
                        fieldList[index].inDefaultValue = bean.grassCost
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCoefficient1") {    // 牵出系数
                        fieldList[index].inDefaultValue = bean.markFactor
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "grassPrice1") {    // 纱线单价
                        fieldList[index].inDefaultValue =
                            if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                        adapter.notifyItemChanged(index)
                    }
                }
                setTriggerCount("dosage1")
                setTriggerCount("grassa")
            }
            "grassSilk2" -> {
                grassSilkItemMap["B"] = bean
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "grassSilk2Advice") {
                        fieldList[index].inDefaultValue = bean.useAdvise
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCost2") {    // 纱线运费
                        fieldList[index].inDefaultValue = bean.grassCost
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCoefficient2") {    // 牵出系数
                        fieldList[index].inDefaultValue = bean.markFactor
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "grassPrice2") {    // 纱线单价
                        fieldList[index].inDefaultValue =
                            if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                        adapter.notifyItemChanged(index)
                    }
                }
                setTriggerCount("dosage2")
                setTriggerCount("grassb")
            }
            "grassSilk3" -> {
                grassSilkItemMap["C"] = bean
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "grassSilk3Advice") {
                        fieldList[index].inDefaultValue = bean.useAdvise
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCost3") {    // 纱线运费
                        fieldList[index].inDefaultValue = bean.grassCost
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCoefficient3") {    // 牵出系数
                        fieldList[index].inDefaultValue = bean.markFactor
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "grassPrice3") {    // 纱线单价
                        fieldList[index].inDefaultValue =
                            if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                        adapter.notifyItemChanged(index)
                    }
                }
                setTriggerCount("dosage3")
                setTriggerCount("grassc")
            }
            "grassSilk4" -> {
                grassSilkItemMap["D"] = bean
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "grassSilk4Advice") {
                        fieldList[index].inDefaultValue = bean.useAdvise
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCost4") {    // 纱线运费
                        fieldList[index].inDefaultValue = bean.grassCost
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "silkCoefficient4") {    // 牵出系数
                        fieldList[index].inDefaultValue = bean.markFactor
                        adapter.notifyItemChanged(index)
                    }
                    if (fieldList[index].fieldName == "grassPrice4") {    // 纱线单价
                        fieldList[index].inDefaultValue =
                            if (StringUtil.isBlank(bean._convert.grassPrice)) "0" else bean._convert.grassPrice
                        adapter.notifyItemChanged(index)
                    }
                }
                setTriggerCount("dosage4")
                setTriggerCount("grassd")
            }
        }
        adapter.notifyItemChanged(currentPosition)

        /// 记录每个纱线位置选中的规格
        when (spinnerItem) {
            "grassSilk1" -> grassSilkMap["A"] = bean.dtexCode
            "grassSilk2" -> grassSilkMap["B"] = bean.dtexCode
            "grassSilk3" -> grassSilkMap["C"] = bean.dtexCode
            "grassSilk4" -> grassSilkMap["D"] = bean.dtexCode
        }

        /// 编织方式纱线的替换
        var calculateFormula = weavingMethodContent
        if (!StringUtil.isBlank(calculateFormula) && grassSilkMap.isNotEmpty()) {
            if (weavingMethodContent.contains("A") && grassSilkMap.containsKey("A")) {
                calculateFormula = calculateFormula.replace("A", "${grassSilkMap["A"]}", ignoreCase = true)
            }
            if (weavingMethodContent.contains("B") && grassSilkMap.containsKey("B")) {
                calculateFormula = calculateFormula.replace("B", "${grassSilkMap["B"]}", ignoreCase = true)
            }
            if (weavingMethodContent.contains("C") && grassSilkMap.containsKey("C")) {
                calculateFormula = calculateFormula.replace("C", "${grassSilkMap["C"]}", ignoreCase = true)
            }
            if (weavingMethodContent.contains("D") && grassSilkMap.containsKey("D")) {
                calculateFormula = calculateFormula.replace("D", "${grassSilkMap["D"]}", ignoreCase = true)
            }

            if (!(calculateFormula.contains("A") || calculateFormula.contains("B") || calculateFormula.contains("C")
                        || calculateFormula.contains("D"))) {
                dtexCount = countGrassSilkDTEX(calculateFormula)
                // 实际纱线规格
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "dtexActual") {
                        fieldList[index].inDefaultValue = "$dtexCount"

                        adapter.notifyItemChanged(index)
                        break
                    }
                }
            }
        }

        /// 按已选纱线逐个联动
        if (grassSilkList.size > 0 && needleFeedModeKey != "") {
            for ((key, value) in grassSilkItemMap) {
                if (key == "A") grassSilkItemLink(value, 1)
                if (key == "B") grassSilkItemLink(value, 2)
                if (key == "C") grassSilkItemLink(value, 3)
                if (key == "D") grassSilkItemLink(value, 4)
            }
        }
        /// 根据已选纱线设置布草等级、标准和批号
        if (grassSilkItemMap.isNotEmpty()) {
            val gradeTemp: MutableMap<String, Int> = mutableMapOf<String, Int>()
            var standardTypeGrade = "2"
            for ((key, value) in grassSilkItemMap) {
                when (value.grassLevel) {
                    "A" -> gradeTemp[key] = 4
                    "B" -> gradeTemp[key] = 3
                    "C" -> gradeTemp[key] = 2
                    else -> gradeTemp[key] = 1
                }
                if (value.standardType == "1") standardTypeGrade = "1"
                if (!StringUtil.isBlank(value.batchNum) && batchNum == "") {
                    batchNum = value.batchNum
                }
            }

            var maxGrade = 0
            var maxGradeKey = ""
            for ((key, value) in gradeTemp) {
                if (value > maxGrade) {
                    maxGrade = value
                    maxGradeKey = key
                }
            }

            this.maxGrade = when (maxGradeKey) {
                "A" -> 1
                "B" -> 2
                "C" -> 3
                else -> 4
            }

            for (index in fieldList.indices) {
                if (fieldList[index].fieldName == "lawnGrade") {
                    // 布草等级
                    fieldList[index].inDefaultValue = grassSilkItemMap[maxGradeKey]?.grassLevel

                    adapter.notifyItemChanged(index)
                }
                if (dosageMap.isNotEmpty()) {
                    if (fieldList[index].fieldName == "maxDosage") {
                        // 最大全密度
                        fieldList[index].inDefaultValue = dosageMap["dosage${this.maxGrade}"]

                        adapter.notifyItemChanged(index)
                    }
                }
                if (grassSilkItemMap.containsKey(maxGradeKey)) {
                    if (fieldList[index].fieldName == "maxCoefficient") {    // 全密度牵出系数
                        fieldList[index].inDefaultValue = grassSilkItemMap[maxGradeKey]?.markFactor

                        adapter.notifyItemChanged(index)
                        /// 簇绒费用
                        setTriggerCount("tuftingCost")
                    }
                }

                if (fieldList[index].fieldName == "lawnStandard") {    // 布草标准
                    if (standardTypeGrade == "1") {
                        fieldList[index].inDefaultValue = "基本款"
                        fieldList[index].defaultValueId = "1"

                        adapter.notifyItemChanged(index)
                    } else {
                        fieldList[index].inDefaultValue = "常规款"
                        fieldList[index].defaultValueId = "2"

                        adapter.notifyItemChanged(index)
                    }
                }
                if (fieldList[index].fieldName == "batchNum") {    // 批号
                    fieldList[index].inDefaultValue = batchNum

                    adapter.notifyItemChanged(index)
                }
            }
            /// 刷新底涂的值
            getBottomThickness(standardTypeGrade, "grassSilkSales")
        }
        /// 产品命名
        setProductNaming()
    }

    private fun setGrassSilkHeight() {
        /// 延迟刷新纱线高度
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (!StringUtil.isBlank(grassHeight1Content)) {
                for (index in fieldList.indices) {
                    if (fieldList[index].fieldName == "grassSilkHeight2") {
                        if (isHeightKey == "1") {
                            if (weavingMethodContent == "A+B&C" || weavingMethodContent == "A+B") {
                                val float2 = grassHeight1Content.toFloat() - customint1Key
                                /// 重新给高度填充值
                                fieldList[index].inDefaultValue = "$float2"
                            } else if (!(weavingMethodContent == "A+B&C" || weavingMethodContent == "A+B" || weavingMethodContent == "A&B+C" || weavingMethodContent == "A&B+C&D")) {
                                fieldList[index].inDefaultValue = "0"
                            }
                            fieldList[index].addEditState = 1
                        } else {
                            fieldList[index].inDefaultValue = grassHeight1Content
                            fieldList[index].addEditState = 0
                        }
                        adapter.notifyItemChanged(index)
                    }

                    if (fieldList[index].fieldName == "grassSilkHeight3") {
                        if (isHeightKey == "1") {
                            if (weavingMethodContent == "A&B+C" || weavingMethodContent == "A&B+C&D") {
                                val float2 = grassHeight1Content.toFloat() - customint1Key
                                /// 重新给高度填充值
                                fieldList[index].inDefaultValue = "$float2"
                            }
                            fieldList[index].addEditState = 1
                        } else {
                            fieldList[index].inDefaultValue = grassHeight1Content
                            fieldList[index].addEditState = 0
                        }
                        adapter.notifyItemChanged(index)
                    }

                    if (fieldList[index].fieldName == "grassSilkHeight4") {
                        if (isHeightKey == "1") {
                            if (weavingMethodContent == "A&B+C&D") {
                                val float2 = grassHeight1Content.toFloat() - customint1Key
                                /// 重新给高度填充值
                                fieldList[index].inDefaultValue = "$float2"
                            }
                            fieldList[index].addEditState = 1
                        } else {
                            fieldList[index].inDefaultValue = grassHeight1Content
                            fieldList[index].addEditState = 0
                        }
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }, 200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Picked images and files are uploaded with the current storage settings, and
        // uploadImageSuccess adds them to the row at currentPosition. Request codes 0 and 1
        // resolve a path from the uri; other codes go through ZFileContent.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                /// 相机
                0, 1 -> {
                    val uri = data!!.data
                    val cameImage = UriToPathUtils.getPathByUri(mContext, uri)
                    Log.e("qsd", "cameImage==$cameImage")
                    cameImage?.let {
                        uploadFilePresenter.uploadImage(0, oss, it)
                    }
                }
                /// 文件选择
                else -> {
                    if (data != null) {
                        val selectData = ZFileContent.getZFileHelp().getSelectData(mContext, requestCode, resultCode, data)
                        if (selectData.size > 0) {
                            val filePath = selectData[0].filePath
                            uploadFilePresenter.uploadImage(0, oss, filePath)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoading(content: String, code: Int) {

    }

    override fun uploadProgressSuccess(code: Int, currentSize: Long, totalSize: Long) {

    }
}
