/*
 * Compares WAContactsBean items so that a sort puts the latest time first, with times parsed by
 * TimeUtil.dateFormatYMDHMS.
 */
package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil

class OnSuccessComparator4<T> : Comparator<WAContactsBean> {
    override fun compare(
        messageBlock1: WAContactsBean,
        messageBlock2: WAContactsBean
    ): Int {
        // If block 1 parses to 2000 and block 2 to 1000, compareValues(1000, 2000) is negative, so
        // block 1 sorts first; a blank time becomes 0L.
        return compareValues(
            if (!StringUtil.isBlank(messageBlock2.time)) TimeUtil.getDatelongMills(
                TimeUtil.dateFormatYMDHMS, messageBlock2.time
            ) else 0L,
            if (!StringUtil.isBlank(messageBlock1.time)) TimeUtil.getDatelongMills(
                TimeUtil.dateFormatYMDHMS, messageBlock1.time
            ) else 0L,
        )
    }
}
