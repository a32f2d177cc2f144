/*
 * Holds one daily report CC recipient, with an id and a real name.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 日报抄送人列表
 * */
class DailySenderListBean : BaseBean() {
    /**
     * ctId : 3991
     * realName : qq
     */
    var ctId: String = ""
    var realName: String = ""
}
