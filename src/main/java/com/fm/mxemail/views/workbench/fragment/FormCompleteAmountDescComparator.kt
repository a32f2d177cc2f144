/*
 * Orders FormCompleteBean items by amount converted to Float, largest first; a null item throws
 * NullPointerException.
 */
package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.model.bean.FormCompleteBean

/**
 * 按金额降序排序比较器
 */
class FormCompleteAmountDescComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        return (o2 as FormCompleteBean?)!!.amount.toFloat().compareTo((o1 as FormCompleteBean?)!!.amount.toFloat())
    }
}
