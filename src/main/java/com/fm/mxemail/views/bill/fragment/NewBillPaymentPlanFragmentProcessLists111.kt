/*
 * Defers a consumption run for one field. runTask reads the field id at index only when called, so
 * the list must still hold that index, and then hands the whole list to the fragment.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean

class NewBillPaymentPlanFragmentProcessLists111(
	private val fragment: NewBillPaymentPlanFragment,
	private val fieldList: ArrayList<CustomAddListBean.ViewFieldList>,
	private val index: Int
) {
	fun runTask() {
		fragment.runConsumptionTask(
			fieldList[index].fieldId.toString(),
			fieldList
		)
	}
}
