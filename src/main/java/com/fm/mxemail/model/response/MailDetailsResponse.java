/*
 * A flat set of fields with a getter and a setter each, filled by field name when the JSON is
 * parsed; any key missing from a reply leaves 0, false or null. The address lists reuse the
 * bean-package RecipientsBean, while attachments reuse PostBody's AttachmentListBean, so the
 * attachment list of a received mail already has the send-side type. AutoTags describes tags
 * placed on the mail and is kept apart from the plain tags list.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.bean.CommentsBean;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.model.body.PostBody;

import java.util.List;

/**
 * One mail: a row of the mail lists and the detail of a single mail.
 */
public class MailDetailsResponse extends BaseBean {

    /** Public: Kotlin callers read and write {@code mId} directly, Java callers use getmId/setmId. */
    public int mId;
    /**
     * Stays 0 when the reply has no ctId key, since it is a primitive int.
     */
    private int ctId;
    private String subject;
    private String content;
    private String htmlContent;
    private String abstractText;
    private String source;
    private String deliveryTime;
    private String from;
    private String longSentDate;
    private String sentTime;
    private String mailAddress;
    /**
     * A String here but an int in PostBody.SendMailInfoBean, so moving a priority between the two
     * needs a conversion.
     */
    private String priority;
    private String calendarText;
    private String lastApprovalId;
    private String previewUrl;
    private String rawData;
    /**
     * Text, not a number, like the attachment sizes, so size comparisons or sums need a parse.
     */
    private String size;
    /**
     * status is text while deliveryStatus below is an int, so the two are compared differently and
     * are not interchangeable.
     */
    private String status;
    private int mailType;
    /**
     * An int rather than a boolean, so callers test it against a number; an absent key reads as 0.
     */
    private int stickyFlag;
    private int deliveryStatus;
    private int lastApprovalResult;
    private int lastApprovalType;
    private int type;
    private int count;
    private boolean replyFlag;
    private boolean repostSign;
    private boolean realTime;
    private boolean enableTrack;
    private boolean reqReceipt;
    private boolean noticeFlag;
    private boolean replySign;
    private boolean readFlag;
    private boolean distributeFlag;
    private boolean containAttachment;
    private boolean assignFlag;
    /**
     * A plain field like the others; nothing in this class resets it, so it keeps whatever was
     * parsed or last set on this instance.
     */
    private boolean selected;
    /**
     * recipients, cc, fromEx and replyTo all share the bean-package RecipientsBean, not PostBody's
     * separate per-list types. Putting these addresses into a PostBody therefore means building
     * new entries of those types. Unlike SendMailInfoBean, this class has no bcc list.
     */
    private List<RecipientsBean> recipients;
    private List<RecipientsBean> cc;
    private List<RecipientsBean> fromEx;
    private List<RecipientsBean> replyTo;
    /**
     * The same type as PostBody's attachmentList, so this list can be handed to a SendMailInfoBean
     * without conversion.
     */
    private List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentList;
    private List<String> tags;
    /**
     * tags holds plain strings and tagObjects holds LageBean entries; each is parsed independently
     * and either can be null while the other is set.
     */
    private List<LageBean> tagObjects;
    private List<CommentsBean> comments;
    /**
     * A separate list from tags and tagObjects; entries here carry their own status and annotation
     * flag.
     */
    private List<AutoTags> autoTags;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public int getCtId() {
        return ctId;
    }

    public void setCtId(int ctId) {
        this.ctId = ctId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getLongSentDate() {
        return longSentDate;
    }

    public void setLongSentDate(String longSentDate) {
        this.longSentDate = longSentDate;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getCalendarText() {
        return calendarText;
    }

    public void setCalendarText(String calendarText) {
        this.calendarText = calendarText;
    }

    public String getLastApprovalId() {
        return lastApprovalId;
    }

    public void setLastApprovalId(String lastApprovalId) {
        this.lastApprovalId = lastApprovalId;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getMailType() {
        return mailType;
    }

    public void setMailType(int mailType) {
        this.mailType = mailType;
    }

    public int getStickyFlag() {
        return stickyFlag;
    }

    public void setStickyFlag(int stickyFlag) {
        this.stickyFlag = stickyFlag;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public int getLastApprovalResult() {
        return lastApprovalResult;
    }

    public void setLastApprovalResult(int lastApprovalResult) {
        this.lastApprovalResult = lastApprovalResult;
    }

    public int getLastApprovalType() {
        return lastApprovalType;
    }

    public void setLastApprovalType(int lastApprovalType) {
        this.lastApprovalType = lastApprovalType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isReplyFlag() {
        return replyFlag;
    }

    public void setReplyFlag(boolean replyFlag) {
        this.replyFlag = replyFlag;
    }

    public boolean isRepostSign() {
        return repostSign;
    }

    public void setRepostSign(boolean repostSign) {
        this.repostSign = repostSign;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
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

    public boolean isNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(boolean noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    public boolean isReplySign() {
        return replySign;
    }

    public void setReplySign(boolean replySign) {
        this.replySign = replySign;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public boolean isDistributeFlag() {
        return distributeFlag;
    }

    public void setDistributeFlag(boolean distributeFlag) {
        this.distributeFlag = distributeFlag;
    }

    public boolean isContainAttachment() {
        return containAttachment;
    }

    public void setContainAttachment(boolean containAttachment) {
        this.containAttachment = containAttachment;
    }

    public boolean isAssignFlag() {
        return assignFlag;
    }

    public void setAssignFlag(boolean assignFlag) {
        this.assignFlag = assignFlag;
    }

    /**
     * Any instance where selected is never set reads false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this mail; the same
     * holds for every list getter below.
     */
    public List<RecipientsBean> getRecipients() {
        return recipients;
    }

    public void setRecipients(List<RecipientsBean> recipients) {
        this.recipients = recipients;
    }

    public List<RecipientsBean> getCc() {
        return cc;
    }

    public void setCc(List<RecipientsBean> cc) {
        this.cc = cc;
    }

    public List<RecipientsBean> getFromEx() {
        return fromEx;
    }

    public void setFromEx(List<RecipientsBean> fromEx) {
        this.fromEx = fromEx;
    }

    public List<RecipientsBean> getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(List<RecipientsBean> replyTo) {
        this.replyTo = replyTo;
    }

    public List<PostBody.SendMailInfoBean.AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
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

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * Null when the reply has no autoTags key, so iterate only after a null check.
     */
    public List<AutoTags> getAutoTags() {
        return autoTags;
    }

    public void setAutoTags(List<AutoTags> autoTags) {
        this.autoTags = autoTags;
    }

    /**
     * A tag set on the mail by a rule or an annotation; labelId is shown as the tag text.
     */
    public static class AutoTags extends BaseBean {
        /**
         * A String, so it is shown as received with no lookup or conversion.
         */
        private String labelId;
        private String status;
        private boolean annotation;

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Primitive, so an entry without an annotation key reads false.
         */
        public boolean isAnnotation() {
            return annotation;
        }

        public void setAnnotation(boolean annotation) {
            this.annotation = annotation;
        }
    }
}
