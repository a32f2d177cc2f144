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

class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View {

    /**
     * The binding is inflated on first access, which getLayoutId triggers.
     */
    private val inflate by lazy { ActivityNewBillAddPriceBinding.inflate(layoutInflater) }

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Created on first use, not with the activity.
     */
    private val uploadFilePresenter by lazy {
        UploadFilePresenter(this)
    }
    private var isNoEdit = false//字段锁定时不可用点击
    private var isLanguageEn = false
    private var spinnerDialog:PriceListSpinnerDialog ?= null
    private var screenState = 0 //报价单状态 0未确认 1已确认
    private var operateState = 0 //0新增  1修改
    private var dtexCount = 0.0 //dtex总求和值
    private var maxGrade: Int = 0 //最高层级
    private var currentPosition = 0//点击的tab下标
    private var insideIndex = 0//点击的tab内数组的下标
    private var customNameIndex = 0 //产品名称的参数位置
    private var customint1Key = 0f //吨克重
    private var webPosition = 0 //查看资料点击的position
    private var lawnPricesPosition = 0 //草+克重/草+unit克重 的View的下标
    private var productModelPosition = 0 //云南1价格 提交时 价格型号相同是合并的下标
    private var bottomThicknessPosition = 0 //底层厚度的View的下标
    private var salesQuotationPosition = 0 //工序价格+销售报价 栏位合计下标
    private var isSeeMust = false  //点击查看带入规划的场景下 必填为查看状态
    private var scanDialog: CardScanContentDialog? = null
    private var pvTime: TimePickerView? =null
    /**
     * Stays empty when no cached rates exist or none has currency code USD.
     */
    private var cnyExRate = "" //汇率
    private var currencyRate: CurrencyRateBean? = null //汇率

    private var screenList = arrayListOf<CustomAddListBean.ViewFieldList>()//主页面的数据
    private var fieldList = arrayListOf<CustomAddListBean.ViewFieldList>()//展开后字段的数据
    private var adapter = NewBillAddPriceStyleAdapter()
    private var moduleFlag = ""
    private var allSpinnerDataMaps: MutableMap<String, ArrayList<JsonObject>> = mutableMapOf()
    private var data = JsonObject()
    private val paramsBill: MutableMap<String, Any> = mutableMapOf()

    private var areaId = ""
    private var countryId = ""
    private var provinceId = ""
    private var cityId = ""
    private var townId = ""
    private var customCtId = ""
    private val scanContentList = arrayListOf<String>()
    private var oss = OssTokenResponse()

    private var weavingMethodList = arrayListOf<PriceListSpinnerBean>()// 专用拉取弹框数据
    private var dialog: CustomSpinnerSearchDialog? = null//自定义spinner
    private var spinnerItem = ""//自定义spinner的名称  和专用的spinner公用
    //编织方式
    private var grassSilkList = arrayListOf<PriceListSpinnerBean>()
    private var grassLimitList = arrayListOf<PriceListSpinnerBean>()
    private var grassSilkItemMap: MutableMap<String, PriceListSpinnerBean?> = mutableMapOf()
    private var weavingMethodContent = ""
    private var weavingMethodKey = ""
    private var grassSilkMap: MutableMap<String, String?> = mutableMapOf()
    private var weavingTypeKey = ""
    private var backGlueModeList = arrayListOf<PriceListSpinnerBean>()
    private var widthClothList = arrayListOf<PriceListSpinnerBean>()
    private var releaseDaysList = arrayListOf<PriceListSpinnerBean>()
    private var baseClothNameList = arrayListOf<PriceListSpinnerBean>()
    private var glueTypeList = arrayListOf<PriceListSpinnerBean>()

    private var paperCoreList = arrayListOf<PriceListSpinnerBean>()//纸芯内经
    private var paperThicksList = arrayListOf<PriceListSpinnerBean>()//复合切割纸管厚度(mm)
    private var factoryKey = ""
    private var backGlueModeKey = ""//背胶方式
    private var breathKey = ""//透气性
    private var baseClothNameKey = ""//底布类型
    private var needleFeedModeKey = ""//进针方式
    private val dosageMap = mutableMapOf<String, String>()//用量组件
    private var totalSilkMeterKey = ""//总卷米的key
    private var rowSpacingKey = ""//行距的key
    private var glueTypeKey = ""//纸箱规格
    private var batchNum = ""
    /**
     * New quotations default to USD until a value is picked.
     */
    private var quotationCurKey = "USD"//报价单币种
    private var isHeightKey = "0"//供应商提供样品 0否 1是
    private var grassHeight1Content = ""//草价格1的content
    private var declareTypeKey = ""//报关类型

    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar row is hidden, and toolLay is sized to the status bar height so it keeps
        // only that strip, painted white.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        initData()
        // initData and setOnClick run first; the cache key and request below use moduleFlag as it
        // stands after these calls.
        setOnClick()
        // use the cached field layout when present, otherwise request it
        if (DataHolder.getInstance().retrieveData(moduleFlag + "CacheNewAdd0") != null) {
            // The cached value is cast straight to JsonObject, so anything else stored under this
            // key throws here.
            getListCacheData(DataHolder.getInstance().retrieveData(moduleFlag + "CacheNewAdd0") as JsonObject)
        } else {
            getListData(moduleFlag)
        }
        if (DataHolder.getInstance().retrieveData("OssConfigCacheData") != null) {
            // oss keeps its default empty instance until a cached config is found or
            // getUpLoadConfigure returns one.
            oss = DataHolder.getInstance().retrieveData("OssConfigCacheData") as OssTokenResponse
        } else {
            getUpLoadConfigure()
        }
        // This stays above the currency-rate block because the early return there would skip any
        // call placed after it.
        initSingleDialog()
        // take the USD rate from the cached currency rates
        if (DataHolder.getInstance().retrieveData("CurrencyRateData") != null) {
            currencyRate = DataHolder.getInstance().retrieveData("CurrencyRateData") as CurrencyRateBean?
            if (!ListUtils.isEmpty(currencyRate?.list)) {
                val rateList = currencyRate?.list
                if (rateList != null) {
                    for (i in 0 until rateList.size) {
                        if (rateList[i].currencyCode == "USD") {
                            cnyExRate = rateList[i].cnyExRate
                            // This return leaves loadData, not just the loop, so the first USD
                            // entry wins and nothing placed after this block would run.
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * The moduleFlag parameter shadows the field. operateState 1 asks for the edit layout and any
     * other value asks for the new-add layout. pageId is always "1" and request code 1 goes to the
     * presenter.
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
     * Both dialogs are built once per loadData and only pass their selections on to the handler
     * methods.
     */
    private fun initSingleDialog() {
        dialog = CustomSpinnerSearchDialog(mActivity)
        dialog?.setCancelable(true)
        dialog?.setCreateListener { content, key, ctId, obj ->
            onSpinnerSearchCreate(content, key, ctId, obj)
        }
        spinnerDialog = PriceListSpinnerDialog(mContext)
        spinnerDialog?.setCreateListener { bean, i ->
            onPriceListSpinnerCreate(bean, i)
        }
    }
}
