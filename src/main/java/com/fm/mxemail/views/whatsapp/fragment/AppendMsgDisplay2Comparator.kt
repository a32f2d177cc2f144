/*
 * Sorts WAContactsBean items by their time, latest first.
 */
package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.TimeUtil

class AppendMsgDisplay2Comparator<T> : Comparator<WAContactsBean> {
    override fun compare(m1: WAContactsBean, m2: WAContactsBean): Int {
        // Passing m2 before m1 reverses compareValues, so larger millisecond values sort earlier.
        return compareValues(
            TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, m2.time ),
            TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, m1.time )
        )
    }
}
