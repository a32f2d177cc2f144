/*
 * Wraps one task-queue run so it can be started later by a single call to run().
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.service.expression.SimpleRecorder
import com.fm.mxemail.service.expression.Task
import com.fm.mxemail.service.expression.TaskQueueManager

class ConsumptionTaskRunner(
    private val taskQueueManager: TaskQueueManager,
    private val tasks: ArrayList<Task>,
    private val recorder: SimpleRecorder,
    private val fieldId: String,
    private val fragment: NewBillAddNextFragment,
    private val fieldList: ArrayList<CustomAddListBean.ViewFieldList>) {

    fun run() {
        // The fragment's triggerMap and firstPageFieldList are read when run() is called, not when
        // the runner is built, so the call sees their current contents.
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
