/*
 * Test task: execute does no work and returns its id, the given result fields and an empty list.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskResult

//测试 任务
class SampleTask(private val taskId: String, private val resultFields: ArrayList<String>) : Task {
    override fun execute(): TaskResult {
        return TaskResult(taskId, resultFields, listOf())
    }
}
