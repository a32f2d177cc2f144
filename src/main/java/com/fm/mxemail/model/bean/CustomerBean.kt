package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * Unlike the other fields, custId is non-null and defaults to "0". integrityScore defaults to 0,
 * so neither reads as null when unset.
 */
class CustomerBean :BaseBean() {
    var actualCreateDate: String? = null//实际创建日期
    var auditState: String? = null//审核状态
    var businessCreateDate: String? = null//商务跟进日期
    var quotationCreateDate: String? = null//询盘跟进日期
    var orderCreateDate: String? = null//订单跟进日期
    /**
     * Ids and dates are all held as strings, even where the trailing note says int or date.
     */
    var cId: String? = null//客户Id        int
    var createCtId: String? = null//客户创建人Id       int
    var createDate: String? = null//客户开发日期        date
    var custAddr: String? = null//客户地址         varchar
    var custId: String = "0"//客户编号        int
    var custLevel: String? = null//客户等级         varcha
    var custName: String? = null//客户名称         varchar
    var custSort: String? = null//客户分类         varchar
    var custSource: String? = null//客户来源         varchar
    var custStage: String? = null//客户阶段         varchar
    var custState: String? = null//客户状态         varchar
    var customArea2: String? = null//客户地区         varchar
    /**
     * Here and in delState and seasFlag, flag values are the strings "0" and "1", not booleans.
     */
    var customerFlag: String? = null//到户/公共标记         varchar'0-公共1-到户'
    var delState: String? = null//删除状态（0否1是）                tinyint(1)
    var ownerCtId: String? = null//公共客户当前处理人        int
    var ownerDeptKey: String? = null//归属部门        varchar
    var modifyCtId: String? = null//最后回访人
    var modifyDate: String? = null//最后回访日期(date   包括跟进)
    var remarks: String? = null//备注         varchar
    var seasFlag: String? = null//是否在公海        varcha'0-否1-是'
    var sourceType: String? = null//扩展字段1：新客户来源          varchar
    var willInSeaDate: String? = null//预计进入公海的时间        date
    var integrityScore = 0 //客户信息完整度评分
}
