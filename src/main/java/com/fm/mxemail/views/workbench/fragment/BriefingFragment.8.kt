package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.ToastUtil
import com.google.gson.JsonObject

class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * These lateinit fields must be set before any request method reads them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var targets: ArrayList<JsonObject>
    private var part2Depart: String = ""
    private var part4Sort: String = "0"
    private var part4Year: Int = 2022
    private var part4Depart: String = ""
    private lateinit var part4ProgressList: ArrayList<BriefingRankBean>
    private var part5Cur: Int = 0
    private var part5Sort: Int = 0
    private lateinit var part5MonthList: ArrayList<String>
    private lateinit var part5TargetId: String
    private var part7Cur: Int = 0
    private var part7ListSort: Int = 0
    private lateinit var part7TargetId: String
    private var part7TimeCode: String = "month"
    private var part7TimeCode2: String = "4"
    private var part7MonthList: String = "4"
    internal var part11Year: Int = 2022
    private var personOrDept = 0//0:个人，1:部门
    private lateinit var ownerCtId: String
    private lateinit var ownerDeptKey: String
    private var top10FieldId: Int = 0
    private var customDistFieldId: Int = 0
    private var monthlyTrendFieldId: Int = 0
    private lateinit var customDistInterval: String
    private lateinit var monthlyTrendInterval: String
    private var tabIndex: Int = 0
    private var year = 0
    private var defaultYear = 0
    private lateinit var dictCode: String



    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    /**
     * Loading is hidden on error as well as on stop, so a failed request never leaves the spinner
     * showing.
     */
    override fun showErrorMsg(msg: String, code: Int) {
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    private fun getBriefingCompanyProgress() {
        // The list is emptied before one request goes out per target; with no targets, nothing is
        // sent and the list stays empty.
        part4ProgressList.clear()
        for (item in targets) {
            val obj = item.asJsonObject
            getBriefingSalesTargetDetail(obj, 0)
        }
    }

    private fun getBriefingCompanyRank() {
        val param = mutableMapOf<String, Any>()
        // This uses defaultYear rather than the selected year.
        param["year"] = defaultYear
        param["cur"] = part5Cur
        param["sort"] = part5Sort
        param["monthList"] = part5MonthList
        param["isNewArchCompany"] = true
        param["configId"] = part5TargetId
        mPresenter.postRequestArrayAsBody(9, param, HttpManager.URLRequestArrayAsBodyKey.getBriefingDepartmentRank)
    }

    private fun getBriefingPart6Data(statId: String) {
        val param = mutableMapOf<String, Any>()
        param["statId"] = statId
        param["isNewArchCompany"] = true
        // statId "3" is answered per staff member, and every other statId per department key.
        if (statId == "3") {
            param["staffId"] = ownerCtId
            mPresenter.getRequestObjectAsQuery(10, param, HttpManager.URLRequestObjectAsQueryMap.getBriefingPartData)
        } else {
            param["dkey"] = ownerDeptKey
            mPresenter.getRequestObjectAsQuery(10, param, HttpManager.URLRequestObjectAsQueryMap.getBriefingPartDeptData)
        }
    }

    private fun getMonthTop10Rank() {
        val param = mutableMapOf<String, Any>()
        param["fieldId"] = top10FieldId
        param["size"] = 500
        param["dkey"] = ownerDeptKey
        param["isNewArchCompany"] = true
        param["interval"] = part7TimeCode
        // A fieldId of 5 switches to the department rank POST under request code 19; any other
        // fieldId uses the top 10 query under code 11, so responses are told apart by code.
        if (top10FieldId == 5) {
            param["cur"] = part7Cur
            param["salesSort"] = part7ListSort
            param["year"] = year
            // A month list goes out only when part7TimeCode2 is not "4"; a value such as "1,2,3"
            // is split on commas into ["1", "2", "3"].
            if (part7TimeCode2 != "4") {
                val monthList = arrayListOf<String>()
                part7MonthList.split(",").forEach {
                    monthList.add(it)
                }
                param["monthList"] = monthList
            }
            // This replaces the interval set from part7TimeCode above, so the rank request carries
            // part7TimeCode2 instead.
            param["interval"] = part7TimeCode2
            param["sort"] = 0
            param["isV5"] = true
            param["isV5AndNewMail"] = true
            param["dKey"] = ownerDeptKey
            param["configId"] = part7TargetId
            mPresenter.postRequestArrayAsBody(19, param, HttpManager.URLRequestArrayAsBodyKey.getBriefingDepartmentRank)
        } else {
            mPresenter.getRequestObjectAsQuery(11, param, HttpManager.URLRequestObjectAsQueryMap.getBriefingMonthTop10Rank)
        }
    }

    private fun getBriefingCustomDistribution() {
        val param = mutableMapOf<String, Any>()
        param["fieldId"] = customDistFieldId
        param["dictCode"] = dictCode
        param["interval"] = customDistInterval
        param["isNewArchCompany"] = true
        // The id key must match the endpoint below: staffId goes to the person endpoint, and dkey
        // to the department one.
        if (personOrDept == 0) param["staffId"] = ownerCtId else param["dkey"] = ownerDeptKey
        mPresenter.getRequestObjectAsQuery(12, param, if (personOrDept == 1) HttpManager.URLRequestObjectAsQueryMap.getBriefingCustomDistribution else HttpManager.URLRequestObjectAsQueryMap.getBriefingPersonCustomDistribution)
    }

    private fun getBriefingActiveLevel() {
        val param = mutableMapOf<String, Any>()
        // The personal view uses statId 5 on the part data endpoint, while the department view
        // uses statId 13 on the active level endpoint.
        if (personOrDept == 0) {
            param["statId"] = 5
            param["staffId"] = ownerCtId
        } else {
            param["statId"] = 13
            param["dkey"] = ownerDeptKey
        }
        param["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(13, param, if (personOrDept == 1) HttpManager.URLRequestObjectAsQueryMap.getBriefingActiveLevel else HttpManager.URLRequestObjectAsQueryMap.getBriefingPartData)
    }

    private fun getBriefingMonthlyTrend() {
        val param = mutableMapOf<String, Any>()
        param["statId"] = 7
        param["interval"] = monthlyTrendInterval
        param["fieldId"] = monthlyTrendFieldId
        param["staffId"] = ownerCtId
        param["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(14, param, HttpManager.URLRequestObjectAsQueryMap.getBriefingMonthlyTrend)
    }

    private fun getBriefingStructure() {
        val param = mutableMapOf<String, Any>()
        param["moduleCode"] = "WB001"
        param["type"] = "subordinate"
        mPresenter.getRequestArrayAsQuery(15, param, HttpManager.URLRequestArrayQueryMap.getOwnerChoiceList)
    }

    private fun getBriefingSalesTargetSetting() {
        val param = mutableMapOf<String, Any>()
        param["enabled"] = true
        param["isV5"] = true
        param["isV5AndNewMail"] = true
        param["pageNo"] = 1
        param["pageSize"] = 100
        param["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(16, param, HttpManager.URLRequestObjectAsBodyKey.getBriefingSalesTargetSetting)
    }

    // state 0 requests the company progress list, any other state the own/department target
    private fun getBriefingSalesTargetDetail(obj: JsonObject, state: Int) {
        val param = mutableMapOf<String, Any>()
        // Gson returns null for a missing member, so a target without keyId or currency throws
        // here.
        val configId = obj["keyId"].asString
        param["configId"] = configId
        // USD maps to cur 0, and any other currency maps to 1.
        param["cur"] = if (obj["currency"].asString == "USD") 0 else 1
        param["isV5"] = true
        param["isV5AndNewMail"] = true
        param["isNewArchCompany"] = true
        if (state == 0) {
            param["year"] = part4Year
            param["sort"] = part4Sort
            if (part4Depart != "") {
                param["dKey"] = part4Depart
            }
        } else {
            param["year"] = year
            param["sort"] = tabIndex
            // ctId is sent only on tab 0, and dKey falls back to the configured department key
            // when no department was picked.
            if (tabIndex == 0) param["ctId"] = App.getConfig().ctId
            val dKey = if (part2Depart == "") App.getConfig().deptKey else part2Depart
            param["dKey"] = dKey
        }
        // Request code 17 marks the company progress response and 18 the own/department target, so
        // the two answers to the same endpoint stay separate.
        mPresenter.postRequestObjectAsBody(if (state == 0) 17 else 18, param, HttpManager.URLRequestObjectAsBodyKey.getBriefingSalesTargetDetail)
    }

    private fun getBriefingCustomerObjective() {
        val param = mutableMapOf<String, Any>()
        param["year"] = part11Year
        param["pageNo"] = 1
        param["pageSize"] = 6
        param["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(20, param, HttpManager.URLRequestObjectAsBodyKey.getBriefingCustomerObjective)
    }

    private fun getBriefingComponents() {
        val param = mutableMapOf<String, Any>()
        param["staffId"] = App.getConfig().ctId
        param["isNewArchCompany"] = true
        mPresenter.getRequestObjectAsQuery(21, param, HttpManager.URLRequestObjectAsQueryMap.getBriefingComponents)
    }

}
