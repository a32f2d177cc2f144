/*
 * Outcome of one task: its trigger field, result fields and trace stack.
 */
package com.fm.mxemail.service.expression

data class TaskResult(
    val triggerFieldId: String,
    val resultFields: List<String>,
    val traceStack: List<String>
)
