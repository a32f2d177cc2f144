package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * Every field is a nullable String defaulting to null, amounts, rates and dates included, so
 * callers must null-check and parse before arithmetic or date handling.
 */
class PurchaseOrderBean : BaseBean() {
    var purchaseContractId: String?=null  //采购合同id
    var purchaseContractName: String?=null  //采购合同名
    var purchaseContractNo: String?=null  //采购合同编号
    var contName: String?=null //销售合同名
    var contId: String?=null//销售合同名id
    var adjustAmt: String?=null //调整金额
    var auditState: String?=null //审核状态
    var cId: String?=null // id
    var cnyExRate: String?=null //cny汇率
    var createCtId: String?=null //创建人
    var createDate: String?=null //创建时间
    var cur: String?=null //币种
    var custId: String?=null //客户ID
    var delState: String?=null //删除状态
    var deleasedDate: String?=null //截止时间
    var modifyCtId: String?=null //更新人
    var modifyDate: String?=null //更新人时间
    var ownerCtId: String?=null //所属人
    var ownerDeptKey: String?=null //所属部门
    var payMode: String?=null //付款方式
    var pcSource: String?=null //来源单
    var custName: String?=null //客户名
    var orderDate: String?=null //订单日期
    var qtyAmt: String?=null //数量
    /**
     * Here the USD rate is a nullable String, unlike the Double in QuotationBean.
     */
    var usdExRate: String?=null
    var transMode: String?=null //交易方式




    var sellDesc: String?=null //销售要求
    var totAddFee: String?=null //加费用额
    var totDeductFee: String?=null //减费用额
    var totOrderAmt: String?=null //总订单额
    var totProdAmt: String?=null //总产品额
}
