package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class SupplierBean : BaseBean() {
    /**
     * auditState : null
     * cId : 99
     * cur : CSDM0160
     * createCtId : 19186
     * createDate : 1522236009000
     * custCode : CSDM010048
     * custId : 100456
     * custLevel : AA
     * custState : 1
     * delState : 0
     * modifyCtId : 19186
     * modifyDate : 1522884914000
     * ownerCtId : 19186
     * ownerDeptKey : 100376
     * payMode : CSDM0300
     * suppType : A
     * supplierFlag : 1
     * supplierNature : 1
     * supplierType : 1
     */

    var auditState: String? = null
    /**
     * Every field is a nullable String, including the ids and the millisecond timestamps in the
     * sample. Callers must null-check and parse before any numeric use.
     */
    var cId: String? = null
    var cur: String? = null
    var createCtId: String? = null
    var createDate: String? = null
    var custCode: String? = null
    var custId: String? = null
    var custLevel: String? = null
    /**
     * custName and custShortName do not appear in the sample above.
     */
    var custName: String? = null
    var custShortName: String? = null
    var custState: String? = null
    var delState: String? = null
    var modifyCtId: String? = null
    var modifyDate: String? = null
    var ownerCtId: String? = null
    var ownerDeptKey: String? = null
    var payMode: String? = null
    var suppType: String? = null
    var supplierFlag: String? = null
    var supplierNature: String? = null
    var supplierType: String? = null
}
