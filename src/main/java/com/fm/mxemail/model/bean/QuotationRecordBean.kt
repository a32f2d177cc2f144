/*
 * Holds one quotation record as mutable properties with non-null defaults, plus inner bean types
 * nested as a chain: each MultiBean holds a MultiDetailBean, which holds a SubDetailsBean.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class QuotationRecordBean : BaseBean() {
    var aId: Int = 0
    var cId: Int = 0
    var category: String = ""
    /**
     * This id and custId default to the string "0", while the other string fields default to
     * empty.
     */
    var ctId: String = "0"
    var custId: String = "0"
    var custName: String = ""
    var describe: String = ""
    var details: String = ""
    var logFormat: String = ""
    var moduleCode: String = ""
    var multiDetails: String = ""

    var objectId: String = ""
    var optCode: String = ""
    var optDate: String = ""
    var realName: String = ""

    var ctName: String = ""//	字符串
    var objectName: String = ""//	字符串
    var optName: String = ""//	字符串

    var multiList: ArrayList<MultiBean> = arrayListOf()

    var multiObjectId: String = ""


    //多列表参数：
    inner class MultiBean : BaseBean() {
        var detail: MultiDetailBean = MultiDetailBean()
        var objectid: String = ""
    }

    /**
     * As an inner class, it can only be created through an existing QuotationRecordBean instance.
     */
    inner class MultiDetailBean : BaseBean() {
        var objectName: String = ""//	字符串
        var fieldList: String = ""//	字符串
        var subDetails: SubDetailsBean = SubDetailsBean()
    }

    //子参数
    inner class SubDetailsBean : BaseBean() {
        var new: String = ""//	detail
        var old: String = ""//	detail
    }


}
