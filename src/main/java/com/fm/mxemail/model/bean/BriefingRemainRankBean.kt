/*
 * A ranking summary with its own rank and count, plus a list of per-person RankInfoList entries;
 * all fields default to empty strings or an empty list.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

/**
 *工作台》简报》首页 里面的 公司人员的排名情况
 *
 */
class BriefingRemainRankBean : BaseBean() {
    var dkey: String = ""
    var ctId: String = ""
    var rank: String = ""
    var count: String = ""
    var rankInfoList: ArrayList<RankInfoList> = arrayListOf()

    inner class RankInfoList : BaseBean() {
        var ctId: String = ""
        var rank: String = ""
        var count: String = ""
        var upOrDown: String = ""
        var nickName: String = ""
        var avatar: String = ""
    }
}
