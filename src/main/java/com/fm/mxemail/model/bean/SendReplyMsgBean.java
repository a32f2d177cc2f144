package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * A quoted reply sent over the chat socket: from which account connection to which chat, the quoted record, the text and a temporary id that matches the local record.
 */
public class SendReplyMsgBean extends BaseBean {

    private String accountConnId;
    private String chatToId;
    private SessionChatRecordBean.ChatRecordVos chatRecordVos;
    private String content;
    private String tempId;

    public String getAccountConnId() {
        return accountConnId;
    }

    public void setAccountConnId(String accountConnId) {
        this.accountConnId = accountConnId;
    }

    public String getChatToId() {
        return chatToId;
    }

    public void setChatToId(String chatToId) {
        this.chatToId = chatToId;
    }

    public SessionChatRecordBean.ChatRecordVos getChatRecordVos() {
        return chatRecordVos;
    }

    public void setChatRecordVos(SessionChatRecordBean.ChatRecordVos chatRecordVos) {
        this.chatRecordVos = chatRecordVos;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }
}
