package com.fm.mxemail.views.workbench.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.BriefingModuleBean
import com.fm.mxemail.model.bean.BriefingProgressBean
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.model.bean.DepartmentChoiceBean
import com.fm.mxemail.model.bean.ParticipantBean
import com.fm.mxemail.model.bean.StaffBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.workbench.activity.SalesProgressDetailActivity
import com.fm.mxemail.views.workbench.adapter.BriefingSalesTargetAdapter
import com.fm.mxemail.widget.bubble.BubbleDialog
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    private var hasBusiness = false
    private var isLanguageEn = false
    //简报板块 2日期选择
    private var year = 0//年份
    var part11Year = 0
    private var part4Year = 0
    private var personOrDept = 0//0:个人简报,1:部门简报
    private var part7Cur = 0  //货币单位
    /**
     * These lateinit fields must be set before any method above reads them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var departments: ArrayList<BriefingModuleBean.DeptsList>
    private lateinit var departList: ArrayList<String>
    private val structureList = ArrayList<DepartmentChoiceBean>()

    private lateinit var part2ProgressList: ArrayList<BriefingRankBean>
    private lateinit var part2TargetDetails: ArrayList<BriefingProgressBean>
    private var defaultYear = 0//默认年份
    lateinit var part11Objectives: ArrayList<BriefingRankBean>
    private lateinit var part11TargetDetails: ArrayList<BriefingProgressBean>
    private lateinit var part4ProgressList: ArrayList<BriefingRankBean>
    private lateinit var part4TargetDetails: ArrayList<BriefingProgressBean>

    private lateinit var targets: ArrayList<JsonObject>

    private lateinit var rankPart4Adapter: BriefingSalesTargetAdapter
    private lateinit var rankPart2Adapter: BriefingSalesTargetAdapter
    private lateinit var rankPart11Adapter: BriefingSalesTargetAdapter

    private lateinit var ownerDeptKey: String
    private lateinit var ownerCtId: String
    private lateinit var ownerCtName: String
    private lateinit var tabRankTitle: ArrayList<String>
    private lateinit var part3TimeSelect: String
    private lateinit var part7TargetId: String
    private fun showBubbleDialog(view: View, content: String) {
        val bubbleView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_bubble, null)
        bubbleView.findViewById<TextView>(R.id.tv_content).text = content
        // Posting to the main looper builds and shows the dialog on the UI thread, 30 ms after the
        // call.
        Handler(Looper.getMainLooper()).postDelayed({
            BubbleDialog(mContext)
                .setBubbleContentView(bubbleView)
                .setClickedView(view)
                .setPosition(BubbleDialog.Position.TOP)
                .autoPosition(null)
                .setThroughEvent(false, true) //是否可以穿透
                .show()
        }, 30)

    }

    /**
     * 根据用户id，刷新部门排行
     */
    @SuppressLint("SetTextI18n")
    private fun refreshMineDeptRank() {
        // Both lists are rebuilt from scratch on every call, so departments from an earlier
        // selection don't linger.
        departments.clear()
        departList.clear()
        for (i in structureList.indices) {
            // 本级部门搜索
            val jsonElementsArr = structureList[i].accountList
            for (j in jsonElementsArr.indices) {
                val staff = jsonElementsArr[j] as StaffBean
                if (!ListUtils.isEmpty(staff.companies)) {
                    for (a in staff.companies.indices) {
                        val company = staff.companies[a]
                        // A match needs both the selected ctId and the current company id. The
                        // first match wins, and its departments, avatar and name are applied.
                        if (company.ctId == ownerCtId && company.cId == App.getConfig().cid.toString()) {
                            for (y in company.departments.indices) {
                                val dept = company.departments[y]
                                departList.add(dept.deptName)
                                val deptsList = BriefingModuleBean().DeptsList()
                                deptsList.deptName = dept.deptName
                                deptsList.dkey = dept.dkey.toString()
                                departments.add(deptsList)
                            }
                            if (!StringUtil.isBlank(staff.avatar)) {
                                val options = RequestOptions.bitmapTransform(RoundedCorners(50))
                                if ("fuma" == "fuma") {
                                    Glide.with(mContext).load(
                                        App.getConfig()
                                            .avatarBaseUrl + "img/65x65/" + staff.avatar
                                    )
                                        .apply(options)
                                        .placeholder(R.mipmap.icon_hand_default)
                                        .error(R.mipmap.icon_hand_default)
                                        .into(inflate.ivMineHeader)
                                } else {
                                    Glide.with(mContext)
                                        .load("https://avatars.example/img/65x65/" + staff.avatar)
                                        .apply(options)
                                        .placeholder(R.mipmap.icon_hand_default)
                                        .error(R.mipmap.icon_hand_default)
                                        .into(inflate.ivMineHeader)
                                }

                            }
                            inflate.tvPersonName.text = staff.realName
                            getBriefingDepartmentRank()
                            // Returns after the first match, so later staff entries can't
                            // overwrite the header. With no match the department lists stay empty
                            // and the department rank is not requested.
                            return
                        }
                    }
                }
            }
        }

    }

    /**
     * 显示下属部门简报
     */
    @SuppressLint("SetTextI18n")
    private fun getSubordinateDept() {
        // Marks the department view; parts 1 to 5 and 10 are hidden, and only part 7 is shown.
        personOrDept = 1
        inflate.llyPart1.visibility = View.GONE
        inflate.llyPart2.visibility = View.GONE
        inflate.llyPart3.visibility = View.GONE
        inflate.llyPart4.visibility = View.GONE
        inflate.llyPart5.visibility = View.GONE
        inflate.llyPart7.visibility = View.VISIBLE
        inflate.llyPart10.visibility = View.GONE
        inflate.tvPart6Name.text = getString(R.string.briefing_dept_overview)
        inflate.tvPart8Name.text = getString(R.string.briefing_dept_distribution)
        inflate.tvPart9Name.text = getString(R.string.briefing_dept_activity)
        getMonthTop10Rank()
        getBriefingPart6Data("11")
        getBriefingCustomDistribution()
        getBriefingActiveLevel()
    }

    @SuppressLint("SetTextI18n")
    private fun getSubordinatePerson(personOrTeam: Int) {
        // personOrTeam 0 shows parts 2, 4 and 5; any other value hides them. Parts 1, 3 and 10 are
        // shown in both cases.
        personOrDept = 0
        inflate.llyPart1.visibility = View.VISIBLE
        inflate.llyPart3.visibility = View.VISIBLE
        inflate.llyPart7.visibility = View.GONE
        inflate.llyPart10.visibility = View.VISIBLE
        if (personOrTeam == 0) {
            inflate.llyPart2.visibility = View.VISIBLE
            inflate.llyPart4.visibility = View.VISIBLE
            inflate.llyPart5.visibility = View.VISIBLE
        } else {
            inflate.llyPart2.visibility = View.GONE
            inflate.llyPart4.visibility = View.GONE
            inflate.llyPart5.visibility = View.GONE
        }
        inflate.tvHeader1.visibility = View.VISIBLE
        inflate.tvPart3Currency.visibility = View.GONE
        inflate.tvHeader2.visibility = View.GONE
        inflate.tvHeader3.visibility = View.GONE
        // tabRankTitle must already be filled, and hold at least one entry, before this runs.
        inflate.tvPart3Tab.text = tabRankTitle[0]
        inflate.tvPart3Time.text = part3TimeSelect
        inflate.tvHeaderTitle.text = getString(R.string.briefing_overall_progress)
        inflate.tvHeader2.text = getString(R.string.briefing_target_value)
        inflate.tvHeader3.text = getString(R.string.briefing_completion_value)
        inflate.tvPart6Name.text = getString(R.string.briefing_secretary)
        inflate.tvPart8Name.text = getString(R.string.briefing_customer_distribution)
        inflate.tvPart9Name.text = getString(R.string.briefing_activity_level)
        getBriefingPart6Data("3")
        getBriefingCustomDistribution()
        getBriefingActiveLevel()
        getBriefingMonthlyTrend()
        getBriefingPartData("")
        // Runs last, after the part requests have been issued. It only sets the header and
        // department rank when ownerCtId is found in structureList.
        refreshMineDeptRank()
    }

    /**
     * 跳转个人|部门排行详情
     */
    private fun setTop10RankDetail(briefingRankBean: BriefingRankBean) {
        val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
        val bundle = Bundle()
        // The detail screen is opened as part 5 with sort 0 and an empty month selection. The
        // whole targets list is passed as a JSON string.
        bundle.putInt("PartIndex", 5)
        bundle.putBoolean("HasBusinessState", hasBusiness)
        bundle.putString(
            "PartTitle", briefingRankBean.nickName
        )
        bundle.putInt("PartParamsYear", defaultYear)
        bundle.putInt("PartParamsCur", part7Cur)
        bundle.putInt("PartParamsSort", 0)
        bundle.putString("PartParamsCtId", briefingRankBean.ctId)
        bundle.putString("PartCurrencyName", inflate.tvPart7Currency.text.toString())
        bundle.putString("PartMonthType", inflate.tvPart7Time.text.toString())
        bundle.putString("PartMonthName", "")
        bundle.putStringArrayList("PartParamsMonthList", ArrayList())
        bundle.putString("PartConfigId", part7TargetId)
        bundle.putString("PartTargets", GsonUtils.GsonString(targets))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Updates one of three progress lists in place and shows at most three rows. type 1 is part 2
     * and type 2 is part 11; any other type falls back to part 4. state 0 is a whole year, 1 a
     * quarter (content 0..3) and 2 a month (content 0..11).
     */
    private fun upDatePerformanceProgress(content: Int, state: Int, type: Int) {
        var year = part4Year
        var progressList: ArrayList<BriefingRankBean> = part4ProgressList
        var targetDetails: ArrayList<BriefingProgressBean> = part4TargetDetails
        var adapter: BriefingSalesTargetAdapter = rankPart4Adapter
        var textView: TextView = inflate.tvPart4Time
        when (type) {
            1 -> {
                year = this.year
                progressList = part2ProgressList
                targetDetails = part2TargetDetails
                adapter = rankPart2Adapter
                textView = inflate.tvPart2Time
            }

            2 -> {
                year = part11Year
                progressList = part11Objectives
                targetDetails = part11TargetDetails
                adapter = rankPart11Adapter
                textView = inflate.tvPart11Time
            }

        }
        when (state) {
            0 -> {
                // A new year cannot be served from the cached details. This branch stores the
                // year, asks for fresh data and returns early, so the adapter and the time label
                // are not touched here.
                if (content != year) {
                    when (type) {
                        0 -> part4Year = content
                        1 -> this.year = content
                        else -> {
                            // Part 11 reloads through its own request, not through the per-target
                            // detail loop below.
                            part11Year = content
                            getBriefingCustomerObjective()
                            return
                        }
                    }
                    // The list is emptied before the per-target requests go out, so stale rows
                    // from the old year don't mix with the new ones.
                    progressList.clear()
                    for (i in targets.indices) {
                        val obj = targets[i].asJsonObject
                        getBriefingSalesTargetDetail(obj, type)
                    }
                    return
                } else {
                    // Same year again: the annual completion and target values are restored from
                    // the cached details. An entry is matched when its rank equals the config
                    // keyId, and only the first match is used.
                    for (i in progressList.indices) {
                        for (j in targetDetails.indices) {
                            if (progressList[i].rank == targetDetails[j].salesTargetConfig.keyId) {
                                val completionValue =
                                    targetDetails[j].annualPerformanceProgress.completionValue
                                val targetValue =
                                    targetDetails[j].annualPerformanceProgress.targetValue
                                progressList[i].completionValue = completionValue
                                progressList[i].targetValue = targetValue
                                break
                            }
                        }
                    }
                }
                textView.text = year.toString()
            }

            1 -> {
                // Quarter to month range in the 12-month list, end exclusive. Content 1 gives
                // subList(3, 6), that is months 4 to 6. Content 3 gives 6 + 3 = 9, so subList(9,
                // 12). The monthly list must hold at least `last` entries, or subList throws.
                var start = 0
                val last: Int
                if (content <= 2) {
                    last = content * 3 + 3
                    start = content * 3
                } else {
                    start = 6 + content
                    last = start + 3
                }
                for (i in progressList.indices) {
                    for (j in targetDetails.indices) {
                        if (progressList[i].rank == targetDetails[j].salesTargetConfig.keyId) {
                            val completionValue =
                                targetDetails[j].monthlyPerformanceProgressList.subList(start, last)
                                    .sumOf { it.completionValue }
                            // Completion is summed from the months, while the target comes
                            // straight from the quarter totals.
                            val targetValue = when (content) {
                                0 -> targetDetails[j].annualQuarterProgressVO.firstQuarter
                                1 -> targetDetails[j].annualQuarterProgressVO.secondQuarter
                                2 -> targetDetails[j].annualQuarterProgressVO.thirdQuarter
                                else -> targetDetails[j].annualQuarterProgressVO.fourthQuarter
                            }
                            progressList[i].completionValue = completionValue
                            progressList[i].targetValue = targetValue
                            break
                        }
                    }
                }
                val label = when (content) {
                    0 -> "一季度"
                    1 -> "二季度"
                    2 -> "三季度"
                    else -> "四季度"
                }
                textView.text = "$year $label"
            }

            2 -> {
                for (i in progressList.indices) {
                    for (j in targetDetails.indices) {
                        if (progressList[i].rank == targetDetails[j].salesTargetConfig.keyId) {
                            val completionValue =
                                targetDetails[j].monthlyPerformanceProgressList[content].completionValue
                            val targetValue =
                                targetDetails[j].monthlyPerformanceProgressList[content].targetValue
                            progressList[i].completionValue = completionValue
                            progressList[i].targetValue = targetValue
                            break
                        }
                    }
                }
                textView.text = "$year ${content + 1}月"
            }
        }
        // Only the top three entries are handed to the adapter. A shorter list is passed whole.
        val firstList = java.util.ArrayList<BriefingRankBean>()
        if (progressList.size > 3) {
            firstList.addAll(progressList.subList(0, 3))
        } else {
            firstList.addAll(progressList)
        }
        adapter.setDataNotify(firstList, 0, isLanguageEn)
    }

    //根据条件动态显示简报
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.AccountDropEvent) {
        // Only type 103 events are handled here. Each branch reads event.list[0] as a
        // ParticipantBean, so an empty list would throw.
        if (event.type == 103) {
            when (event.key) {
    "ownerDeptKey" -> {
        ownerDeptKey = (event.list[0] as ParticipantBean).ctid.toString()
        val departName = (event.list[0] as ParticipantBean).realname.toString()
        inflate.tvBranch.text = departName
        // "-3" selects the logged-in user's own briefing. Any other key switches to the department
        // view, where part 11 is hidden.
        if (ownerDeptKey == "-3") {
            ownerCtId = App.getConfig().ctId.toString()
            ownerCtName = App.getConfig().realName.toString()
            getSubordinatePerson(0)
            getBriefingComponents()
        } else {
            getSubordinateDept()
            inflate.llyPart11.visibility = View.GONE
        }
    }

                "ownerCtId" -> {
                    ownerCtId = (event.list[0] as ParticipantBean).ctid.toString()
                    ownerCtName = (event.list[0] as ParticipantBean).realname.toString()
                    val departName = (event.list[0] as ParticipantBean).realname.toString()
                    inflate.tvBranch.text = departName
                    getSubordinatePerson(1)
                    // Components are loaded only when the chosen person is the logged-in user. For
                    // anyone else part 11 stays hidden.
                    if (ownerCtId == App.getConfig().ctId.toString()) {
                        getBriefingComponents()
                    } else {
                        inflate.llyPart11.visibility = View.GONE
                    }
                }
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The check avoids unregistering a subscriber that was never registered. Unregistering
        // stops bus events from reaching views that are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun showLoading(content: String?, code: Int) {
    }
}
