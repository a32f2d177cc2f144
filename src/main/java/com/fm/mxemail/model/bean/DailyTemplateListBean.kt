/*
 * Describes one daily report template option: an integer paperType, a display name and two ids
 * kept as strings.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

/**
 * 日报模板列表
 * */
class DailyTemplateListBean : BaseBean() {
    /**
     * paperType : 1
    name : 普通模板
    paperId : 31731
    detailId : 21241
     */
    var paperType: Int = 0
    var name: String = ""
    var paperId: String = ""
    var detailId: String = ""

}
