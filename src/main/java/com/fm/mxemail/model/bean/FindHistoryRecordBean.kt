/*
 * Holds a total count and a list of history entries, each owning its own list of keyword objects
 * nested one level deeper, so data goes outer bean to entry to keyword.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class FindHistoryRecordBean : BaseBean() {

    var totalNum = 0
    var list = ArrayList<FindHistoryList>()

    inner class FindHistoryList : BaseBean() {
        var id = ""
        var country = ""
        var countryCn = ""
        var cId = ""
        var createDate = ""
        var source = ""
        var keyword = ""
        var multiKeywordList = ArrayList<MultiKeyWordList>()

        inner class MultiKeyWordList : BaseBean() {
            var relation = ""
            var keyword = ""
            var strict = false
        }
    }
}
