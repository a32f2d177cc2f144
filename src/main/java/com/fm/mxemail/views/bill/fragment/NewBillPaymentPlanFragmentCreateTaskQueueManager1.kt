/*
 * A task queue listener whose noTask callback ignores the field list it receives.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.service.expression.TaskQueueManager

class NewBillPaymentPlanFragmentCreateTaskQueueManager1 : TaskQueueManager.OnTaskListener {
    override fun noTask(fieldList: ArrayList<CustomAddListBean.ViewFieldList>) {
        // No op
    }
}
