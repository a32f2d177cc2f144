/*
 * Holds a report total and its list of entries, each with a creator, a creation time and a numeric
 * status.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class LogReportListBean : BaseBean() {
    var total = 0 // 全部日志
    var report = ArrayList<LogReportList>()

    inner class LogReportList : BaseBean() {
        var creator = "" // 日志创建人
        var createDate = "" // 日志创建时间
        var status = 0
    }
}
