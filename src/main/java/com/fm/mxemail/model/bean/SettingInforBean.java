/*
 * Holds mailbox sending settings: auto-copy and auto-CC addresses, reply flags, delayed delivery
 * and its time, signature insertion, prefix display and default urgency. Every value is a String,
 * including the 0/1 flags and the 0/1/2 urgency, so callers compare text. The class has only
 * accessors and no logic, and several fields start with a capital letter.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * 邮箱设置基本信息
 */
public class SettingInforBean extends BaseBean {

    /**
     * CopyAddress : 自动复制邮件到xx@mail.example,(当选择自动复制邮件时，张三会收到邮件的拷贝)
     * AutomaticCopy : 是否自动复制邮件，默认 0否   1是（0否 1是）
     * AutomaticCCAddress : 自动抄送到xx@mail.example,(当选择自动抄送时，发送邮件时自动将该地址作为抄送地址去发送)
     * otReAutomaticCopy : 是否回复外域邮件时使用抄送，0否  1是 （0否 1是）
     * AutomaticallyDelay : 延迟送达 （发送邮件,若选择延迟送达，邮件发送的时间会延迟，直至时钟与延迟时间一致时才会发出去）
     * Timevalue : 延迟送达时间点（点这后的时间）
     * isInsertSign : 是否插入签信，0 否，1是
     * ReplyOrForwardPrefixDisplay ： 回复或者转发邮件时是否显示前缀
     * defaultUrgent : 重要程度（0,1,2）0正常，1紧急，2非常紧急
     */

    private String CopyAddress;
    /**
     * A 0/1 flag stored as text, like otReAutomaticCopy and isInsertSign.
     */
    private String AutomaticCopy;
    private String AutomaticCCAddress;
    private String otReAutomaticCopy;
    private String AutomaticallyDelay;
    /**
     * Kept as text; nothing here parses or checks the time value.
     */
    private String Timevalue;
    private String isInsertSign;
    private String ReplyOrForwardPrefixDisplay;
    /**
     * Any string is accepted; nothing here restricts it to the 0, 1 or 2 listed above.
     */
    private String defaultUrgent;

    /**
     * The accessors lowercase the first letter (getCopyAddress for CopyAddress), so a field-based
     * mapper expects the capitalized key while an accessor-based one sees copyAddress.
     */
    public String getCopyAddress() {
        return CopyAddress;
    }

    public void setCopyAddress(String CopyAddress) {
        this.CopyAddress = CopyAddress;
    }

    public String getAutomaticCopy() {
        return AutomaticCopy;
    }

    public void setAutomaticCopy(String AutomaticCopy) {
        this.AutomaticCopy = AutomaticCopy;
    }

    public String getAutomaticCCAddress() {
        return AutomaticCCAddress;
    }

    public void setAutomaticCCAddress(String AutomaticCCAddress) {
        this.AutomaticCCAddress = AutomaticCCAddress;
    }

    public String getOtReAutomaticCopy() {
        return otReAutomaticCopy;
    }

    public void setOtReAutomaticCopy(String otReAutomaticCopy) {
        this.otReAutomaticCopy = otReAutomaticCopy;
    }

    public String getAutomaticallyDelay() {
        return AutomaticallyDelay;
    }

    public void setAutomaticallyDelay(String AutomaticallyDelay) {
        this.AutomaticallyDelay = AutomaticallyDelay;
    }

    public String getTimevalue() {
        return Timevalue;
    }

    public void setTimevalue(String Timevalue) {
        this.Timevalue = Timevalue;
    }

    public String getIsInsertSign() {
        return isInsertSign;
    }

    public void setIsInsertSign(String isInsertSign) {
        this.isInsertSign = isInsertSign;
    }

    public String getReplyOrForwardPrefixDisplay() {
        return ReplyOrForwardPrefixDisplay;
    }

    /**
     * The parameter starts lowercase and the field uppercase, so the assignment needs no this
     * prefix.
     */
    public void setReplyOrForwardPrefixDisplay(String replyOrForwardPrefixDisplay) {
        ReplyOrForwardPrefixDisplay = replyOrForwardPrefixDisplay;
    }

    public String getDefaultUrgent() {
        return defaultUrgent;
    }

    public void setDefaultUrgent(String defaultUrgent) {
        this.defaultUrgent = defaultUrgent;
    }
}
