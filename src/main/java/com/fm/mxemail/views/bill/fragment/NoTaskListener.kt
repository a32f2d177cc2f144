/*
 * Task listener whose noTask callback ignores the field list, so an empty queue triggers nothing.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.service.expression.TaskQueueManager

class NoTaskListener : TaskQueueManager.OnTaskListener {
    override fun noTask(fieldList: ArrayList<CustomAddListBean.ViewFieldList>) {

    }

}
