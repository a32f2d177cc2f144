/*
 * Holds one schedule entry as mutable properties with no logic; unlike the order bean, several
 * fields start with non-null defaults.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class ScheduleBean : BaseBean() {

    var scheduleId: String = ""
    var toDo: String? = null
    /**
     * Defaults to the text "0", not null, so an entry with no related customer still carries a
     * value.
     */
    var relatedCustId: String = "0"
    var relatedModule: String? = null
    var billId: String? = null
    var billCode: String? = null
    var allDayFlag: Int = 1
    var startDate: String? = null
    var startTime: String? = null
    var endDate: String? = null
    var endTime: String? = null
    var noticeType: Int = 2
    var noticeTime: String? = null
    var remark: String? = null
    var completeFlag: Int = 0
    var ownerctid: String? = null
    var relatedCustName: String? = null
    var audio: String? = null
    var scheduleColor: String? = null
    var nodeId: String? = null
    var nodeName: String? = null
    /**
     * Null until assigned, which a reader must tell apart from an empty list.
     */
    var participant: ArrayList<ParticipantBean>? = null
}
