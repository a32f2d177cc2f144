package com.fm.mxemail.views.bill.activity

import android.util.Log
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.main.contract.UploadFileContract

class NewBillAddPriceActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, UploadFileContract.View {

    /**
     * These keys start empty. A filter built before one is chosen sends "" or a list holding "".
     */
    private var factoryKey: String = ""//工厂key

    private var rowSpacingKey: String = ""//行距key

    private var glueTypeKey: String = ""//胶类型

    private var totalSilkMeterKey: String = ""//总丝米数

    private var batchNum: String = ""//批号

    /**
     * 获取建议指导价(很多功能合并，每一种重新其对应功能)
     */
    private fun getBottomThickness(key: String, spinnerSpecialName: String) {
        // Builds one query against getNewBillPriceStructList. The module code and selection
        // conditions depend on spinnerSpecialName, and the rest of the body is the same for every
        // module.
        val params = LinkedHashMap<String, Any?>()
        params["recoveryFlag"] = false
        val page = LinkedHashMap<String, Any?>()
        // Only the first page is requested, limited to App.config.pageSize rows.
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
        // A spinnerSpecialName matching no branch still posts the request, with no moduleCode and
        // an empty selection list.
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
                params["moduleCode"] = "NewCP007"
                selectionItem["fieldId"] = "1824012"
                selectionItem["operatorId"] = "7"
                // Conditions with operator "7" take a one-element list here. Operators "1", "25"
                // and "26" take a plain string.
                selectionItem["itemValue"] = arrayListOf(key)

                val selectionItem1 = LinkedHashMap<String, Any?>()
                selectionItem1["fieldId"] = "1824011"//所属工厂
                selectionItem1["operatorId"] = "7"
                selectionItem1["itemValue"] = arrayListOf(factoryKey)

                val selectionItem2 = LinkedHashMap<String, Any?>()
                selectionItem2["fieldId"] = "1824014"//总丝米数
                selectionItem2["operatorId"] = "26"
                selectionItem2["itemValue"] = totalSilkMeterKey

                // Total silk meters is sent twice, against field 1824014 with operator "26" and
                // against 1824015 with operator "25", so both conditions filter on the same value.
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

                // As with the tufting module, key is matched against two fields, 1825020 with
                // operator "26" and 1825021 with operator "25".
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
                params["moduleCode"] = "NewCP013"
                selectionItem["fieldId"] = "1831018"
                selectionItem["operatorId"] = "7"
                selectionItem["itemValue"] = arrayListOf(key)

                selectionItemList.add(selectionItem)
            }
            "grassSilkSales"//草丝销售模块
            -> {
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
                    // With no batch selected, the batch condition is still sent, with operator "5"
                    // instead of "1" and the empty batchNum as its value. Either way it goes into
                    // the list ahead of the factory and key conditions.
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

        // Results are ordered by create_date, newest first.
        val orderBy = LinkedHashMap<String, Any?>()
        orderBy["desc"] = "desc"
        orderBy["realFieldName"] = "create_date"
        orderBy["tableCode"] = "1"
        params["orderBy"] = orderBy
        // The spinner name is sent along in the body together with the filters.
        params["specialSpinnerItem"] = spinnerSpecialName

        mPresenter.postRequestObjectAsBody(14, params, HttpManager.URLRequestObjectAsBodyKey.getNewBillPriceStructList)
    }

    private fun getGrassPriceDetail(ownerId: String, billCode: String) {
        val params = LinkedHashMap<String, Any?>()
        params["masterKeyId"] = ownerId
        params["moduleCode"] = "NewCP003"
        params["structId"] = "1"
        params["desensitizeFlag"] = true
        params["isNewArchCompany"] = true
        params["grassType"] = billCode
        mPresenter.postRequestArrayAsBody(17, params, HttpManager.URLRequestArrayAsBodyKey.getNewQuotationDetailFieldShow)
    }

    /**
     * chooseBinningBean needs at least five entries in this order: series, dtex code, color,
     * curvature, shares. A shorter list throws IndexOutOfBoundsException before any request is
     * sent.
     */
    private fun getGrassCopyingCalculation(chooseBinningBean: List<String>, billCode: String, grasPosition: Int) {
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
        App.hideLoading()
    }

    /**
     * Hides the loading indicator before reporting, so it never stays up after an error. A blank
     * message is logged but not shown as a toast.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        Log.i("error", "ERROR:" + msg + code)

        if (!StringUtil.isBlank(msg)) {
            ToastUtil.show(mContext, msg)
        }
    }
}
