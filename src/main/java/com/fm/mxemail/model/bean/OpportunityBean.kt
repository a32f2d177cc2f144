/*
 * Holds one business-opportunity record as mutable properties on BaseBean, with no logic of its
 * own. Every field except the two exchange rates is a nullable String that defaults to null, so an
 * unset value reads as null. Amounts, probability and times are also kept as text, so any caller
 * doing arithmetic or date handling must parse them and cope with null or malformed input.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class OpportunityBean : BaseBean() {

    var businessId: String? = null           //商机ID
    var templateId: String? = null            // 商机模版Id
    var businessType: String? = null       //商机类型
    var businessNodeCode: String? = null     //商机所处阶段
    var intentCode: String? = null            //交易意向
    var custId: String? = null
    var custName: String? = null
    var cId: String? = null                   //公司ID
    var businessName: String? = null         //商机名称
    var businessCode: String? = null         //商机编码
    var ownerCtId: String? = null             //负责人cid
    var category: String? = null           //商机类别
    /**
     * Kept as text, so parse it before summing or comparing; null and non-numeric strings pass
     * through this class unchanged.
     */
    var totOrderAmt: String? = null          //订单总金额
    var cur: String? = null                   //货币
    /**
     * Non-null and defaults to 0.0, so a rate that was never set cannot be told apart from a real
     * zero, and multiplying by it gives 0.
     */
    var cnyExRate: Double = 0.0                //汇率
    var usdExRate: Double = 0.0
    var businessCnyAmt: String? = null       //人民币金额
    var businessAmt: String? = null         //原币金额
    var probability: String? = null           //成交几率
    var predictionCnyAmt: String? = null     //预测人民币金额
    var predictionAmt: String? = null       //预测原币金额
    var tradeTime: String? = null            //交易时间
    var endTime: String? = null              //结束时间
    var executionType: String? = null      //执行类型
    var mailId: String? = null               //邮件ID
    var mailContent: String? = null         //邮件内容
    var businessProject: String? = null       //所属项目
    var remark: String? = null                 //备注
    var showPicFlag: String? = null
    var createCtId: String? = null             //创建人cid
    var createDate: String? = null             //创建时间
    var modifyCtId: String? = null             //修改人cid
    var modifyDate: String? = null             //修改时间
    var delState: String? = null             //删除状态
    var auditState: String? = null           //审核状态
    var lastNodeStatus: String? = null        //阶段状态
    var lastNodeChargeCtId: String? = null    //最后阶段负责人
    var nodeId: String? = null                //阶段id
    var ownerDeptKey: String? = null         //负责部门ID

}
