/*
 * Mutable holder for one assistant chat entry, with text fields defaulting to empty strings,
 * display flags, and lists for follow-up chains, child entries, charts and legend labels that
 * start empty rather than null.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import com.fm.mxemail.model.response.FileResponse

class AiAssistantBean : BaseBean() {
    var role = ""//发送还是接收 user assistant
    var type = ""
    var content = ""
    var contentType = ""
    var messageId = ""
    var msgType = ""
    var showCursor = true
    var stopCursor = false
    var chainTxt = ""
    var time = ""
    var openChain = false
    var chains = ArrayList<AssistantFollowUp>()
    var style: Int = 0
    var file = FileResponse()
    /**
     * Holds entries of this same type, so an entry can nest child entries to any depth.
     */
    var items = ArrayList<AiAssistantBean>()
    var tops = ArrayList<FormSortTopBean>()
    var entitys = ArrayList<Entity>()
    var isReceive = false
    var showItemIcon = false

    var revealedCount = 0 // 已显示的字符数
    var isLoading = 0

    var charts = ArrayList<DictItemBean>()
    var chartLegend = ArrayList<String>()


    /**
     * Declared inner, so each instance can only be created through an existing AiAssistantBean.
     */
    inner class AssistantFollowUp : BaseBean() {
        var isReceive = false
        var isLoading = false
        var content = ""
        var thinkTxt = ""
        var displayUrl=""
    }

}
