/*
 * Wires every tap, tab and list-row listener for a briefing dashboard whose numbered panels each
 * keep their own filter state in the fields below. A filter choice writes a panel-specific field
 * or label and then calls that panel's loader, such as getBriefingMineProgress,
 * getBriefingDepartmentRank, getBriefingRemainRank or getMonthTop10Rank. A row or "detail/more"
 * tap packs the current filter fields into a Bundle and opens SalesProgressDetailActivity or
 * SalesProgressRankActivity. One SpinnerPopWindow serves several department pickers, and its
 * dismiss listener restores the idle colours of all of them. setOnClick reads the lateinit
 * adapters directly, so they must be assigned before it runs, and the spinner must already exist
 * for its dismiss listener to attach.
 */
package com.fm.mxemail.views.workbench.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.BriefingDatePickerDialog
import com.fm.mxemail.dialog.BriefingTimeSelectDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.BriefingModuleBean
import com.fm.mxemail.model.bean.BriefingProgressBean
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.activity.NewFollowUpListActivity
import com.fm.mxemail.views.workbench.activity.SalesProgressDetailActivity
import com.fm.mxemail.views.workbench.activity.SalesProgressRankActivity
import com.fm.mxemail.views.workbench.adapter.BriefingDeptRankListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingMonthTopRankAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingPartListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingRankListAdapter
import com.fm.mxemail.views.workbench.adapter.BriefingSalesTargetAdapter
import com.fm.mxemail.widget.SpinnerPopWindow
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus

class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Set by the part-two TabLayout: 0 sends the signed-in user's ctId and real name to the detail
     * screen, 1 sends part2DepartName as the title and omits the ctId. The rb1–rb3 buttons only
     * change the department while this is 0.
     */
    private var tabIndex = 0//板块二tab
    /**
     * Indexed by the clicked row position in the part-one adapter to fill FollowUpCode and
     * FollowUpName, so it must hold at least position + 1 items for rows 1, 2 and 4 onward.
     */
    private var part1List = ArrayList<DictItemBean>()
    /**
     * Interval code kept as a string and mapped to a TimeUtil range on a part-one row tap. For
     * example, "3" gives this month's range, and "" or any unmapped code gives the range 0..0.
     */
    private var part1SelectInterval = ""
    private lateinit var part1Adapter: BriefingPartListAdapter                 //板块一adapter
    /**
     * dkey of the department chosen for part two; reset to departments[0] whenever the part-two
     * tab changes.
     */
    private var part2Depart: String? = null
    private var part2DepartName: String? = null
    /**
     * Cleared on every part-two tab switch, just before the progress reload.
     */
    private var part2TargetDetails = ArrayList<BriefingProgressBean>()
    private var part2Cur = 0//0-USD 1-RMB
    /**
     * Content and state last confirmed in datePart2Picker; both go to upDatePerformanceProgress
     * with mode 1.
     */
    private var part2TimeContent = 0
    private var part2TimeState = 0
    private lateinit var rankPart2Adapter: BriefingSalesTargetAdapter               //板块二员工目标adapter
    /**
     * Serialized with GsonUtils into the "PartTargets" extra of every detail launch for parts two
     * to five.
     */
    private lateinit var targets: ArrayList<JsonObject>
    /**
     * Shared dropdown opened by the part-two, part-three and part-four department pickers and by
     * llyMore; its dismiss listener resets all of their highlights together.
     */
    private var mSpinerPopWindow: SpinnerPopWindow<String>? = null
    private var datePicker: BriefingDatePickerDialog? = null
    /**
     * Rebuilt on each part-three or part-seven time tap. Its callback sends type "1" to setTopYear
     * and any other type to setRankYear.
     */
    private var partTimeSelectDialog: BriefingTimeSelectDialog? = null
    /**
     * Time label for rank tab 0; part3TimeSelect2 is the label for every other rank tab. Switching
     * tabs copies the matching one into tvPart3Time.
     */
    private var part3TimeSelect: String? = null
    private var part3TimeSelect2: String? = null
    /**
     * When null or blank, the part-three target toggle shows a toast and does nothing. Otherwise
     * it is sent as PartConfigId for part-three and part-two detail launches.
     */
    private var part3TargetId: String? = null
    private var datePart2Picker: BriefingDatePickerDialog? = null
    private var part3Cur = 0//0-USD 1-RMB
    /**
     * When false, a part-three row opens only if its ctId equals the signed-in user's ctId; any
     * other row shows a no-permission toast.
     */
    private var doClickPart3 = false
    private lateinit var rankAdapter: BriefingDeptRankListAdapter             //板块三adapter
    private var part4Cur = 0//0-USD 1-RMB
    /**
     * Set together with part4TimeContent from datePicker, then passed to upDatePerformanceProgress
     * with mode 0.
     */
    private var part4TimeState = 0
    private var part4TimeContent = 0
    private lateinit var rankPart4Adapter: BriefingSalesTargetAdapter               //板块四员工目标adapter
    /**
     * An empty string leaves out the PartParamsDKey extra. Because null != "" is true, a null
     * value is still put as a null DKey.
     */
    private var part4Depart: String? = null
    private lateinit var rankPart5Adapter: BriefingRankListAdapter               //板块五rankAdapter
    /**
     * 0 makes a part-five row send its ctId and realName; 1 sends its dKey and deptName. The two
     * part-five tab buttons set it and rewrite tvPart5Sort to match.
     */
    private var part5Sort = 0//1-部门  0-个人
    /**
     * Gates the part-five and part-seven target toggles in the same way part3TargetId gates part
     * three, and is sent as PartConfigId for parts five and seven.
     */
    private var part5TargetId: String? = null
    private var part5Cur = 0//0-USD 1-RMB
    /**
     * Source list for the part-five month dialog (code 11), also sent as PartParamsMonthList from
     * the part-two detail and part-five launches.
     */
    private lateinit var part5MonthList: ArrayList<String>
    private lateinit var rankPart7Adapter: BriefingMonthTopRankAdapter               //板块七rankAdapter
    private var moreListDialog: MoreListFillDialog? = null
    /**
     * Forwarded unchanged as the HasBusinessState extra on every part-two to part-seven launch.
     */
    private var hasBusiness = false
    private lateinit var rankPart11Adapter: BriefingSalesTargetAdapter               //板块十一部门列表adapter
    /**
     * Current part-eleven picker values; each new datePart11Picker is built from them so it
     * reopens on the last confirmed choice.
     */
    private var part11TimeState = 0//年
    private var part11TimeContent = 0//年份
    private var datePart11Picker: BriefingDatePickerDialog? = null
    /**
     * Sent as the part-two year only. Parts three, four, five and seven send defaultYear instead.
     */
    private var year = 0//显示年份
    private var defaultYear = 0//默认年份
    /**
     * Display names read index-for-index with departments. departList[i] is shown while
     * departments[i] supplies the dkey and name, so both lists must stay aligned and departments
     * must be at least as long.
     */
    private lateinit var departList: ArrayList<String>
    /**
     * Turned into {keyId: rank, name: nickName} JSON objects for the part-eleven row launch.
     */
    lateinit var part11Objectives: ArrayList<BriefingRankBean>
    private lateinit var rankAdapter11: BriefingDeptRankListAdapter    //板块十一部门列表adapter
    private var part2TimeSelect = ""
    var part11Year = 0//部门目标年份
    /**
     * Sent as CreateCtId in the part-one filter map. When ownerCtName is blank, the config's
     * realName is sent as CreateCtName instead.
     */
    private var ownerCtId: String? = null    //客户申请-员工id
    private var ownerCtName: String? = null    //客户申请-员工姓名
    private lateinit var departments: ArrayList<BriefingModuleBean.DeptsList>
    /**
     * Part-three rank tab position: 0 loads the department rank, and any other value is passed to
     * getBriefingRemainRank. The part-five controls reuse it for their reloads.
     */
    private var tabRankIndex = 0//板块三没有名单排名tab
    /**
     * Mapped to the rank screen's PartIndex: 0→1, 1→2, 2→3, anything else→4.
     */
    private var part5Tab = 0//板块五tab
    /**
     * Mapped to PartIndex 7, 8 or 9 (any value above 1 gives 9) and sent as PartParamsRankSort
     * part7Tab + 1.
     */
    private var part7Tab = 0//板块七tab
    private var part7Sort = 0
    private var part7Cur = 0//0-USD 1-RMB
    /**
     * Each of these three ids is the selected tab position + 1, so the first tab gives 1.
     */
    private var top10FieldId = 0
    private var customDistFieldId = 0
    private var monthlyTrendFieldId = 0
    private var monthlyTrendTab: String? = null
    /**
     * Forced to "8" when the fourth customer-distribution tab (id 4) is selected.
     */
    private var customDistInterval: String? = null
    private var part7Month = 0
    private var part7Year = 0
    /**
     * Starts at 2, which the launch comment below lists as the month option.
     */
    private var part7RankTimeType = 2

    /**
     * Attaches every listener in one pass. The blocks that check moreListDialog,
     * partTimeSelectDialog, mSpinerPopWindow, datePicker, datePart2Picker or datePart11Picker only
     * attach to an instance that already exists when this runs.
     */
    private fun setOnClick() {

        getInflate().llyBranch.setOnClickListener {
            getBriefingBranch()
        }

        //板块一时间筛选

        getInflate().tvPart1Time.setOnClickListener {
            // Each MoreListFillDialog gets its own numeric code: 1 here, and 2, 3, 5–7 and 9–18 in
            // the handlers below.
            moreListDialog = MoreListFillDialog(mContext!!, 1)
            moreListDialog!!.setDataSource(getTime())
            moreListDialog!!.show()
        }

        //板块一adapter点击
        part1Adapter.setOnItemClickListener(object : BriefingPartListAdapter.OnItemClickListener {
            override fun onItemDetailListener(position: Int) {
                //点击
                val dateTime:LongArray = when (part1SelectInterval) {
                    "1" -> TimeUtil.getTodayRange()
                    "13" -> TimeUtil.getYesterdayRange()
                    "2" -> TimeUtil.getThisWeekRange()
                    "10" -> TimeUtil.getLastWeekRange()
                    "3" -> TimeUtil.getThisMonthRange()
                    "9" -> TimeUtil.getLastMonthRange()
                    "11" -> TimeUtil.getThisQuarterRange()
                    "12" -> TimeUtil.getLastQuarterRange()
                    "4" -> TimeUtil.getThisYearRange()
                    "5" -> TimeUtil.getLastYearRange()
                    else -> longArrayOf(0,0)
                }
                val map = mutableMapOf<String, Any?>()
                map["StartDate"] = dateTime[0]
                map["EndDate"] = dateTime[1]
                map["CreateCtId"] = ownerCtId
                // Falls back to the signed-in user's real name so CreateCtName is never blank when
                // ownerCtName is.
                map["CreateCtName"] = if(StringUtil.isBlank(ownerCtName)) App.getConfig().realName else ownerCtName
                // Row 0 switches the main page to the customer tab instead of opening a follow-up
                // list. Row 3 matches neither branch and does nothing.
                if(position == 0){
                    //去客户管理
                    EventBus.getDefault().removeStickyEvent(EventUtils.TabToMainPageEvent::class.java)
                    EventBus.getDefault().post(EventUtils.TabToMainPageEvent(1,0))

                    // Posts the customer filter map 300 ms later on the main looper, so it goes
                    // out after the tab-switch event; any sticky copy of that event is removed
                    // first.
                    Handler(Looper.getMainLooper()).postDelayed({
                        EventBus.getDefault().removeStickyEvent(EventUtils.BriefingToCustomerPageEvent::class.java)
                        EventBus.getDefault().post(EventUtils.BriefingToCustomerPageEvent(map))
                    },300)

                }else if(position != 3){
                    // Rows 1 and 2 open the follow-up list at page index 1, and rows 4 and higher
                    // open it at index 2. The map is sent as a JSON string under
                    // BriefingFollowUpMap.
                    map["FollowUpCode"] = part1List[position].dictItemCode
                    map["FollowUpName"] = part1List[position].itemName.toString()
                    val intent = Intent(mContext, NewFollowUpListActivity::class.java)
                    intent.putExtra("ModuleFlag", "NewBF004")
                    intent.putExtra("ToPageIndex",if(position == 1 || position == 2) 1 else 2)
                    intent.putExtra("BriefingFollowUpMap",GsonUtils.GsonString(map))
                    startActivity(intent)
                }
            }
        })

        //板块二部门选择
        getInflate().flyPart2Depart.setOnClickListener {
            // Sizes the dropdown to llyContent's measured width, which is 0 until layout has run,
            // and shows it 70 px above viewFloat's bottom edge.
            mSpinerPopWindow!!.setWH(getInflate().llyContent.measuredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            mSpinerPopWindow!!.showAsDropDown(getInflate().viewFloat, 0, -70)

            // Highlights the part-two picker in blue; the spinner's dismiss listener sets these
            // views back to their idle colours.
            getInflate().ivP2DepartDown.setImageResource(R.mipmap.down_arrow_blue)
            getInflate().tvPart2Depart.setTextColor(resources.getColor(R.color.text_color_blue))
            getInflate().view.setBackgroundColor(resources.getColor(R.color.text_color_blue))
            getInflate().view3.setBackgroundColor(resources.getColor(R.color.text_color_blue))
        }
        //板块二时间选择
        getInflate().flyPart2Time.setOnClickListener {
            // Time picker for part two (code 2), filled from getTime2().
            moreListDialog = MoreListFillDialog(mContext!!, 2)
            moreListDialog!!.setDataSource(getTime2())
            moreListDialog!!.show()
        }

        //板块二币种选择
        getInflate().flyPart2Currency.setOnClickListener {
            // Currency picker for part two (code 3). Parts three, four, five and seven open the
            // same currency list under codes 5, 7, 12 and 15.
            moreListDialog = MoreListFillDialog(mContext!!, 3)
            moreListDialog!!.setDataSource(getCurrencyList())
            moreListDialog!!.show()
        }

        //板块一刷新
        getInflate().includeProgressBar1.tvTime.setOnClickListener {
            // The refresh labels of progress bars one and two both reload the same progress data.
            getBriefingMineProgress()
        }

        //板块二刷新
        getInflate().includeProgressBar2.tvTime.setOnClickListener {
            getBriefingMineProgress()
        }

        //板块三筛选
        getInflate().tvPart3Time.setOnClickListener {
            // Rank tab 0 opens the dialog in mode 1 with part3TimeSelect preselected; any other
            // tab uses mode 2 with part3TimeSelect2.
            partTimeSelectDialog = if(tabRankIndex == 0)
                BriefingTimeSelectDialog(mContext!!,1,1,part3TimeSelect)
            else
                BriefingTimeSelectDialog(mContext!!,1,2,part3TimeSelect2)
            partTimeSelectDialog!!.setCreateListener { type, id ->
                if(type == "1") setTopYear(id)
                else setRankYear(id)
            }
            partTimeSelectDialog!!.show()
        }

        //板块三部门筛选
        getInflate().tvPart3Depart.setOnClickListener {
            mSpinerPopWindow!!.setWH(getInflate().llyContent.measuredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            mSpinerPopWindow!!.showAsDropDown(getInflate().viewFloat, 0, -70)

            // view3 is also tinted by the part-two picker, and the dismiss listener resets it in
            // both blocks.
            getInflate().ivP3DepartDown.setImageResource(R.mipmap.down_arrow_blue)
            getInflate().tvPart3Depart.setTextColor(resources.getColor(R.color.text_color_blue))
            getInflate().view2.setBackgroundColor(resources.getColor(R.color.text_color_blue))
            getInflate().view3.setBackgroundColor(resources.getColor(R.color.text_color_blue))
        }

        //板块三币种选择
        getInflate().tvPart3Currency.setOnClickListener {
            moreListDialog = MoreListFillDialog(mContext!!, 5)
            moreListDialog!!.setDataSource(getCurrencyList())
            moreListDialog!!.show()
        }

        //板块三tab
        getInflate().tvPart3Tab.setOnClickListener {
            // Shows the hidden rank tabs, flips the arrow icon up and shows viewAlpha; this
            // handler does not hide them again.
            getInflate().tabRank.visibility = View.VISIBLE
            getInflate().tvPart3Tab.setImageResource(R.drawable.ic_line_up)
            getInflate().viewAlpha.visibility = View.VISIBLE
        }
        //板块三目标筛选
        getInflate().tvPart3Target.setOnClickListener {
            // Toggling needs a configured target id, so without one a toast is shown and the label
            // and data stay unchanged.
            if(part3TargetId.isNullOrBlank()){
                ToastUtil.show(mContext,"您没有设置销售目标，无法切换目标！",2)
                return@setOnClickListener
            }

            // The label text is the only toggle state kept here: "(份额)" becomes "(金额)", and any
            // other text, including the initial one, becomes "(份额)". The department rank is then
            // reloaded.
            if(getInflate().tvPart3Target.text == "(份额)"){
                getInflate().tvPart3Target.text = "(金额)"
            }else{
                getInflate().tvPart3Target.text = "(份额)"
            }
            getBriefingDepartmentRank()
        }

        //板块四部门选择,不展示全部
        getInflate().tvPart4Depart.setOnClickListener {
            mSpinerPopWindow!!.setWH(getInflate().llyContent.measuredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            mSpinerPopWindow!!.showAsDropDown(getInflate().viewFloat, 0, -70)

            getInflate().ivP4DepartDown.setImageResource(R.mipmap.down_arrow_blue)
            getInflate().tvPart4Depart.setTextColor(resources.getColor(R.color.text_color_blue))
            getInflate().view5.setBackgroundColor(resources.getColor(R.color.text_color_blue))
            getInflate().view6.setBackgroundColor(resources.getColor(R.color.text_color_blue))
        }

        //板块四时间选择
        getInflate().tvPart4Time.setOnClickListener {
            // Opens the part-four time list (code 6) and tints its label and arrow blue at once.
            moreListDialog = MoreListFillDialog(mContext!!, 6)
            moreListDialog!!.setDataSource(getTime4())
            moreListDialog!!.show()

            getInflate().tvPart4Time.setTextColor(resources.getColor(R.color.text_color_blue))
            getInflate().ivPart4Time.setImageResource(R.mipmap.down_arrow_blue)
        }

        //板块四币种选择
        getInflate().tvPart4Currency.setOnClickListener {
            moreListDialog = MoreListFillDialog(mContext!!, 7)
            moreListDialog!!.setDataSource(getCurrencyList())
            moreListDialog!!.show()
        }

        //板块二查看详情
        getInflate().llyPart2Detail.setOnClickListener {

            // Opens the part-two detail with its year, currency code and label, month label, the
            // selected month text, the person-or-department mode and the part-three target id as
            // PartConfigId.
            val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("PartIndex", 2)
            bundle.putBoolean("HasBusinessState", hasBusiness)
            bundle.putString(
                "PartTitle",
                if (tabIndex == 0) App.getConfig().realName else part2DepartName
            )
            bundle.putInt("PartParamsYear", year)
            bundle.putInt("PartParamsCur", part2Cur)
            bundle.putString(
                "PartCurrencyName",
                getInflate().tvPart2Currency.text.toString()
            )
            bundle.putString("PartMonthType", getInflate().tvPart2Time.text.toString())
            bundle.putString("PartMonthName", part2TimeSelect)
            bundle.putInt(
                "PartParamsSort",
                tabIndex
            )//0-个人，1 部门
            // The ctId is added only in personal mode. The department dkey is sent in both modes.
            if (tabIndex == 0) bundle.putString("PartParamsCtId", App.getConfig().ctId.toString())
            bundle.putString("PartParamsDKey", part2Depart)
            bundle.putStringArrayList("PartParamsMonthList", part5MonthList)
            bundle.putString("PartConfigId", this@BriefingFragment.part3TargetId)
            bundle.putString("PartTargets", GsonUtils.GsonString(targets))

            intent.putExtras(bundle)
            startActivity(intent)
        }

        //板块三部门点击
        rankAdapter.setOnItemClickListener(object :
            BriefingDeptRankListAdapter.OnItemClickListener {
            override fun onItemDetailListener(bean: BriefingRankBean) {
                //要控制权限权限

                if (!doClickPart3 && bean.ctId != App.getConfig().ctId.toString()) {
                    ToastUtil.show(mContext, "无权限查看！")
                    return
                }

                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()

                bundle.putInt("PartIndex", 3)
                bundle.putBoolean("HasBusinessState", hasBusiness)
                bundle.putString("PartTitle", bean.realName)
                // Uses defaultYear rather than the part-two year, with sort 0, so the detail is
                // always shown per person for the tapped row.
                bundle.putInt("PartParamsYear", defaultYear)
                bundle.putInt("PartParamsCur", part3Cur)
                bundle.putInt("PartParamsSort", 0)//0-个人，1 部门
                bundle.putString("PartParamsCtId", bean.ctId)
                bundle.putString("PartParamsDKey", bean.dKey)
                bundle.putString(
                    "PartCurrencyName",
                    getInflate().tvPart3Currency.text.toString()
                )
                bundle.putString("PartConfigId", part3TargetId)
                bundle.putString("PartTargets", GsonUtils.GsonString(targets))

                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        //板块四查看详情
        getInflate().llyPart4Detail.setOnClickListener {

            val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
            val bundle = Bundle()

            bundle.putInt("PartIndex", 4)
            bundle.putBoolean("HasBusinessState", hasBusiness)
            bundle.putInt("PartParamsYear", defaultYear)
            bundle.putInt("PartParamsCur", part4Cur)
            bundle.putInt("PartParamsSort", 2)//0-个人，1 部门，2 all
            // part4Depart decides whether a department filter goes with this "all" view (sort 2).
            if (part4Depart != "") bundle.putString("PartParamsDKey", part4Depart)
            // Reads the first row of rankPart4Adapter, so that list must not be empty when this is
            // tapped.
            bundle.putString("PartConfigId", rankPart4Adapter.getData()[0].rank)
            bundle.putString("PartTargets", GsonUtils.GsonString(targets))

            intent.putExtras(bundle)
            startActivity(intent)
        }

        //板块五排名点击事件
        rankPart5Adapter.setOnItemClickListener(object :
            BriefingRankListAdapter.OnItemClickListener {
            override fun onItemDetailListener(bean: BriefingRankBean) {

                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()

                bundle.putInt("PartIndex", 5)
                bundle.putBoolean("HasBusinessState", hasBusiness)
                // The title follows part5Sort: deptName for department ranking, realName for
                // personal ranking.
                bundle.putString("PartTitle", if (part5Sort == 1) bean.deptName else bean.realName)
                bundle.putInt("PartParamsYear", defaultYear)
                bundle.putInt("PartParamsCur", part5Cur)
                bundle.putInt("PartParamsSort", part5Sort)//0-个人，1 部门，2 all

                // Sends exactly one identity key: the person's ctId when sorting by person,
                // otherwise the row's dKey.
                if (part5Sort == 0) bundle.putString("PartParamsCtId", bean.ctId)
                else bundle.putString("PartParamsDKey", bean.dKey)

                bundle.putString(
                    "PartCurrencyName",
                    getInflate().tvPart5Currency.text.toString()
                )
                bundle.putString("PartMonthType", getInflate().tvPart5Time.text.toString())
                bundle.putString("PartMonthName", getInflate().tvPart5Month.text.toString())
                bundle.putStringArrayList("PartParamsMonthList", part5MonthList)
                bundle.putString("PartConfigId", part5TargetId)
                bundle.putString("PartTargets", GsonUtils.GsonString(targets))

                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        //板块五查看更多
        getInflate().llyPart5More.setOnClickListener {

            val intent = Intent(mContext, SalesProgressRankActivity::class.java)
            val bundle = Bundle()
            // part5Tab is mapped to the rank screen's page, for example 2→3 and 5→4.
            bundle.putInt(
                "PartIndex",
                when (part5Tab) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    else -> 4
                }
            )
            bundle.putBoolean("HasBusinessState", hasBusiness)
            bundle.putString("PartTitle", if (part5Sort == 0) "个人" else "部门")
            bundle.putInt("PartParamsYear", defaultYear)
            bundle.putInt("PartParamsCur", part5Cur)
            bundle.putInt("PartParamsSort", part5Sort)//0-个人，1 部门，2 all
            // Always sends the signed-in user's ctId and the part-two department, whatever
            // part-five row or sort is current.
            bundle.putString("PartParamsCtId", App.getConfig().ctId.toString())
            bundle.putString("PartParamsDKey", part2Depart)
            bundle.putStringArrayList("PartParamsMonthList", part5MonthList)
            bundle.putString("PartConfigId", part5TargetId)
            // The currency name comes from part5Cur (0→"USD", anything else→"RMB"), not from the
            // part-five currency label.
            bundle.putString(
                "PartCurrencyName",
                if (part5Cur == 0) "USD" else "RMB"
            )
            // Turns the time label into a code: "当年"→"1", "当季"→"2", and "自定义" or any other
            // text→"3".
            bundle.putString(
                "PartMonthType",
                when (getInflate().tvPart5Time.text.toString()) {
                    "当年" -> "1"
                    "当季" -> "2"
                    "自定义" -> "3"
                    else -> "3"
                }
            )
            bundle.putString("PartMonthName", getInflate().tvPart5Month.text.toString())
            bundle.putString("PartTargets", GsonUtils.GsonString(targets))

            intent.putExtras(bundle)
            startActivity(intent)
        }

        //月度TOP10点击
        rankPart7Adapter.setOnItemClickListener(object :
            BriefingMonthTopRankAdapter.OnItemClickListener {
            override fun onItemDetailListener(bean: BriefingRankBean) {
                // Detail handling for a top-10 row is delegated entirely to setTop10RankDetail.
                setTop10RankDetail(bean)
            }
        })

        //月度TOP10查看更多
        getInflate().llyPart7More.setOnClickListener {
            val intent = Intent(mContext, SalesProgressRankActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("PartIndex", when(part7Tab){0 -> 7 ;1-> 8; else ->9})
            bundle.putBoolean("HasBusinessState", hasBusiness)
            // part7Sort is sent under both Part7Currency and Part7Sort, while the currency itself
            // travels as PartParamsCur.
            bundle.putInt("Part7Currency", part7Sort)
            bundle.putInt("Part7Sort", part7Sort)//滚动到对应币种

            bundle.putInt("PartParamsYear", defaultYear)
            bundle.putInt("PartParamsCur", part7Cur)
            bundle.putInt("PartParamsRankSort", part7Tab + 1)//客户1，产品2，商机3
            bundle.putInt("PartParamsRankTime", part7RankTimeType)//当日0；当周1；当月2
            bundle.putInt("PartParamsMonth", part7Month)
            // The same part7Year is sent for both the USD and the RMB year keys.
            bundle.putInt("PartParamsUSDYear", part7Year)
            bundle.putInt("PartParamsRMBYear", part7Year)
            bundle.putString("PartConfigId", part5TargetId)

            intent.putExtras(bundle)
            startActivity(intent)
        }

        //板块五时间选择
        getInflate().tvPart5Time.setOnClickListener {
            // Part-five time list (code 9), filled from getRankText().
            moreListDialog = MoreListFillDialog(mContext!!, 9)
            moreListDialog!!.setDataSource(getRankText())
            moreListDialog!!.show()

        }

        //板块五员工/部门
        getInflate().tvPart5Sort.setOnClickListener {
            moreListDialog = MoreListFillDialog(mContext!!, 10)
            // Person/department choices (code 10), read through GsonUtils under the key
            // "PersonalOrDepart".
            moreListDialog!!.setDataSource(GsonUtils.getPresentNameByKeyForList("", "PersonalOrDepart"))
            moreListDialog!!.show()
        }

        //板块五月份选择
        getInflate().tvPart5Month.setOnClickListener {
            moreListDialog = MoreListFillDialog(mContext!!, 11)
            // Month choices (code 11) come straight from part5MonthList.
            moreListDialog!!.setDataSource(part5MonthList)
            moreListDialog!!.show()
        }

        //板块五币种筛选
        getInflate().tvPart5Currency.setOnClickListener {
            moreListDialog = MoreListFillDialog(mContext!!, 12)
            moreListDialog!!.setDataSource(getCurrencyList())
            moreListDialog!!.show()
        }

        //板块五目标筛选
        getInflate().tvPart5Target.setOnClickListener {
            // Same guard as part three, but on part5TargetId; a successful toggle reloads the
            // remain rank for the current part-three tab.
            if (part5TargetId.isNullOrBlank()) {
                ToastUtil.show(mContext, "您没有设置销售目标，无法切换目标！", 2)
                return@setOnClickListener
            }
            if (getInflate().tvPart5Target.text == "(份额)") {
                getInflate().tvPart5Target.text = "(金额)"
            } else {
                getInflate().tvPart5Target.text = "(份额)"
            }
            getBriefingRemainRank(tabRankIndex)
        }

        //板块四刷新
        getInflate().includeProgressBar4.tvTime.setOnClickListener {
            // Progress bar four's refresh reloads the customer rank, and bar five's reloads the
            // remain rank for tabRankIndex.
            getBriefingCustomerRank()
        }

        //板块五刷新
        getInflate().includeProgressBar5.tvTime.setOnClickListener {
            getBriefingRemainRank(tabRankIndex)
        }

        //板块七更多选择
        getInflate().tvPart7Tab.setOnClickListener {
            moreListDialog = MoreListFillDialog(mContext!!, 13)
            // Part-seven category list (code 13), read through GsonUtils under
            // "BriefingBoardSeven".
            moreListDialog!!.setDataSource(GsonUtils.getTsNamesByKeyForList("", "BriefingBoardSeven"))
            moreListDialog!!.show()
        }
        //板块七年份选择
        getInflate().tvPart7Time.setOnClickListener {
            partTimeSelectDialog =
                BriefingTimeSelectDialog(mContext!!, 2, 3, "", part7Year.toString())
            partTimeSelectDialog!!.setCreateListener { type, id ->
                if(type == "1") setTopYear(id)
                else setRankYear(id)
            }
            partTimeSelectDialog!!.show()
        }
        //板块七排名情况时间选择
        getInflate().tvPart7RankTime.setOnClickListener {
            moreListDialog = MoreListFillDialog(mContext!!, 14)
            // Rank-time list (code 14). The selection is expected to update part7RankTimeType,
            // which is sent as PartParamsRankTime.
            moreListDialog!!.setDataSource(getRankTimeList())
            moreListDialog!!.show()
        }
        //板块七币种选择
        getInflate().tvPart7Currency.setOnClickListener {
            moreListDialog = MoreListFillDialog(mContext!!, 15)
            moreListDialog!!.setDataSource(getCurrencyList())
            moreListDialog!!.show()
        }
        //板块七排序
        getInflate().tvPart7Sort.setOnClickListener {
            moreListDialog = MoreListFillDialog(mContext!!, 16)
            moreListDialog!!.setDataSource(getPersonDepartList())
            moreListDialog!!.show()
        }
        //板块七目标
        getInflate().tvPart7Target.setOnClickListener {
            // Part seven reuses part5TargetId as its gate, then toggles its own label and reloads
            // the top-10 rank.
            if (part5TargetId.isNullOrBlank()) {
                ToastUtil.show(mContext, "您没有设置销售目标，无法切换目标！", 2)
                return@setOnClickListener
            }
            if (getInflate().tvPart7Target.text == "(份额)") {
                getInflate().tvPart7Target.text = "(金额)"
            } else {
                getInflate().tvPart7Target.text = "(份额)"
            }
            getMonthTop10Rank()
        }

        //更多选择弹窗
        if (moreListDialog != null) {
            // The reported interval is stored as the part-one filter string, and the personal
            // progress is reloaded with it.
            moreListDialog!!.setCreateListener { interval ->
                part1SelectInterval = interval.toString()
                getBriefingMineProgress()
            }
        }
        if(partTimeSelectDialog != null){
            // Routes the year dialog's result the same way as the part-three and part-seven
            // handlers: type "1" to setTopYear, anything else to setRankYear.
            partTimeSelectDialog!!.setCreateListener { type, id ->
                if(type == "1") setTopYear(id)
                else setRankYear(id)
            }
        }

        //板块二个人/部门tab
        getInflate().tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // Both tabs reset the department to departments[0] and differ only in tabIndex. A tab
            // position other than 0 or 1 keeps the previous tabIndex but still clears the details
            // and reloads.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when(tab.position){
                    1 -> {//部门
                        tabIndex = 1
                        // departList[0] is shown while departments[0] supplies the key and name,
                        // so departments must hold an entry whenever departList does.
                        if(departList.size > 0){
                            getInflate().tvPart2Depart.text = departList[0]
                            part2Depart = departments[0].dkey
                            part2DepartName = departments[0].deptName
                        }
                    }
                    0 -> {//个人
                        tabIndex = 0
                        if(departList.size > 0){
                            getInflate().tvPart2Depart.text = departList[0]
                            part2Depart = departments[0].dkey
                            part2DepartName = departments[0].deptName
                        }
                    }
                }
                //初始化二进度条
                part2TargetDetails.clear()
                getBriefingMineProgress()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
        //板块三滑动tab
        getInflate().tabRank.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Stored before anything else so the part-five controls and the part-three time
                // dialog see the new tab.
                tabRankIndex = tab.position
                // Tab 0 shows the target and completion headers and loads the department rank.
                // Other tabs title the header with the tab text plus the "total" string, switch
                // the headers to count and trend, and load the remain rank for that tab position.
                if(tab.position == 0){
                    getInflate().tvHeader1.visibility = View.VISIBLE
                    getInflate().tvPart3Currency.visibility = View.GONE

                    getInflate().tvPart3Time.text = part3TimeSelect

                    getInflate().tvHeaderTitle.text = getString(R.string.briefing_overall_progress)
                    getInflate().tvHeader2.text = getString(R.string.briefing_target_value)
                    getInflate().tvHeader3.text = getString(R.string.briefing_completion_value)

                    getBriefingDepartmentRank()
                }else{
                    getInflate().tvHeader1.visibility = View.GONE
                    getInflate().tvPart3Currency.visibility = View.GONE

                    getInflate().tvPart3Time.text = part3TimeSelect2

                    getInflate().tvHeaderTitle.text = tab.text.toString()+ getString(R.string.briefing_total)
                    getInflate().tvHeader2.text = getString(R.string.briefing_number)
                    getInflate().tvHeader3.text = getString(R.string.briefing_trend)

                    getBriefingRemainRank(tab.position)
                }
            }
        
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        //板块五点击
        getInflate().tabPart5Rank1.setOnClickListener {
            // Personal sort: highlights the first button, resets the second and reloads the
            // part-five rank with the current part-three tab index.
            part5Sort = 0
            getInflate().tabPart5Rank1.background = resources.getDrawable(R.drawable.shape_corners_25_blue)
            getInflate().tabPart5Rank1.setTextColor(resources.getColor(R.color.white))

            getInflate().tabPart5Rank2.background = null
            getInflate().tabPart5Rank2.setTextColor(resources.getColor(R.color.text_color_333))
            getInflate().tabPart5Rank2.text = "部门"

            getInflate().tvPart5Sort.text = "个人"
            getBriefingRemainRank(tabRankIndex)
        }
        getInflate().tabPart5Rank2.setOnClickListener {
            // Department sort mirrors the personal handler. The second button's text is set to
            // "部门" in both handlers.
            part5Sort = 1
            getInflate().tabPart5Rank1.background = null
            getInflate().tabPart5Rank1.setTextColor(resources.getColor(R.color.text_color_333))

            getInflate().tabPart5Rank2.background = resources.getDrawable(R.drawable.shape_corners_25_blue)
            getInflate().tabPart5Rank2.setTextColor(resources.getColor(R.color.white))
            getInflate().tabPart5Rank2.text = "部门"

            getInflate().tvPart5Sort.text = "部门"
            getBriefingRemainRank(tabRankIndex)
        }

        //板块7Top10
        getInflate().tabPart7.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab position 0 gives field id 1, and so on. The top-10 rank reloads on every
                // selection.
                top10FieldId = tab.position+1
                getMonthTop10Rank()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
        //板块8客户分布
        getInflate().tabPart8.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                customDistFieldId = tab.position+1
                // The fourth tab (id 4) shows the "all" string in grey and forces the interval to
                // "8". The other tabs only restore the black label colour and keep the previous
                // interval.
                if(customDistFieldId == 4){
                    getInflate().tvPart8Time.text = getString(R.string.all)
                    getInflate().tvPart8Time.setTextColor(Color.parseColor("#999999"))
                    customDistInterval = "8"
                }else getInflate().tvPart8Time.setTextColor(Color.parseColor("#000000"))

                getBriefingCustomDistribution()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
        //板块10业绩趋势
        getInflate().tabPart10.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The field id is set before the trend request, and the tab text is stored after
                // it.
                monthlyTrendFieldId = tab.position+1
                getBriefingMonthlyTrend()
                monthlyTrendTab = tab.text.toString()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
        // Each explain icon asks for the explanation of its own board, passed as the strings "1"
        // to "6".
        getInflate().includeProgressBar1.ivExplain.setOnClickListener {
            getBriefingBoardExplain("1")
        }
        getInflate().includeProgressBar2.ivExplain.setOnClickListener {
            getBriefingBoardExplain("2")
        }
        getInflate().includeProgressBar3.ivExplain.setOnClickListener {
            getBriefingBoardExplain("3")
        }
        getInflate().includeProgressBar4.ivExplain.setOnClickListener {
            getBriefingBoardExplain("4")
        }
        getInflate().includeProgressBar5.ivExplain.setOnClickListener {
            getBriefingBoardExplain("5")
        }
        getInflate().includeProgressBar6.ivExplain.setOnClickListener {
            getBriefingBoardExplain("6")
        }

        // The quick-select buttons pick department index 0, 1 or 2 only in personal mode and only
        // when that index exists (size > 0, > 1, > 2). In department mode they only reload.
        getInflate().rb1.setOnClickListener {
            when (tabIndex) {
                0 -> {
                    if (departList.size != 0) {
                        getInflate().tvPart2Depart.text = departList[0]
                        part2Depart = departments[0].dkey
                        part2DepartName = departments[0].deptName
                    }
                }
            }
            getBriefingMineProgress()
        }

        getInflate().rb2.setOnClickListener {
            when (tabIndex) {
                0 -> {
                    if (departList.size > 1) {
                        getInflate().tvPart2Depart.text = departList[1]
                        part2Depart = departments[1].dkey
                        part2DepartName = departments[1].deptName
                    }
                }
            }
            getBriefingMineProgress()
        }

        getInflate().rb3.setOnClickListener {
            when (tabIndex) {
                0 -> {
                    if (departList.size > 2) {
                        getInflate().tvPart2Depart.text = departList[2]
                        part2Depart = departments[2].dkey
                        part2DepartName = departments[2].deptName
                    }
                }
            }
            getBriefingMineProgress()
        }

        getInflate().llyMore.setOnClickListener {
            // The "more" dropdown uses the same shared spinner, sizing and offset as the
            // department pickers.
            mSpinerPopWindow!!.setWH(getInflate().llyContent.measuredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            mSpinerPopWindow!!.showAsDropDown(getInflate().viewFloat, 0, -70)

            getInflate().ivMoreDown.setImageResource(R.mipmap.down_arrow_blue)
            getInflate().view7.setBackgroundColor(resources.getColor(R.color.text_color_blue))
            getInflate().view8.setBackgroundColor(resources.getColor(R.color.text_color_blue))
        }

        if(mSpinerPopWindow != null){
            // Dismissing the spinner resets every picker's arrow, text and divider colours, not
            // only those of the picker that opened it, including the part-seven, part-eight and
            // part-ten time labels.
            mSpinerPopWindow!!.setOnDismissListener {
                getInflate().ivP2DepartDown.setImageResource(R.mipmap.down_arrow)
                getInflate().tvPart2Depart.setTextColor(resources.getColor(R.color.text_color_333))
                getInflate().view.setBackgroundColor(resources.getColor(R.color.text_color_f0))
                getInflate().view3.setBackgroundColor(resources.getColor(R.color.text_color_f0))

                getInflate().ivP3DepartDown.setImageResource(R.mipmap.down_arrow)
                getInflate().tvPart3Depart.setTextColor(resources.getColor(R.color.text_color_333))
                getInflate().view2.setBackgroundColor(resources.getColor(R.color.text_color_f0))
                getInflate().view3.setBackgroundColor(resources.getColor(R.color.text_color_f0))

                getInflate().ivP4DepartDown.setImageResource(R.mipmap.down_arrow)
                getInflate().tvPart4Depart.setTextColor(resources.getColor(R.color.text_color_333))
                getInflate().view5.setBackgroundColor(resources.getColor(R.color.text_color_f0))
                getInflate().view6.setBackgroundColor(resources.getColor(R.color.text_color_f0))

                getInflate().ivMoreDown.setImageResource(R.mipmap.down_arrow)
                getInflate().view7.setBackgroundColor(resources.getColor(R.color.text_color_f0))
                getInflate().view8.setBackgroundColor(resources.getColor(R.color.text_color_f0))

                getInflate().ivPart8TimeDown.setImageResource(R.mipmap.down_arrow)
                getInflate().tvPart8Time.setTextColor(resources.getColor(R.color.text_color_333))
                getInflate().view12.setBackgroundColor(resources.getColor(R.color.text_color_f0))
                getInflate().view13.setBackgroundColor(resources.getColor(R.color.text_color_f0))

                getInflate().ivPart10TimeDown.setImageResource(R.mipmap.down_arrow)
                getInflate().tvPart10Time.setTextColor(resources.getColor(R.color.text_color_333))
                getInflate().view14.setBackgroundColor(resources.getColor(R.color.text_color_f0))
                getInflate().view15.setBackgroundColor(resources.getColor(R.color.text_color_f0))

                getInflate().ivPart7TimeDown.setImageResource(R.mipmap.down_arrow)
                getInflate().tvPart7Time.setTextColor(resources.getColor(R.color.text_color_333))
                getInflate().ivPart7RankTimeDown.setImageResource(R.mipmap.down_arrow)
                getInflate().tvPart7RankTime.setTextColor(resources.getColor(R.color.text_color_333))
                getInflate().tvPart7RankTime.setTextColor(resources.getColor(R.color.text_color_333))
                getInflate().view17.setBackgroundColor(resources.getColor(R.color.text_color_f0))
                getInflate().view18.setBackgroundColor(resources.getColor(R.color.text_color_f0))

            }
        }
        getInflate().tvPart8Time.setOnClickListener {
            // Parts eight (code 17) and ten (code 18) open the same month list from
            // getPart8Month().
            moreListDialog = MoreListFillDialog(mContext!!, 17)
            moreListDialog!!.setDataSource(getPart8Month())
            moreListDialog!!.show()
        }
        getInflate().tvPart10Time.setOnClickListener {
            moreListDialog = MoreListFillDialog(mContext!!, 18)
            moreListDialog!!.setDataSource(getPart8Month())
            moreListDialog!!.show()
        }

        //日历弹窗
        if(datePicker != null){
            datePicker!!.setCreateListener(object : BriefingDatePickerDialog.ClickListenerInterface{
                // A confirmed part-four date stores content and state, then updates progress in
                // mode 0.
                override fun clickOk(content: Int, state: Int) {
                    part4TimeContent = content
                    part4TimeState = state
                    upDatePerformanceProgress(content,state,0)
                }
            })
        }
        //日历弹窗
        if(datePart2Picker != null){
            datePart2Picker!!.setCreateListener(object : BriefingDatePickerDialog.ClickListenerInterface{
                // A confirmed part-two date stores content and state, then updates progress in
                // mode 1.
                override fun clickOk(content: Int, state: Int) {
                    part2TimeContent = content
                    part2TimeState = state
                    upDatePerformanceProgress(content,state,1)
                }
            })
        }

        //板块四部门目标点击
        rankPart4Adapter.setOnItemClickListener(object :
            BriefingSalesTargetAdapter.OnItemClickListener {
            override fun onItemDetailListener(bean: BriefingRankBean) {
                // The tapped row's currency overwrites part4Cur: "USD" gives 0, anything else 1.
                // The value stays in the field after the launch.
                part4Cur = if(bean.currency == "USD") 0 else 1

                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()

                bundle.putInt("PartIndex", 4)
                bundle.putBoolean("HasBusinessState", hasBusiness)
                bundle.putInt("PartParamsYear", defaultYear)
                bundle.putInt("PartParamsCur", part4Cur)
                bundle.putInt("PartParamsSort", 2)//0-个人，1 部门，2 all
                if (part4Depart != "") bundle.putString("PartParamsDKey", part4Depart)
                // Unlike the part-four detail button, the config id here is the tapped row's rank
                // rather than the first row's.
                bundle.putString("PartConfigId", bean.rank)
                bundle.putString("PartTargets", GsonUtils.GsonString(targets))

                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        //板块二目标点击
        rankPart2Adapter.setOnItemClickListener(object :
            BriefingSalesTargetAdapter.OnItemClickListener {
            override fun onItemDetailListener(bean: BriefingRankBean) {

                // Same extras as the part-two detail button, except that PartConfigId is the
                // tapped row's rank and no month or month-list extras are added.
                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("PartIndex", 2)
                bundle.putBoolean("HasBusinessState", hasBusiness)
                bundle.putString(
                    "PartTitle",
                    if (tabIndex == 0) App.getConfig().realName else part2DepartName
                )
                bundle.putInt("PartParamsYear", year)
                bundle.putInt("PartParamsCur", part2Cur)
                bundle.putString(
                    "PartCurrencyName",
                    getInflate().tvPart2Currency.text.toString()
                )
                bundle.putInt(
                    "PartParamsSort",
                    tabIndex
                )//0-个人，1 部门
                if (tabIndex == 0) bundle.putString("PartParamsCtId", App.getConfig().ctId.toString())
                bundle.putString("PartParamsDKey", part2Depart)
                bundle.putString("PartConfigId", bean.rank)
                bundle.putString("PartTargets", GsonUtils.GsonString(targets))

                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        //板块十一日历点击
        getInflate().tvPart11Time.setOnClickListener {
            // Rebuilt on every tap from the last confirmed part-eleven values with the final flag
            // true. Its confirmation stores the values and updates progress in mode 2.
            datePart11Picker = BriefingDatePickerDialog(
                    mContext!!,
                    part11TimeContent,
                    part11TimeState,
                    true)
            datePart11Picker!!.setCreateListener(object : BriefingDatePickerDialog.ClickListenerInterface{
                override fun clickOk(content: Int, state: Int) {
                    part11TimeContent = content
                    part11TimeState = state
                    upDatePerformanceProgress(content,state,2)
                }
            })
            datePart11Picker!!.show()
        }
        //日历弹窗
        if(datePart11Picker != null){
            // Attaches the same mode-2 confirmation handler to a picker built before this point.
            datePart11Picker!!.setCreateListener(object : BriefingDatePickerDialog.ClickListenerInterface{
                override fun clickOk(content: Int, state: Int) {
                    part11TimeContent = content
                    part11TimeState = state
                    upDatePerformanceProgress(content,state,2)
                }
            })
        }
        //板块十一目标点击
        rankPart11Adapter.setOnItemClickListener(object :
            BriefingSalesTargetAdapter.OnItemClickListener {
            override fun onItemDetailListener(bean: BriefingRankBean) {

                // Part eleven opens the detail as PartIndex 6 with part11Year. Its target list is
                // built from part11Objectives as keyId/name pairs (rank, nickName).
                val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("PartIndex",6)
                bundle.putString("PartTitle","客户目标")
                bundle.putInt("PartParamsYear", part11Year)
                bundle.putString("PartConfigId",bean.rank)

                val list = arrayListOf<JsonObject>()
                part11Objectives.forEach {
                    val sObject = JsonObject()
                    sObject.addProperty("keyId",it.rank)
                    sObject.addProperty("name",it.nickName)
                    list.add(sObject)
                }
                bundle.putString("PartTargets",GsonUtils.GsonString(list))

                intent.putExtras(bundle)
                startActivity(intent)
            }
        })

        ///板块十一点击
        getInflate().llyPart11Detail.setOnClickListener{
            // Builds the same launch from the adapter's current rows instead of part11Objectives.
            // Reading the first row's rank as PartConfigId needs at least one row.
            val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("PartIndex",6)
            bundle.putString("PartTitle","客户目标")
            bundle.putInt("PartParamsYear", part11Year)
            bundle.putString("PartConfigId",rankAdapter11.getData()[0].rank)

            val list = arrayListOf<JsonObject>()
            rankAdapter11.getData().forEach {
                val sObject = JsonObject()
                sObject.addProperty("keyId",it.rank)
                sObject.addProperty("name",it.nickName)
                list.add(sObject)
            }
            bundle.putString("PartTargets",GsonUtils.GsonString(list))

            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

}
