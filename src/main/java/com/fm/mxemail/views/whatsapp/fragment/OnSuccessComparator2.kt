/*
 * Sorts WAContactsBean items by time so the latest comes first.
 */
package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.TimeUtil

class OnSuccessComparator2<T> : Comparator<WAContactsBean> {
    override fun compare(m1: WAContactsBean, m2: WAContactsBean): Int {
        // With m2 given first, compareValues ranks larger parsed millisecond values ahead of
        // smaller ones.
        return compareValues(
            TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, m2.time ),
            TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, m1.time )
        )
    }
}
