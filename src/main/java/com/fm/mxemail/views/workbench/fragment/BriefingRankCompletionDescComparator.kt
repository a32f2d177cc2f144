/*
 * Orders BriefingRankBean items by completionValue, highest first; a null item throws
 * NullPointerException.
 */
package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.model.bean.BriefingRankBean

/**
 * 按完成率降序排序比较器
 */
class BriefingRankCompletionDescComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        return (o2 as BriefingRankBean?)!!.completionValue.compareTo((o1 as BriefingRankBean?)!!.completionValue)
    }
}
