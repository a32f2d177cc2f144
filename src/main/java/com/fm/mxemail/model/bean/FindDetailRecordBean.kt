/*
 * Holds a page of detail records: an integer total beside a mutable list of inner record objects,
 * each carrying parallel importer and exporter fields that start as zero or empty strings.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class FindDetailRecordBean : BaseBean(){


    var allcount = 0

    var data = ArrayList<FindDetailRecordList>()

    /**
     * As an inner class, a record can only be constructed from an existing FindDetailRecordBean
     * instance.
     */
    inner class FindDetailRecordList : BaseBean(){

        var blnumber = ""
        var count = ""
        var detail = ""
        var regdate = ""
        var hscode = ""
        var money = ""
        var weight = ""

        var importIsCust = 0
        var importIsDeep = 0

        var importer = ""
        var importercountry = ""
        var importercountrycn = ""
        var importercountryen = ""
        var importerid = ""
        var importDeepDate = ""
        var importDomain = ""
        var importSearchId = ""

        var exportIsCust = 0
        var exportIsDeep = 0

        var exporter = ""
        var exportercountry = ""
        var exportercountrycn = ""
        var exportercountryen = ""
        var exporterid = ""
        var exportDomain = ""
        var exportSearchId = ""

    }
}
