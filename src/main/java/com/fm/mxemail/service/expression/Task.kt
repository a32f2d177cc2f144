/*
 * Unit of work that produces a TaskResult when it is executed.
 */
package com.fm.mxemail.service.expression

interface Task {
    fun execute(): TaskResult
}
