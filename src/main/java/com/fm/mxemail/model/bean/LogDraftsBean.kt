/*
 * Holds a draft count and a list of saved drafts; the count is kept apart from the list size.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 草稿
 */
class LogDraftsBean : BaseBean() {
    var count = 0
    var list = ArrayList<LogDraftItem>()

    inner class LogDraftItem : BaseBean() {
        var createDate = "" // 存草稿时间
        var detailId = "" // 草稿detailId
        var paperId = "" // 草稿paperId
        var paperName = "" // 草稿名称
    }
}
