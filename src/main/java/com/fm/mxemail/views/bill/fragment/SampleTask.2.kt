package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskResult

/**
 * Each execute returns its id and fields with an empty third list.
 */
class SampleTask(private val taskId: String, private val resultFields: ArrayList<String>) : Task {
    override fun execute(): TaskResult {
        return TaskResult(taskId, resultFields, emptyList())
    }
}
