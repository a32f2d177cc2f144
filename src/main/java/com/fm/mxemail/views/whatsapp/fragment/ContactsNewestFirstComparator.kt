package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.model.bean.WAContactsBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil

/**
 * Orders contacts newest first. A blank time counts as 0 ms, so those contacts sort last.
 */
class ContactsNewestFirstComparator<T> : Comparator<WAContactsBean> {
    override fun compare(
        messageBlock1: WAContactsBean,
        messageBlock2: WAContactsBean
    ): Int {
        // Swapped arguments give descending order. With 0L for blank, a blank contact compared
        // with a 500 ms contact ends up after it.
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
