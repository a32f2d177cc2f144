/*
 * Implements the TaskQueueManager task listener; its noTask callback receives the field list and
 * does nothing with it.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.service.expression.TaskQueueManager

class TaskQueueListener : TaskQueueManager.OnTaskListener {
    override fun noTask(fieldList: ArrayList<CustomAddListBean.ViewFieldList>) {
    }
}
