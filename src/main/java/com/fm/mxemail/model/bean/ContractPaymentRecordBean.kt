package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 合同付款记录
 */
class ContractPaymentRecordBean :BaseBean(){
    /**
     * Amounts are strings that default to "", so parse them and handle blanks before doing
     * arithmetic.
     */
    var payment: String = ""//付款金额
    var register: String = ""//登记人姓名
    var billId: String = ""//单据主键
    var proceeds: String = ""//手续费
    var cid: String = ""//合同主键
    var createCtId: String = ""//创建CT编号字段
    var bankAccount: String = "" //银行账号
    var receiptId: String = ""//收款记录主键
    var receiptDate: String = ""//收款时间
    var receiptDesc: String = ""//收款记录情况
}
