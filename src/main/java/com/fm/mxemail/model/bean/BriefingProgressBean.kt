/*
 * Carries the performance progress shown on the briefing home page: annual figures, a per-month
 * list, quarterly values with gaps, and a sales target configuration. Each part is its own inner
 * bean, created up front so none of the four top-level fields starts out null. Amounts default to
 * 0.0 and text to an empty string.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

/**
 *工作台》简报》首页 里面的 业绩达成进度
 *
 */
class BriefingProgressBean : BaseBean() {
    var annualPerformanceProgress: AnnualProgress = AnnualProgress()
    var monthlyPerformanceProgressList: ArrayList<MonthProgressList> = arrayListOf()
    var annualQuarterProgressVO: QuarterProgress = QuarterProgress()
    var salesTargetConfig: SalesTargetConfig = SalesTargetConfig()

    inner class AnnualProgress : BaseBean() {
        var completionValue: Double = 0.0
        var distanceTargetValue: Double = 0.0
        var expectedTransactionValue: Double = 0.0
        var targetValue: Double = 0.0
        var state: String = ""
    }

    inner class MonthProgressList : BaseBean() {
        var completionValue: Double = 0.0
        var distanceTargetValue: Double = 0.0
        var expectedTransactionValue: Double = 0.0
        var targetValue: Double = 0.0
        var month: String = ""
        var state: String = ""
    }

    /**
     * Holds a value and a gap for each quarter, plus the same pair for the whole year, as plain
     * Doubles; nothing here keeps them consistent with each other.
     */
    inner class QuarterProgress : BaseBean() {
        var firstQuarter: Double = 0.0
        var firstQuarterGap: Double = 0.0
        var fourthQuarter: Double = 0.0
        var fourthQuarterGap: Double = 0.0
        var secondQuarter: Double = 0.0
        var secondQuarterGap: Double = 0.0
        var thirdQuarter: Double = 0.0
        var thirdQuarterGap: Double = 0.0
        var yearTarget: Double = 0.0
        var yearTargetGap: Double = 0.0
    }

    /**
     * type is the only Int field here; every other setting, enabled included, is kept as a string.
     */
    inner class SalesTargetConfig : BaseBean() {
        var type: Int = 0
        var cid: String = ""
        var createDate: String = ""
        var currency: String = ""
        var dateFieldId: String = ""
        var enabled: String = ""
        var fieldId: String = ""
        var fieldWhere: String = ""
        var id: String = ""
        var keyId: String = ""
        var moduleCode: String = ""
        var name: String = ""
        var ownerId: String = ""
    }
}
