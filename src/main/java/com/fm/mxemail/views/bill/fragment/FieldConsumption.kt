/*
 * Starts the fragment's consumption task for the field at index j; j must be a valid fieldList
 * index.
 */
package com.fm.mxemail.views.bill.fragment


internal fun runFieldConsumption(fragment: NewBillAddFirstFragment, j: Int) {
    fragment.runConsumptionTask(fragment.fieldList[j].fieldId.toString())
}
