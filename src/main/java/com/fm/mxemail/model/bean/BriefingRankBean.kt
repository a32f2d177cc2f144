/*
 * One person's entry in the briefing's company ranking, as a flat mutable bean with zero or
 * empty-string defaults.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 *工作台》简报》首页 里面的 公司人员的排名情况
 *
 */
class BriefingRankBean : BaseBean() {
    var completionValue: Double = 0.0
    var dekyStatus: Int = 0
    var targetValue: Double = 0.0
    var ctId: String = ""
    var dCode: String = ""
    var dKey: String = ""
    var deptName: String = ""
    var ranking: String = ""
    var realName: String = ""
    var nickName: String = ""
    var upOrDown: String = ""
    var avatar: String = ""
    /**
     * This property is separate from dKey above; the two differ only in letter case.
     */
    var dkey: String = ""
    var rank: String = ""
    var count: String = ""
    var currency: String = ""
    var communicationNum: Int = 0
    var salesAmount: Double = 0.0
}
