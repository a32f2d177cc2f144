package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

class MsgBean : BaseBean() {
    var content = ""
    var header = ""
    var time = ""
    var isReceive = false //接收:true 发送:false
    var type = 0
    var status = ""
    var name = "" //人员名字
    var code = "" //人员code
    var fileName = ""
    var fileMsg = ""
    var messageID = ""
    /**
     * Never null: each MsgBean starts with its own DetailMessage built through the
     * SessionChatRecordBean chain, so callers need no null check.
     */
    var message = SessionChatRecordBean().ChatRecordVos().ChatRecordList().RecordMessage().DetailMessage()
    var linkName = "" //链接名称
    var callName = "" //名片名称
    var linkUrl = "" //链接URL
    var callNumber = "" //名片号码
    var width = 0
    var height = 0
    var fileLength = 0L
    var seconds = 0f
    var transContent = ""
    var transState = 0 //转文字 0默认 1转文字成功 2转文字失败
    var fileState = 0 //当前文件处于的状态  0：默认状态, 1：下载文件中  2：查看/下载文件
    var deleteFlag = 0 //是否删除 文件  0:默认状态 1:删除文件
    var isLoading = 0  //是否读取
}
