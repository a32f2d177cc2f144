package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * A named choice (screen option, module, site) with its id in eventId and a checked flag; also the
 * body of a messenger post (eventId + msgBody).
 */
public class BodyBean extends BaseBean {

    /** Read and written directly by Kotlin callers as {@code check}, and as isCheck()/setCheck(). */
    public boolean check;
    private String name;
    private String eventId;
    private String moduleCode;
    private String msgBody;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
