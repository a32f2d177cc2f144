/*
 * Holds a page of assistant chat history: a total count and a list of records. Each record has its
 * input, follow-up card texts, one file and groups of generated messages, each group keyed by a
 * message id. All fields default to empty values, and the inner classes need an enclosing instance
 * to be constructed.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import com.fm.mxemail.model.response.FileResponse

import java.util.ArrayList

class AssistantChatRecord : BaseBean() {
    var total = 0
    var dataList: ArrayList<ChatRecord> = arrayListOf()

    inner class ChatRecord : BaseBean() {
        var chatId = ""// 会话Id
        var agentId = ""// 智能体Id
        var input = ""// input
        var output: ArrayList<String> = arrayListOf()// 追问卡片内容
        var file: FileResponse = FileResponse()// 文件信息
        var generate: ArrayList<GenerateList> = arrayListOf()
        var createDate = ""//创建时间
    }

    inner class GenerateList : BaseBean() {
        var msgId = ""// 消息id
        var messageList: ArrayList<MessageList> = arrayListOf()// 消息内内容

        inner class MessageList : BaseBean() {
            var createDate = ""//创建时间
            var message = ""//消息内容
            var role = ""//消息角色
            var msgId = ""// 消息id
            var isNetworkQueryEnabled = false   //是否开启联网查询
            var contentType = ""//内容样式
            var msgType = ""
        }
    }
}
