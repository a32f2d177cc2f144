/*
 * Holds the values a compose screen starts from: the sender, a template's name and HTML body, the
 * template's attachments and the default signature. It is a plain holder with no logic, and each
 * getter returns the stored reference as it is, so a field that was never set reads as null. The
 * two nested types give the signature and each attachment their own holders, reached through
 * getSignDefault and getAttachmentList.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

import java.util.List;

/**
 * The mail prepared for writing: sender, template (name, html content, attachments) and the default
 * signature.
 */
public class MailsWriteBean extends BaseBean {

    private String sendUser;
    private String templateName;
    private String templateHtmlContent;
    /**
     * Wrapped in its own holder, so the signature text is read as
     * getSignDefault().getSignContent(), and either step can be null because nothing here sets a
     * default.
     */
    private SignDefaultBean signDefault;
    /**
     * The getter hands back this same list rather than a copy, so changes a caller makes to it
     * show up here too.
     */
    private List<AttachmentListBean> attachmentList;

    public String getSendUser() {
        return sendUser;
    }

    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateHtmlContent() {
        return templateHtmlContent;
    }

    public void setTemplateHtmlContent(String templateHtmlContent) {
        this.templateHtmlContent = templateHtmlContent;
    }

    public SignDefaultBean getSignDefault() {
        return signDefault;
    }

    public void setSignDefault(SignDefaultBean signDefault) {
        this.signDefault = signDefault;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public static class SignDefaultBean extends BaseBean {
        private String signContent;

        public String getSignContent() {
            return signContent;
        }

        public void setSignContent(String signContent) {
            this.signContent = signContent;
        }
    }

    /** A template attachment; originSize is in KB. */
    public static class AttachmentListBean extends BaseBean {
        private String name;
        private String url;
        /**
         * Kept as text next to size; nothing here parses either value or converts one into the
         * other.
         */
        private String originSize;
        private String size;

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOriginSize() {
            return originSize;
        }

        public void setOriginSize(String originSize) {
            this.originSize = originSize;
        }
    }
}
