/*
 * Hands one field's task list to the queue manager, along with the fragment's trigger map and both
 * field lists, so the queue runs against the fragment's current form state.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.service.expression.SimpleRecorder
import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskQueueManager

internal fun consumeTasks(
    taskQueueManager: TaskQueueManager,
    tasks: ArrayList<Task>,
    recorder: SimpleRecorder,
    fieldId: String,
    fragment: NewBillAddFirstFragment
) {
    taskQueueManager.runTaskQueue(
        tasks, recorder, fieldId,
        fragment.triggerMap, fragment.fieldList, fragment.firstPageFieldList
    )
}
