/*
 * Wraps one call to TaskQueueManager.runTaskQueue. The tasks, recorder, field id and field list
 * are fixed at construction, while the fragment's triggerMap and firstPageFieldList are read only
 * when runTask runs, so later changes to them are picked up.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.service.expression.SimpleRecorder
import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskQueueManager

class NewBillPaymentPlanFragmentRunConsumptionTask(
	private val taskQueueManager: TaskQueueManager,
	private val tasks: ArrayList<Task>,
	private val recorder: SimpleRecorder,
	private val fieldId: String,
	private val fragment: NewBillPaymentPlanFragment,
	private val fieldList: ArrayList<CustomAddListBean.ViewFieldList>
) {
	fun runTask() {
		taskQueueManager.runTaskQueue(
			tasks,
			recorder,
			fieldId,
			fragment.triggerMap,
			fieldList,
			fragment.firstPageFieldList
		)
	}
}
