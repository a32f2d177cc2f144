/*
 * A Task whose execute returns a TaskResult built from its id, the given result fields and an
 * empty list, with no other work.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskResult

class SampleTask(
    private val taskId: String,
    private val resultFields: ArrayList<String>
) : Task {
    override fun execute(): TaskResult {
        return TaskResult(taskId, resultFields, emptyList())
    }
}
