/*
 * Holds one follow-up record: customer and contact ids and names, track content, mode and dates,
 * the next planned track, attachments, image ids, tags and focus codes. Lists start empty, while
 * most scalars are nullable strings.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class FollowUpBean : BaseBean() {

    var attachmentFile: ArrayList<AttachmentFileBean> = ArrayList()
    var cId: String? = null
    var contId: String? = null
    var contName: String? = null
    var createCtId: String? = null
    var createDate: String? = null
    var custId: String? = null
    var custName: String? = null
    var custStage: String? = null
    /**
     * The customer_ fields are Int and default to 0, unlike the nullable String ownerCtId and
     * ownerDeptKey further down, so the two sets cannot be compared without conversion.
     */
    var customer_delState: Int = 0
    var customer_ownerCtId: Int = 0
    var customer_ownerDeptKey: Int = 0
    var customer_seasFlag: Int = 0
    var delState: String? = null
    var imagesId: ArrayList<String> = ArrayList() //图片下载ID
    var focusTargets: ArrayList<Int> = ArrayList()  //0 未回复  //1已回复,被动回复//2报价 //3 跟进过程图 //4已回复,主动回复 //5样品
    var modifyCtId: String? = null
    var modifyDate: String? = null
    var nextTrackDate: String? = null
    var nextTrackDesc: String? = null
    var orderNo: String? = null
    var ownerCtId: String? = null
    var ownerDeptKey: String? = null
    var suppType: String? = null
    var tags: ArrayList<String> = ArrayList()
    var trackCode: String? = null
    var trackContent: String? = null
    var trackDate: String? = null
    var trackId: String? = null
    var trackMode: String? = null
}
