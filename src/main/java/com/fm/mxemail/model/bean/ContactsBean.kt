package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 联系人
 */
class ContactsBean:BaseBean(){
    var cId:String? =null
    var sex:String? =null//性别
    var customer_ownerCtId:String? =null//所属人
    /**
     * Fields prefixed customer_ describe the owning customer, not the contact itself.
     */
    var customer_delState=0//delState
    var contCode:String? =null//联系人编码
    var orderNo:String? =null//排序号
    var createDate:String? =null//创建时间
    var modifyCtId:String? =null//修改人id
    var modifyDate:String? =null//修改人时间
    var custName:String? =null//联系人所属客户
    var custId:String? =null//联系人所属客户ID
    var contName:String? =null//联系人姓名
    /**
     * Codes are kept as strings, so compare with "1", "2" or "3".
     */
    var sourceType:String? =null//数据来源(1-共享 2-下载 3-新增)
    /**
     * One contact can have several addresses. The list is null when none were sent.
     */
    var mailAddress:ArrayList<String>? =null//邮箱地址
    var contId:String? =null//联系人主键
    var ownerCtId:String? =null//所属人
    var ownerDeptKey:String? =null//所属部门/负责部门
    var mailId:String? =null//邮件号码
    var createCtId:String? =null//创建人id
    var delState=0//删除标识
    var remarks:String? =null//联系人备注
    var customer_seasFlag=0//共享状态0-不共享 1-共享
    /**
     * An Int here, while the contact's own ownerDeptKey is a String.
     */
    var customer_ownerDeptKey=0//所属部门/负责部门
    var suppType:String? =null//供应商类型
    var decisionMaker:String? =null//是否决策人：0-否，1-是
}
