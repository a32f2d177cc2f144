package com.fm.mxemail.views.workbench.fragment

import android.graphics.Color
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.BriefingDatePickerDialog
import com.fm.mxemail.dialog.BriefingRankMoreTargetDialog
import com.fm.mxemail.dialog.BriefingTimeSelectDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.BriefingModuleBean
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.widget.SpinnerPopWindow
import com.google.gson.JsonObject

/**
 * Briefing page. Its state fields are grouped by the numbered part of the page they drive.
 */
class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    private var isLanguageEn = false

    private var moreListDialog: MoreListFillDialog? = null
    private var doClickType = 0


    // 第一部分
    private lateinit var monthList: ArrayList<String>
    private lateinit var part1SelectInterval: String

    // 第二部分
    private lateinit var part2ProgressList: ArrayList<BriefingRankBean>

    // 第三部分
    private var part3TimeCode: String = ""
    private var part3Cur: Int = 0
    private lateinit var part3Depart: String
    private var part3TargetId: String = ""
    private lateinit var targets: ArrayList<JsonObject>

    // 第五部分
    private var defaultYear = 0
    private var part5Sort = 0
    private lateinit var part5MonthList: java.util.ArrayList<String>

    // 第11部分
    private var datePart11Picker: BriefingDatePickerDialog? = null
    internal var part11Year = 0
    private var part11TimeContent = 0
    private var part11TimeState = 0
    private lateinit var part11LastId: String
    internal lateinit var part11Objectives: ArrayList<BriefingRankBean>
    private lateinit var ownerCtId: String // 负责人员CtId

    // 第12部分
    private lateinit var customDistList: ArrayList<BriefingModuleBean.DictsList>
    private lateinit var customDistTimeList: ArrayList<BriefingModuleBean.StatIntervalList>
    private var customDistFieldId: Int = 0
    private var partTimeSelectDialog: BriefingTimeSelectDialog? = null
    private lateinit var monthlyTrendTimeList: ArrayList<BriefingModuleBean.StatIntervalList>
    private lateinit var dictCode: String
    private val spinnerList = ArrayList<String>()
    private var mSpinerPopWindow: SpinnerPopWindow<String>? = null


    private fun initSpinner() {
        // The first three dictionaries belong to the fixed buttons rb1 to rb3. Only entries from
        // index 3 on go into the spinner, so with three or fewer dictionaries the spinner is
        // empty.
        for (u in 3 until customDistList.size) {
            spinnerList.add(if (isLanguageEn) customDistList[u].enDictName else customDistList[u].dictName)
        }
        mSpinerPopWindow = SpinnerPopWindow(mContext, spinnerList, 0) // Spinner的初始化
        mSpinerPopWindow!!.setOnItemClickListener { i ->
            mSpinerPopWindow!!.dismiss()
            // A spinner pick clears the highlight on rb1 to rb3 and moves it to the "more" item,
            // so only one choice looks selected.
            inflate.rb1.setBackgroundResource(0)
            inflate.rb2.setBackgroundResource(0)
            inflate.rb3.setBackgroundResource(0)
            inflate.rb1.setTextColor(Color.parseColor("#000000"))
            inflate.rb2.setTextColor(Color.parseColor("#000000"))
            inflate.rb3.setTextColor(Color.parseColor("#000000"))
            inflate.tvMore.setTextColor(Color.parseColor("#FE3058"))
            inflate.llyMore.setBackgroundResource(R.drawable.shape_solid_white2)
            inflate.tvMore.text = spinnerList[i]
            // Spinner position i maps to `customDistList[i + 3]` because of the three-entry offset
            // used when the spinner is filled.
            dictCode = customDistList[i + 3].dictCode
            getBriefingCustomDistribution()
        }
    }

    private fun getBriefingSpinnerTime() {
        val map = LinkedHashMap<String, Any>()
        map["isNewArchCompany"] = true
        // The first argument is the request code. Each request in this class uses its own code (1,
        // 2, 4, 5, 6, 7).
        mPresenter.getRequestArrayAsQuery(1, map, HttpManager.URLRequestArrayQueryMap.getBriefingSpinnerTime)
    }

    private fun getBriefingPartData(part1Interval: String) {
        val map = LinkedHashMap<String, Any>()
        map["statId"] = 1
        // The request reads the `part1SelectInterval` field, not the method parameter.
        map["interval"] = this.part1SelectInterval
        map["isNewArchCompany"] = true
        map["staffId"] = ownerCtId
        mPresenter.getRequestObjectAsQuery(2, map, HttpManager.URLRequestObjectAsQueryMap.getBriefingPartData)
    }

    private fun getBriefingMineProgress() {
        // The progress list is emptied before one detail request is issued per target, each with
        // type 1.
        part2ProgressList.clear()
        for (obj in targets) {
            getBriefingSalesTargetDetail(obj.asJsonObject, 1)
        }
    }

    private fun getBriefingDepartmentRank(){
        val map = LinkedHashMap<String, Any>()
        map["year"] = defaultYear
        map["cur"] = part3Cur
        // The department rank is always requested with sort 0 for `defaultYear`, filtered by
        // `monthList`, `part3Depart` and `part3TargetId`.
        map["sort"] = 0
        map["monthList"] = monthList
        map["dKey"] = part3Depart
        map["configId"] = part3TargetId
        mPresenter.postRequestArrayAsBody(4, map, HttpManager.URLRequestArrayAsBodyKey.getBriefingDepartmentRank)
    }

    private fun getShowSalesModuleCode(){
        val map = LinkedHashMap<String, Any>()
        map["companyId"] = App.getConfig().cid
        map["ctId"] = App.getConfig().ctId
        map["moduleCode"] = "NewSC018"
        // Asks for the module "NewSC018" together with its two function codes in one request.
        map["funCodeList"] = arrayListOf("NewSC01801","NewSC01802")
        map["isNewArchCompany"] = true
        mPresenter.postRequestArrayAsBody(5, map, HttpManager.URLRequestArrayAsBodyKey.getShowSalesModuleCode)
    }

    private fun getAllDepartmentsList(){
        val map = LinkedHashMap<String, Any>()
        map["dataType"] = "department"
        map["funType"] = "all"
        // Requests every department without cascading into sub-departments.
        map["deptCascade"] = false
        map["isNewArchCompany"] = true
        mPresenter.getRequestArrayAsQuery(6, map, HttpManager.URLRequestArrayQueryMap.getAccountList)
    }


    private fun getBriefingRemainRank(fieldId: Int){
        val map = LinkedHashMap<String, Any>()
        map["statId"] = 6
        map["interval"] = part3TimeCode
        map["fieldId"] = fieldId
        // Fixes the remaining-rank request to at most 10 rows for the part 3 interval and
        // department.
        map["size"] = 10
        map["dkey"] = part3Depart
        map["staffId"] = ownerCtId
        mPresenter.getRequestObjectAsQuery(7, map, HttpManager.URLRequestObjectAsQueryMap.getBriefingRemainRank)
    }

    companion object {
        // 按完成率降序，目标值为0时完成率记为0
        private fun compareTargetRatio(o1: BriefingRankBean?, o2: BriefingRankBean?): Int {
            val ratio1 = if (o1?.targetValue == 0.0) 0.0 else o1?.completionValue?.div(o1?.targetValue!!)
            val ratio2 = if (o2?.targetValue == 0.0) 0.0 else o2?.completionValue?.div(o2?.targetValue!!)
            return (ratio2)?.compareTo(ratio1!!)!!
        }

        // 按完成值降序
        private fun compareCompletionValue(o1: BriefingRankBean?, o2: BriefingRankBean?): Int {
            val value1 = if (o1?.completionValue == 0.0) 0.0 else o1?.completionValue!!
            val value2 = if (o2?.completionValue == 0.0) 0.0 else o2?.completionValue!!
            return value2.compareTo(value1)
        }

        /**
         * 选择时间的回调
         */
        @JvmStatic
        private fun onTimeSelected(fragment: BriefingFragment, content: String, target: List<String>) {
            fragment.partTimeSelectDialog!!.dismiss()
            fragment.inflate.tvPart5Time.text = content
            // Replaces the month list contents in place rather than assigning a new list, then
            // reloads the company rank with the new months.
            fragment.part5MonthList.clear()
            fragment.part5MonthList.addAll(target)
            fragment.getBriefingCompanyRank()
        }

        @JvmStatic
        private fun onPart5SortOneClick(fragment: BriefingFragment, v: View){
            // Only a change of sort order triggers a new request and restyles the tabs. Tapping
            // the tab that is already active does nothing.
            if (fragment.part5Sort != 1) {
                fragment.part5Sort = 1
                fragment.getBriefingCompanyRank()
                fragment.inflate.ivPart5Rb.setImageResource(R.mipmap.icon_briefing_left_part)
                fragment.inflate.tabPart5Rank1.setTextColor(Color.parseColor("#FB2248"))
                fragment.inflate.tabPart5Rank2.setTextColor(Color.parseColor("#111111"))
                fragment.inflate.tabPart5Rank1.setBackgroundResource(R.drawable.shape_solid_single_angle2)
                fragment.inflate.tabPart5Rank2.setBackgroundResource(R.drawable.shape_solid_top_right_angle10_ecedef)
            }
        }

        @JvmStatic
        private fun onPart5SortZeroClick(fragment: BriefingFragment, v: View){
            // Same guard as the other tab: sort 0 refetches only when it is not already the
            // current order.
            if (fragment.part5Sort != 0) {
                fragment.part5Sort = 0
                fragment.getBriefingCompanyRank()
                fragment.inflate.ivPart5Rb.setImageResource(R.mipmap.icon_briefing_right_part)
                fragment.inflate.tabPart5Rank1.setTextColor(Color.parseColor("#111111"))
                fragment.inflate.tabPart5Rank2.setTextColor(Color.parseColor("#FB2248"))
                fragment.inflate.tabPart5Rank1.setBackgroundResource(R.drawable.shape_solid_top_left_angle10_ecedef)
                fragment.inflate.tabPart5Rank2.setBackgroundResource(R.drawable.shape_solid_single_angle4)
            }
        }

        /**
         * 说明点击
         */
        @JvmStatic
        private fun onExplainClick1(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar1.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onExplainClick2(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar2.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onExplainClick3(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar3.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onExplainClick4(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar4.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onExplainClick5(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar5.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onExplainClick6(fragment: BriefingFragment, v: View){
            fragment.showBubbleDialog(fragment.inflate.includeProgressBar6.ivExplain,fragment.getString(R.string.briefing_based_business))
        }

        @JvmStatic
        private fun onCustomDistClick1(fragment: BriefingFragment, v: View){
            fragment.inflate.rb1.setBackgroundResource(R.drawable.shape_solid_white2)
            fragment.inflate.llyMore.setBackgroundResource(0)
            fragment.inflate.rb2.setBackgroundResource(0)
            fragment.inflate.rb3.setBackgroundResource(0)
            fragment.inflate.rb1.setTextColor(Color.parseColor("#FE3058"))
            fragment.inflate.rb2.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.rb3.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.tvMore.setTextColor(Color.parseColor("#000000"))
            // The fixed buttons read indices 0, 1 and 2 directly, so `customDistList` must hold at
            // least three entries before any of them is tapped.
            fragment.dictCode = fragment.customDistList[0].dictCode
            fragment.getBriefingCustomDistribution()
        }

        @JvmStatic
        private fun onCustomDistClick2(fragment: BriefingFragment, v: View){
            fragment.inflate.rb2.setBackgroundResource(R.drawable.shape_solid_white2)
            fragment.inflate.llyMore.setBackgroundResource(0)
            fragment.inflate.rb1.setBackgroundResource(0)
            fragment.inflate.rb3.setBackgroundResource(0)
            fragment.inflate.rb1.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.rb2.setTextColor(Color.parseColor("#FE3058"))
            fragment.inflate.rb3.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.tvMore.setTextColor(Color.parseColor("#000000"))
            fragment.dictCode = fragment.customDistList[1].dictCode
            fragment.getBriefingCustomDistribution()
        }

        @JvmStatic
        private fun onCustomDistClick3(fragment: BriefingFragment, v: View){
            fragment.inflate.rb3.setBackgroundResource(R.drawable.shape_solid_white2)
            fragment.inflate.llyMore.setBackgroundResource(0)
            fragment.inflate.rb1.setBackgroundResource(0)
            fragment.inflate.rb2.setBackgroundResource(0)
            fragment.inflate.rb1.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.rb2.setTextColor(Color.parseColor("#000000"))
            fragment.inflate.rb3.setTextColor(Color.parseColor("#FE3058"))
            fragment.inflate.tvMore.setTextColor(Color.parseColor("#000000"))
            fragment.dictCode = fragment.customDistList[2].dictCode
            fragment.getBriefingCustomDistribution()
        }

        @JvmStatic
        private fun onClassifyClick(fragment: BriefingFragment, view: View){
            // The drop-down is half the width of the classify row and is anchored 5 px below the
            // "more" item.
            fragment.mSpinerPopWindow?.setWidth(fragment.inflate.llyClassify.width/2)
            fragment.mSpinerPopWindow?.showAsDropDown(fragment.inflate.llyMore, 0, 5)
            // The arrow points up while the spinner is open. `onClassifyDismiss` sets it back
            // down.
            fragment.inflate.ivClassifyDown.setImageResource(R.mipmap.up_page)
        }

        @JvmStatic
        private fun onClassifyDismiss(fragment: BriefingFragment){
            fragment.inflate.ivClassifyDown.setImageResource(R.mipmap.down_page)
        }

        @JvmStatic
        private fun onCustomDistTimeClick(fragment: BriefingFragment, view: View){
            // Both time pickers share `moreListDialog`. `doClickType` (18 here, 19 for the monthly
            // trend) records which list the chosen row belongs to.
            fragment.doClickType = 18
            // When `customDistFieldId` is 4, no interval list is offered and the tap does nothing.
            if (fragment.customDistFieldId != 4) {
                val list = ArrayList<String>()
                for (i in 0 until fragment.customDistTimeList.size) {
                    list.add(if (fragment.isLanguageEn) fragment.customDistTimeList[i].intervalEnName else fragment.customDistTimeList[i].intervalName)
                }

                fragment.moreListDialog!!.show()
                fragment.moreListDialog!!.setParameter(list)
            }
        }

        @JvmStatic
        private fun onMonthlyTrendTimeClick(fragment: BriefingFragment, view: View){
            // Sets 19 so a pick from the shared dialog is read against `monthlyTrendTimeList`, not
            // `customDistTimeList`.
            fragment.doClickType = 19
            val list = ArrayList<String>()
            for (i in 0 until fragment.monthlyTrendTimeList.size) {
                list.add(if (fragment.isLanguageEn) fragment.monthlyTrendTimeList[i].intervalEnName else fragment.monthlyTrendTimeList[i].intervalName)
            }

            fragment.moreListDialog!!.show()
            fragment.moreListDialog!!.setParameter(list)
        }

        @JvmStatic
        private fun onDatePart11Click(fragment: BriefingFragment, view: View){
            fragment.datePart11Picker!!.show();
        }

        @JvmStatic
        private fun onMoreTargetClick(fragment: BriefingFragment, view: View){
            // Drops a second quick tap so two target dialogs are not opened over each other.
            if (Tool.isFastDoubleClicktwo()) {
                return
            }
            // The dialog receives the current part 11 year, time settings and last id, so it opens
            // on the same selection the page shows.
            BriefingRankMoreTargetDialog(fragment.mContext,fragment.part11Objectives,fragment.isLanguageEn,fragment.part11LastId,fragment.part11Year,fragment.part11TimeContent,fragment.part11TimeState).apply {
                this.show()
                setCreateListener(BriefingRankMoreTargetClickListener(fragment))
            }
        }
    }
}
