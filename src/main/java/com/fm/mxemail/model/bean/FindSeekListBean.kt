/*
 * Holds a total count and a list of seek results, each mixing integer flags and counts with string
 * fields such as name, domain and country, all starting at zero, empty or false.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class FindSeekListBean : BaseBean() {
    var allcount = 0

    var data = ArrayList<FindSeekList>()

    inner class FindSeekList : BaseBean(){
        var is_atte = 0
        var is_deep = 0
        var is_cust = 0
        var atteId = ""
        var custOwnerCtId = ""
        var searchId = ""
        var eid = ""
        var name = ""
        var domain = ""
        var country = ""
        var countrycn = ""
        var countryEn = ""
        var lasttradedate = ""
        var lastpartner = ""
        var productdesc = ""
        var money = ""
        // The three counts are Ints, but money stays a String, so any arithmetic on it needs
        // parsing first.
        var tradecount = 0
        var partnercount = 0
        var countrycount = 0
        var hscode = ""
        var link = ""

        var picture = ""
        var employees = ""
        var phone = ""
        var address = ""

        //是否选中
        var isCheck = false
        var viewName = ""
        var viewDate = ""
        var flagIcon = ""
        var viewCtId = ""
    }
}
