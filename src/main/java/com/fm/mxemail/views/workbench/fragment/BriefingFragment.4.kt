/*
 * Wires the tap handlers of a sales briefing screen whose sections (numbered part 1 to part 7)
 * each keep their own filter state in the fields below. Most selectors reuse one shared list
 * dialog: a listener stores a numeric code in doClickType, shows the dialog and fills it with the
 * options for that control. Content areas open SalesProgressDetailActivity with a Bundle built
 * from the section's state. Some open it directly and others open it after a rank dialog,
 * depending on targetSize and targets. The dialogs and every lateinit list must be assigned before
 * the first tap, because every access throws while they are unset.
 */
package com.fm.mxemail.views.workbench.fragment

import android.content.Intent
import android.os.Bundle
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.Constant
import com.fm.mxemail.dialog.BriefingDatePickerDialog
import com.fm.mxemail.dialog.BriefingMonthTopRankDialog
import com.fm.mxemail.dialog.BriefingRankMoreDialog
import com.fm.mxemail.dialog.BriefingTimeSelectDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.setting.activity.OwnerSelectActivity
import com.fm.mxemail.views.workbench.activity.SalesProgressDetailActivity
import com.google.gson.JsonObject

class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Year used for part 4, for part 5 and for the top rank detail, while part 2 sends year
     * instead.
     */
    private var defaultYear = 0

    private var year = 0
    /**
     * Options for the part 1 time selector (doClickType 0); this must be set before that control
     * is tapped.
     */
    private lateinit var part1TimeList: ArrayList<String?>//时间

    private var part2Cur = 0//单位：0:美元 1：人民币
    private lateinit var part2Depart: String//部门
    private lateinit var part2DepartName: String//部门
    /**
     * Rows handed to the rank dialog when part 2 is tapped with more than one target, or with no
     * targets.
     */
    private var part2ProgressList = arrayListOf<BriefingRankBean>()

    private var datePart2Picker: BriefingDatePickerDialog? = null

    /**
     * Values "3" to "12" listed by the part 7 time selector when tabRankIndex is 0.
     */
    private var part3TimeList: ArrayList<String?> =
        arrayListOf("3", "4", "5", "6", "7", "8", "9", "10", "11", "12")//时间
    /**
     * Single option listed by the part 7 time selector for any tabRankIndex other than 0.
     */
    private var part3TimeList2: ArrayList<String?> = arrayListOf("3")//时间
    private lateinit var tabRankTitle: ArrayList<String?>

    private var part4Depart = ""//部门
    private var part4Cur = 0//单位：0:美元 1：人民币
    /**
     * Rows handed to the rank dialog from the part 4 content area.
     */
    private var part4ProgressList = arrayListOf<BriefingRankBean>()

    private var part5Cur = 0//单位
    private var part5Sort = 1//0:按人员 1：按部门
    private var part5TimeType = 2//时间类型：1:季度 2:月

    /**
     * Sent as PartParamsMonthList when a part 5 rank row is chosen.
     */
    private var part5MonthList: ArrayList<String?> = arrayListOf("1", "2")
    /**
     * Raw quarter numbers listed by tvPart5TimeType when part5TimeType is 1. This differs from the
     * localized quarter labels used by tvPart5Month.
     */
    private val part5Quarters: ArrayList<String?> = arrayListOf("1", "2", "3", "4")
    /**
     * Index order matches part5Sort: 0 is by person and 1 is by department.
     */
    private val part5SortList: ArrayList<String?> = arrayListOf("按人員", "按部門")

    private var part5TargetId = ""

    /**
     * A value of 5 makes the top rank dialog open in mode 0, and any other value opens it in mode
     * 1.
     */
    private var top10FieldId = 5
    private var part7Cur = 0
    /**
     * Rows shown by the top rank dialog from llPart7Content; this must be set before that tap.
     */
    private lateinit var part7RankMoreList: ArrayList<BriefingRankBean>

    private var rankMoreList = arrayListOf<BriefingRankBean>()
    private var hasBusiness = false
    private var tabRankIndex = 0//0:销售进展趋势 1：月份进展趋势
    private var tabIndex = 0//0:按人员 1：按部门
    /**
     * Each selector writes its own code here just before it reuses the shared list dialog. Codes
     * used below are 0 to 5, 7 to 12, 14, 20, 21 and 27, and the most recent tap decides the value
     * in force.
     */
    private var doClickType = 0//0时间类型 1部门 2年份 20销售进展趋势类型
    /**
     * Both year selectors list these strings when targetSize is at most 1.
     */
    private val yearList = arrayListOf<String>()
    /**
     * Each element is read for "name" (the notice selector) and "keyId" (the direct detail path),
     * and the whole list is serialized into every detail Bundle.
     */
    private lateinit var targets: ArrayList<JsonObject>
    /**
     * Kept apart from targets.size. The year selectors and content areas branch on this count, and
     * the content areas also require targets to be non-empty.
     */
    private var targetSize = 0
    private var isLanguageEn = false
    private lateinit var currencyList: ArrayList<String?>
    private lateinit var departList: ArrayList<String?>
    private lateinit var part4DepartList: ArrayList<String?>
    /**
     * Single list dialog shared by every selector. It is dereferenced with !!, so it must be
     * created before any tap.
     */
    private var moreListDialog: MoreListFillDialog? = null
    private var datePicker: BriefingDatePickerDialog? = null
    private var partTimeSelectDialog: BriefingTimeSelectDialog? = null
    override fun setOnClick() {
        getInflate().apply {
            tvPartReferenName.setOnClickListener {
                // Opens owner selection in single-select mode with type 103 and module flag
                // "WB001". It is started without a result callback.
                val intent = Intent(mContext, OwnerSelectActivity::class.java)
                intent.putExtra("SelectOne", true)
                intent.putExtra("type", 103)
                intent.putExtra("ModuleFlag", "WB001")
                mContext.startActivity(intent)
            }
            tvPartTime.setOnClickListener {
                doClickType = 0
                // The dialog is shown before its options are set, and every selector below keeps
                // this same order.
                moreListDialog!!.show()
                moreListDialog!!.setParameter(part1TimeList)
            }
            tvPart2Depart.setOnClickListener {
                doClickType = 1
                moreListDialog!!.show()
                moreListDialog!!.setParameter(departList)
            }
            tvPart2Year.setOnClickListener {
                doClickType = 2
                // With at most one target the year is picked from the plain list, and otherwise
                // the date picker dialog is used. For example, targetSize 3 shows datePart2Picker.
                if (targetSize <= 1) {
                    moreListDialog!!.show()
                    moreListDialog!!.setParameter(yearList)
                } else datePart2Picker!!.show()
            }
            tvPart2Currency.setOnClickListener {
                doClickType = 3
                moreListDialog!!.show()
                moreListDialog!!.setParameter(currencyList)
            }

            tvPart5Time.setOnClickListener {
                doClickType = 4
                moreListDialog!!.show()
                val list = ArrayList<String?>()
                // MONTHS_EN is indexed 0 to 11, so it needs at least 12 entries. Otherwise labels
                // are built as "1月" to "12月".
                if (isLanguageEn) {
                    for (i in 0..11) {
                        list.add(Constant.MONTHS_EN[i])
                    }
                } else {
                    for (i in 1..12) {
                        list.add(i.toString() + "月")
                    }
                }
                moreListDialog!!.setParameter(list)
            }
            tvPart5Month.setOnClickListener {
                doClickType = 5
                moreListDialog!!.show()
                // Quarter labels come from string resources, so their text follows the app locale.
                val quarters: ArrayList<String?> = arrayListOf(
                    getString(R.string.briefing_q1),
                    getString(R.string.briefing_q2),
                    getString(R.string.briefing_q3),
                    getString(R.string.briefing_q4)
                )
                moreListDialog!!.setParameter(quarters)
            }
            tvPart7Time.setOnClickListener {
                doClickType = 7
                moreListDialog!!.show()
                // For example, tabRankIndex 1 lists only "3", while 0 lists "3" to "12".
                moreListDialog!!.setParameter(if (tabRankIndex == 0) part3TimeList else part3TimeList2)
            }
            tvPart7Depart.setOnClickListener {
                doClickType = 8
                moreListDialog!!.show()
                moreListDialog!!.setParameter(departList)
            }
            tvPart7Currency.setOnClickListener {
                doClickType = 9
                moreListDialog!!.show()
                moreListDialog!!.setParameter(currencyList)
            }
            tvPartTitle.setOnClickListener {
                doClickType = 20
                moreListDialog!!.show()
                moreListDialog!!.setParameter(tabRankTitle)
            }
            tvPartNotice.setOnClickListener {
                doClickType = 27
                moreListDialog!!.show()
                val targetNames = ArrayList<String?>()
                // Each target must carry a "name" member. If a target has none, asString is called
                // on null and the tap throws.
                for (j in targets) {
                    targetNames.add(j["name"].asString)
                }
                moreListDialog!!.setParameter(targetNames)
            }
            tvPart4Depart.setOnClickListener {
                doClickType = 10
                moreListDialog!!.show()
                moreListDialog!!.setParameter(part4DepartList)
            }
            tvPart4Year.setOnClickListener {
                doClickType = 11
                if (targetSize <= 1) {
                    moreListDialog!!.show()
                    moreListDialog!!.setParameter(yearList)
                } else datePicker!!.show()
            }
            tvPart4Currency.setOnClickListener {
                doClickType = 12
                moreListDialog!!.show()
                moreListDialog!!.setParameter(currencyList)
            }
            llPart2Content.setOnClickListener {
                // The direct path needs at least one target because it reads targets[0]. For
                // example, targetSize 0 with an empty targets list falls through to the rank
                // dialog, and so does targetSize 2.
                if (targetSize <= 1 && targets.size > 0) {
                    val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                    intent.putExtras(Bundle().apply {
                        putInt("PartIndex", 2)
                        putBoolean("HasBusinessState", hasBusiness)
                        putString(
                            "PartTitle",
                            if (tabIndex == 0) App.getConfig().realName else part2DepartName
                        )
                        putInt("PartParamsYear", year)
                        putInt("PartParamsCur", part2Cur)
                        putString("PartCurrencyName", tvPart2Currency.text.toString())
                        putInt("PartParamsSort", tabIndex)
                        // The contact id is added only for the by-person tab. The department key
                        // is sent in both cases.
                        if (tabIndex == 0) putString(
                            "PartParamsCtId",
                            App.getConfig().ctId.toString()
                        )
                        putString("PartParamsDKey", part2Depart)
                        // On the direct path the config id is the first target's "keyId", while
                        // the rank path uses the chosen row's rank.
                        putString("PartConfigId", targets[0]["keyId"].asString)
                        putString("PartTargets", GsonUtils.GsonString(targets))
                    })
                    startActivity(intent)
                } else {
                    // When Tool.isFastDoubleClicktwo() returns true the tap ends here, and no rank
                    // dialog is built.
                    if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
                    BriefingRankMoreDialog(
                        mContext,
                        part2ProgressList,
                        -1,
                        isLanguageEn,
                        part2Cur
                    ).apply {
                        show()
                        // The listener receives the chosen BriefingRankBean. The Bundle repeats
                        // the direct-path extras except for the config id.
                        setCreateListener {
                            val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                            intent.putExtras(Bundle().apply {
                                putInt("PartIndex", 2)
                                putBoolean("HasBusinessState", hasBusiness)
                                putString(
                                    "PartTitle",
                                    if (tabIndex == 0) App.getConfig().realName else part2DepartName
                                )
                                putInt("PartParamsYear", year)
                                putInt("PartParamsCur", part2Cur)
                                putString(
                                    "PartCurrencyName",
                                    tvPart2Currency.text.toString()
                                )
                                putInt("PartParamsSort", tabIndex)
                                if (tabIndex == 0) putString(
                                    "PartParamsCtId",
                                    App.getConfig().ctId.toString()
                                )
                                putString("PartParamsDKey", part2Depart)
                                putString("PartConfigId", it.rank)
                                putString("PartTargets", GsonUtils.GsonString(targets))
                            })
                            startActivity(intent)
                        }
                    }
                }
            }
            llPart4Content.setOnClickListener {
                if (targetSize <= 1 && targets.size > 0) {
                    val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                    intent.putExtras(Bundle().apply {
                        putInt("PartIndex", 4)
                        putBoolean("HasBusinessState", hasBusiness)
                        // Part 4 always sends defaultYear with a fixed sort of 2.
                        putInt("PartParamsYear", defaultYear)
                        putInt("PartParamsCur", part4Cur)
                        putInt("PartParamsSort", 2)
                        // The department key is left out while part4Depart is still the empty
                        // string set at declaration.
                        if (part4Depart != "") putString("PartParamsDKey", part4Depart)
                        putString("PartConfigId", targets[0]["keyId"].asString)
                        putString("PartTargets", GsonUtils.GsonString(targets))
                    })
                    startActivity(intent)
                } else {
                    if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
                    BriefingRankMoreDialog(
                        mContext,
                        part4ProgressList,
                        -1,
                        isLanguageEn,
                        part4Cur
                    ).apply {
                        show()
                        setCreateListener {
                            // This overwrites part4Cur from the chosen row and keeps the change
                            // after the dialog closes. For example, "USD" gives 0 and "CNY" gives
                            // 1. A null currency also gives 1, because null is not equal to "USD".
                            part4Cur = if (it.currency != "USD") 1 else 0
                            val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                            intent.putExtras(Bundle().apply {
                                putInt("PartIndex", 4)
                                putBoolean("HasBusinessState", hasBusiness)
                                putInt("PartParamsYear", defaultYear)
                                putInt("PartParamsCur", part4Cur)
                                putInt("PartParamsSort", 2)
                                if (part4Depart != "") putString(
                                    "PartParamsDKey",
                                    part4Depart
                                )
                                putString("PartConfigId", it.rank)
                                putString("PartTargets", GsonUtils.GsonString(targets))
                            })
                            startActivity(intent)
                        }
                    }
                }
            }
            tvPart5Sort.setOnClickListener {
                if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
                // The rank dialog receives part5Sort, so the rows it shows follow the current
                // person or department mode.
                BriefingRankMoreDialog(
                    mContext,
                    rankMoreList,
                    part5Sort,
                    isLanguageEn,
                    part5Cur
                ).apply {
                    show()
                    setCreateListener {
                        val intent = Intent(mContext, SalesProgressDetailActivity::class.java)
                        intent.putExtras(Bundle().apply {
                            putInt("PartIndex", 5)
                            putBoolean("HasBusinessState", hasBusiness)
                            putString(
                                "PartTitle",
                                if (part5Sort == 1) it.deptName else it.realName
                            )
                            putInt("PartParamsYear", defaultYear)
                            putInt("PartParamsCur", part5Cur)
                            putInt("PartParamsSort", part5Sort)
                            // By person the row's contact id is sent, and by department its
                            // department key is sent, never both.
                            if (part5Sort == 0)
                                putString("PartParamsCtId", it.ctId)
                            else
                                putString("PartParamsDKey", it.dKey)
                            putString("PartCurrencyName", tvPart5Currency.text.toString())
                            // The part 5 labels are passed as the text currently shown on screen
                            // rather than as codes.
                            putString("PartMonthType", tvPart5Time.text.toString())
                            putString("PartMonthName", tvPart5Month.text.toString())
                            putStringArrayList("PartParamsMonthList", part5MonthList)
                            // The config id comes from part5TargetId rather than from the chosen
                            // row.
                            putString("PartConfigId", part5TargetId)
                            putString("PartTargets", GsonUtils.GsonString(targets))
                        })
                        startActivity(intent)
                    }
                }
            }
            llPart7Content.setOnClickListener {
                if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
                BriefingMonthTopRankDialog(
                    mContext,
                    part7RankMoreList,
                    if (top10FieldId == 5) 0 else 1,
                    isLanguageEn,
                    part7Cur
                ).apply {
                    show()
                    setCreateListener {
                        // Building and starting the detail screen for the chosen top rank row is
                        // delegated to setTop10RankDetail.
                        setTop10RankDetail(it)
                    }
                }
            }
            llPartTime.setOnClickListener {
                // The time range dialog is not null-checked, so it must be created before this
                // tap.
                partTimeSelectDialog!!.show()
            }
            tvPart5DeptName.setOnClickListener {
                doClickType = 21
                moreListDialog!!.show()
                moreListDialog!!.setParameter(part5SortList)
            }
            tvPart5TimeType.setOnClickListener {
                doClickType = 14
                moreListDialog!!.show()
                // The option list depends on the current time type. Quarters show the raw "1" to
                // "4", while months show 12 month labels built exactly as in the tvPart5Time
                // listener.
                if (part5TimeType == 1) {
                    moreListDialog!!.setParameter(part5Quarters)
                } else {
                    val list = ArrayList<String?>()
                    if (isLanguageEn) {
                        for (i in 0..11) {
                            list.add(Constant.MONTHS_EN[i])
                        }
                    } else {
                        for (i in 1..12) {
                            list.add(i.toString() + "月")
                        }
                    }
                    moreListDialog!!.setParameter(list)
                }
            }
        }
    }
}
