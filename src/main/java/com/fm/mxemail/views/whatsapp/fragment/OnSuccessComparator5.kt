/*
 * Sorts WAContactsBean items in descending order of their time, converted to milliseconds with
 * TimeUtil.dateFormatYMDHMS.
 */
package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil

class OnSuccessComparator5<T> : Comparator<WAContactsBean> {
    override fun compare(m1: WAContactsBean, m2: WAContactsBean): Int {
        // Blank times are not parsed and count as 0L, so two items with blank times compare equal.
        return compareValues(
            if (!StringUtil.isBlank(m2.time)) TimeUtil.getDatelongMills(
                TimeUtil.dateFormatYMDHMS, m2.time
            ) else 0L,
            if (!StringUtil.isBlank(m1.time)) TimeUtil.getDatelongMills(
                TimeUtil.dateFormatYMDHMS, m1.time
            ) else 0L,
        )
    }
}
