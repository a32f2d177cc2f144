package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 协同人list
 */
class CooperateListBean :BaseBean(){
    var status: Int = 0//请求结果状态
    var mailState: Boolean=false//查邮箱响应否
    var cooperateCtId: String = ""//协同人ID
    var cooperateName: String = ""//协同人名字
    /**
     * Starts empty rather than null, so it can be iterated without a check.
     */
    var permission: ArrayList<CooperateList> = ArrayList()//协同人权限list

    /**
     * Inner class, so each permission needs an enclosing CooperateListBean instance.
     */
    inner class CooperateList : BaseBean() {
        // A selection flag. It starts false on every permission.
        var isCheck: Boolean=false//选中状态
        var moduleCode: String = ""//模块编码
        var rights: String = ""//权限编码
        var includeparam: String = ""//包含参数
        var name: String = ""//权限名称
        var content: String = ""//权限内容
    }
}
