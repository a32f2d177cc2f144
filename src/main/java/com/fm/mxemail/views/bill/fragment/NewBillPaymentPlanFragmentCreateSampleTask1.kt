/*
 * A Task whose execute returns its id and result fields with an empty list.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskResult

class NewBillPaymentPlanFragmentCreateSampleTask1(private val taskId: String, private val resultFields: ArrayList<String>) : Task {
    override fun execute(): TaskResult = TaskResult(taskId, resultFields, emptyList())
}
