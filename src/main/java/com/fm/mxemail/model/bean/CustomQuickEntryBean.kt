/*
 * Holds a total count and a list of customer lookup records, each with country, company,
 * registration and domain details; every field starts empty, zero or false.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class CustomQuickEntryBean:BaseBean() {
    var totalRecords =0
    var records: ArrayList<Records> = ArrayList()

    /**
     * An inner class, so each record keeps a reference to its enclosing bean instance.
     */
    inner class Records:BaseBean(){
        //国家
        var country =""

        //国家中文名
        var countryCnname =""

        //国家英文名
        var countryEnname =""

        //客户公司名称
        var companyName =""

        //信用代码
        var creditNumber =""

        //客户Id，仅新增客户时传
        var id =""

        //法人
        var juridicalPerson =""

        //客户名称
        var name =""

        //域名
        var domain =""

        //多选框
        var isCheck =false
    }
}
