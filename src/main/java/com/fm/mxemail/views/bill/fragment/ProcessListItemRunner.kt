/*
 * Defers the fragment's runConsumptionTask for the field at index j, passing that field's id as a
 * string and the whole list.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean

class ProcessListItemRunner(
    private val fragment: NewBillAddNextFragment,
    private val fieldList: ArrayList<CustomAddListBean.ViewFieldList>,
    private val j: Int) {

    fun run() {
        fragment.runConsumptionTask(fieldList[j].fieldId.toString(), fieldList)
    }
}
