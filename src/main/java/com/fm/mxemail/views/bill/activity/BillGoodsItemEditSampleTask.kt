/*
 * A Task whose execute() returns a TaskResult with the stored taskId and resultFields and an empty
 * list, without doing any other work.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskResult

class BillGoodsItemEditSampleTask(private val taskId: String, private val resultFields: ArrayList<String>) : Task {

    override fun execute(): TaskResult {
        return TaskResult(taskId, resultFields, listOf())
    }
}
