/*
 * Contract for collecting task results and reading back the recorded entries.
 */
package com.fm.mxemail.service.expression

interface Recorder {
    fun record(taskResult: TaskResult)
    fun getRecords(): List<String>
}
