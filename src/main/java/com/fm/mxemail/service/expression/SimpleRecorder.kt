/*
 * Keeps the trigger field ids of finished tasks in arrival order and logs each one; getRecords
 * returns a copy, and clearRecords empties the list.
 */
package com.fm.mxemail.service.expression

import android.util.Log

class SimpleRecorder : Recorder {
    private val items = mutableListOf<String>()

    override fun record(taskResult: TaskResult) {
        Log.d("TaskQueue", "任务 ${taskResult.triggerFieldId} 执行完成")
        items.add(taskResult.triggerFieldId)
    }

    override fun getRecords(): List<String> = ArrayList(items)

    fun clearRecords() {
        items.clear()
    }
}
