/*
 * Mutable holder for one clue record. Every field has a default, null for the strings and 0 for
 * the two Int fields, so an empty instance can be filled field by field.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 线索
 */
class ClueBean: BaseBean(){
    var cId:String? =null
    var category:String? =null//类别
    var intentId:String? =null//意向主键
    var delState:String? =null//删除
    var modifyDate:String? =null
    var custAddr:String? =null
    /**
     * This is a non-null Int, unlike the String fields around it, so an unset value reads as 0
     * rather than null.
     */
    var custRelyType=0//客户关系类型
    var createCtId:String? =null//创建人
    var intentStatus=0//意向状态（outer_enum_3_5）
    var detailDesc:String? =null//意向描述
    var intentLevel:String? =null//意向等级
    var custName:String? =null//客户名称
    var productRange:String? =null//意向产品ID
    var createDate:String? =null
    var remarks:String? =null//意向备注
    var custId:String? =null//客户id
    var custSort:String? =null
    var modifyCtId:String? =null
    var intentDate:String? =null
    var ownerDeptKey:String? =null//所属部门（人员的所在部门或负责部门）
    var ownerCtId:String? =null//所属人（人员ID）
    /**
     * The state code is kept as a String such as "3", not as a number.
     */
    var auditState:String? =null//审核状态（0-无1-编辑中2-审核中3-审核通过4-审核不通过5-已归档）
    var sourceType:String? =null//来源（共享，新增，下载）
    var intentCode:String? =null//意向编码
    var theme:String? =null//意向主题
    var custSource:String? =null//客户来源
}
