/*
 * Holds a set of close-business reasons with two count fields and two lists, rows and list, that
 * use the same entry type.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class CloseBusinessReasonBean : BaseBean() {

    var total = 0
    var totalNum = 0
    var rows: ArrayList<CloseReasonList> = arrayListOf()
    var list: ArrayList<CloseReasonList> = arrayListOf()

    /**
     * Each entry mixes dictionary-value fields with key_id and rivalName, all strings defaulting
     * to empty.
     */
    inner class CloseReasonList : BaseBean() {
        var id = ""
        var dictionaryValueId = ""
        var cnName = ""
        var enName = ""
        // Held as a String, so any ordering by it compares text rather than numbers.
        var orderNo = ""

        var key_id = ""
        var rivalName = ""


        var createName = ""

        var dictionaryId = ""
    }
}
