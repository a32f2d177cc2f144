/*
 * Builds the JSON body of the save/send mail request. A PostBody wraps one SendMailInfoBean, which
 * holds the sender, subject, content, address lists and attachments, alongside the send options
 * and an OperateInfo describing the sending device. PostBody has no getters or setters, so its
 * thirteen fields are fixed by the single constructor and nothing in the class reads them back.
 * Its keys come from @SerializedName, but the nested beans have no annotations, so their JSON keys
 * equal their Java field names and renaming such a field changes what is sent.
 */
package com.fm.mxemail.model.body;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.base.BaseBody;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.LargeAttachmentBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the save/send mail request: the mail itself (sendMailInfo) and how it is sent.
 * SendMailInfoBean is also the mail returned by the mail-detail request.
 */
public class PostBody extends BaseBody {

    /**
     * Holds the caller's bean by reference, not a copy, so any change made to that bean after
     * construction still goes out when this body is serialized.
     */
    @SerializedName("sendMailInfo")
    private SendMailInfoBean sendMailInfo;
    @SerializedName("originMid")
    private String originMid;
    @SerializedName("sourceMid")
    private String sourceMid;
    @SerializedName("originMsgId")
    private String originMsgId;
    @SerializedName("action")
    private String action;
    /**
     * Primitive, so it cannot be null and always has a value, 0 if the caller passes 0; realTime
     * below is likewise always true or false.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("realTime")
    private boolean realTime;
    @SerializedName("sendType")
    private String sendType;
    @SerializedName("deliverDate")
    private String deliverDate;
    /**
     * Boxed Integer, so a caller may pass null here, which type and realTime cannot express.
     */
    @SerializedName("ownerCtId")
    private Integer ownerCtId;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("individualAccessToken")
    private String individualAccessToken;
    @SerializedName("operateInfo")
    private OperateInfo operateInfo;

    /**
     * Stores every argument unchanged and checks none of them, so null is accepted for each
     * reference parameter. Four neighbouring parameters (originMid, sourceMid, originMsgId,
     * action) are all String, so swapping two of them still compiles but sends each value under
     * the wrong key.
     */
    public PostBody(SendMailInfoBean sendMailInfo, String originMid, String sourceMid, String originMsgId, String action, int type,
                    boolean realTime, String sendType, String deliverDate, Integer ownerCtId, String accessToken,
                    String individualAccessToken, OperateInfo operateInfo) {
        this.sendMailInfo = sendMailInfo;
        this.originMid = originMid;
        this.sourceMid = sourceMid;
        this.originMsgId = originMsgId;
        this.action = action;
        this.type = type;
        this.realTime = realTime;
        this.sendType = sendType;
        this.deliverDate = deliverDate;
        this.ownerCtId = ownerCtId;
        this.accessToken = accessToken;
        this.individualAccessToken = individualAccessToken;
        this.operateInfo = operateInfo;
    }

    /**
     * The sending device: app version, device name and a visitor id.
     */
    public static class OperateInfo extends BaseBean {
        private String appVersion;
        private String deviceType;
        private String visitorId;

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public void setVisitorId(String visitorId) {
            this.visitorId = visitorId;
        }
    }

    /**
     * A mutable bean set up through its setters. Each list getter returns the stored list itself,
     * so adding to a returned list changes this mail without any setter call.
     */
    public static class SendMailInfoBean extends BaseBean {
        private String sendDisplayName;
        private String sendUser;
        private String subject;
        private String htmlContent;
        private String abstractText;
        private String originIp;
        private String templateHtmlContent;
        private String messageId;
        /**
         * An int here, but a String in MailDetailsResponse, so copying the priority of a received
         * mail into this bean needs a parse.
         */
        private int priority;
        private boolean enableTrack;
        private boolean reqReceipt;
        /**
         * tags holds plain strings and tagObjects holds LageBean entries; the two are set
         * separately and nothing here keeps them in step.
         */
        private List<String> tags;
        private List<LageBean> tagObjects;
        /**
         * The four address lists each have their own entry type. RecipientsBean and CcBean share
         * the same three fields, BccBean has only address and ReplyToBean has address and name, so
         * an entry cannot be moved to another list without building a new object.
         */
        private List<RecipientsBean> recipients;
        private List<CcBean> cc;
        private List<BccBean> bcc;
        private List<ReplyToBean> replyTo;
        /**
         * attachmentList and originalMailAttachment share AttachmentListBean, the same type
         * MailDetailsResponse uses for its attachmentList, so attachments of a received mail can
         * be placed here without conversion.
         */
        private List<AttachmentListBean> attachmentList;
        private List<AttachmentListBean> originalMailAttachment;
        /**
         * Large attachments use their own LargeAttachmentBean type and list, kept apart from the
         * two AttachmentListBean lists above.
         */
        private List<LargeAttachmentBean> largeAttachmentList;

        public String getSendDisplayName() {
            return sendDisplayName;
        }

        public void setSendDisplayName(String sendDisplayName) {
            this.sendDisplayName = sendDisplayName;
        }

        public String getSendUser() {
            return sendUser;
        }

        public void setSendUser(String sendUser) {
            this.sendUser = sendUser;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getHtmlContent() {
            return htmlContent;
        }

        public void setHtmlContent(String htmlContent) {
            this.htmlContent = htmlContent;
        }

        public String getAbstractText() {
            return abstractText;
        }

        public void setAbstractText(String abstractText) {
            this.abstractText = abstractText;
        }

        public String getOriginIp() {
            return originIp;
        }

        public void setOriginIp(String originIp) {
            this.originIp = originIp;
        }

        public String getTemplateHtmlContent() {
            return templateHtmlContent;
        }

        public void setTemplateHtmlContent(String templateHtmlContent) {
            this.templateHtmlContent = templateHtmlContent;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public boolean isEnableTrack() {
            return enableTrack;
        }

        public void setEnableTrack(boolean enableTrack) {
            this.enableTrack = enableTrack;
        }

        public boolean isReqReceipt() {
            return reqReceipt;
        }

        public void setReqReceipt(boolean reqReceipt) {
            this.reqReceipt = reqReceipt;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<LageBean> getTagObjects() {
            return tagObjects;
        }

        public void setTagObjects(List<LageBean> tagObjects) {
            this.tagObjects = tagObjects;
        }

        public List<RecipientsBean> getRecipients() {
            return recipients;
        }

        public void setRecipients(List<RecipientsBean> recipients) {
            this.recipients = recipients;
        }

        public List<CcBean> getCc() {
            return cc;
        }

        public void setCc(List<CcBean> cc) {
            this.cc = cc;
        }

        public List<BccBean> getBcc() {
            return bcc;
        }

        public void setBcc(List<BccBean> bcc) {
            this.bcc = bcc;
        }

        public List<ReplyToBean> getReplyTo() {
            return replyTo;
        }

        public void setReplyTo(List<ReplyToBean> replyTo) {
            this.replyTo = replyTo;
        }

        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }

        public void setAttachmentList(List<AttachmentListBean> attachmentList) {
            this.attachmentList = attachmentList;
        }

        public List<AttachmentListBean> getOriginalMailAttachment() {
            return originalMailAttachment;
        }

        public void setOriginalMailAttachment(List<AttachmentListBean> originalMailAttachment) {
            this.originalMailAttachment = originalMailAttachment;
        }

        public List<LargeAttachmentBean> getLargeAttachmentList() {
            return largeAttachmentList;
        }

        public void setLargeAttachmentList(List<LargeAttachmentBean> largeAttachmentList) {
            this.largeAttachmentList = largeAttachmentList;
        }

        /**
         * Serialized with the keys address, mail and name; CcBean below has exactly the same keys
         * but is a distinct type.
         */
        public static class RecipientsBean extends BaseBean {
            private String address;
            private String mail;
            private String name;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getMail() {
                return mail;
            }

            public void setMail(String mail) {
                this.mail = mail;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CcBean extends BaseBean {
            private String address;
            private String mail;
            private String name;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getMail() {
                return mail;
            }

            public void setMail(String mail) {
                this.mail = mail;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Blind-copy entries carry only address, so no display name is ever sent for them.
         */
        public static class BccBean extends BaseBean {
            private String address;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Has address and name but no mail key, unlike RecipientsBean and CcBean.
         */
        public static class ReplyToBean extends BaseBean {
            private String address;
            private String name;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class AttachmentListBean extends BaseBean {
            private String name;
            private String url;
            /**
             * Stored as text, not a number, so any arithmetic on it needs a parse, which fails on
             * empty or non-numeric values.
             */
            private String size;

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

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }
    }
}
