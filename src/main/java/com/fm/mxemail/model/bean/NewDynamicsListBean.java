/*
 * Holds one page of the dynamics feed as Gson decodes it: a total kept as text and the list of
 * DynamicContent rows. Each row carries its display fields, an optional Business with the details
 * of its kind, its attachments, its location images and its comments. Business in turn lists the
 * ReceiveEntity recipients of mail dynamics. None of the classes has logic; the annotation on
 * likeFlag only lets one row decode from either of two key names.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.response.FileResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the dynamics of a customer or bill (follow-ups, mails, bills, comments) and the total.
 */
public class NewDynamicsListBean extends BaseBean {

    /**
     * Kept as a String, so a caller parses it before comparing it with the number of rows already
     * loaded; it is null if the response has no total.
     */
    private String total;
    /**
     * Declared as ArrayList, not List, so setDynamicVoList only accepts an ArrayList; a missing
     * key leaves it null rather than empty.
     */
    private ArrayList<DynamicContent> dynamicVoList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ArrayList<DynamicContent> getDynamicVoList() {
        return dynamicVoList;
    }

    public void setDynamicVoList(ArrayList<DynamicContent> dynamicVoList) {
        this.dynamicVoList = dynamicVoList;
    }

    /**
     * A dynamic; type picks how business is shown (follow-up, mail, quotation, contract, ...).
     */
    public static class DynamicContent extends BaseBean {

        /**
         * Gson reads this from either likeFlag or isLikeFlag and always writes it back as
         * likeFlag; if both keys appear, the last one read wins.
         */
        @SerializedName(value = "likeFlag", alternate = {"isLikeFlag"})
        private boolean likeFlag;
        /** Set while the row's comments are expanded. */
        private boolean open;
        private String keyId;
        private String parentId;
        private String sourceId;
        private String moduleCode;
        /**
         * A text code, so compare it as a String with equals rather than as a number; typeDesc
         * next to it is a separate value that nothing here derives from it.
         */
        private String type;
        private String typeDesc;
        private String businessType;
        private String businessTypeDesc;
        private String theme;
        private String content;
        private String avatar;
        private String createCtId;
        private String createName;
        private String createTime;
        private String updateName;
        private String updateTime;
        /**
         * Likes and comments are kept as text like the other fields, so any counting up or down on
         * them needs parsing and formatting again.
         */
        private String likes;
        private String comments;
        /**
         * A flag held as text, unlike the boolean likeFlag, so test it by string comparison.
         */
        private String topicFlag;
        private String topicContent;
        private String location;
        private String locationLandmarks;
        private String locationAddress;
        /**
         * The same two keys also exist on Business; the two copies are decoded independently and
         * nothing here keeps them equal.
         */
        private String replyAddressMail;
        private String relationName;
        /**
         * Declared as List here while annexList below is ArrayList; each setter accepts exactly
         * the declared type.
         */
        private List<FileResponse> locationImages;
        private ArrayList<FileResponse> annexList;
        /**
         * Null when the response has no comment list, so check it before iterating.
         */
        private List<CommentsListBean> commentList;
        /**
         * May be null; which of its fields are set depends on the kind of dynamic.
         */
        private Business business;

        public String getKeyId() {
            return keyId;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getBusinessTypeDesc() {
            return businessTypeDesc;
        }

        public void setBusinessTypeDesc(String businessTypeDesc) {
            this.businessTypeDesc = businessTypeDesc;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateCtId() {
            return createCtId;
        }

        public void setCreateCtId(String createCtId) {
            this.createCtId = createCtId;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateName() {
            return updateName;
        }

        public void setUpdateName(String updateName) {
            this.updateName = updateName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getTopicFlag() {
            return topicFlag;
        }

        public void setTopicFlag(String topicFlag) {
            this.topicFlag = topicFlag;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public void setTopicContent(String topicContent) {
            this.topicContent = topicContent;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLocationLandmarks() {
            return locationLandmarks;
        }

        public void setLocationLandmarks(String locationLandmarks) {
            this.locationLandmarks = locationLandmarks;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
        }

        public String getReplyAddressMail() {
            return replyAddressMail;
        }

        public void setReplyAddressMail(String replyAddressMail) {
            this.replyAddressMail = replyAddressMail;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public List<FileResponse> getLocationImages() {
            return locationImages;
        }

        public void setLocationImages(List<FileResponse> locationImages) {
            this.locationImages = locationImages;
        }

        public ArrayList<FileResponse> getAnnexList() {
            return annexList;
        }

        public void setAnnexList(ArrayList<FileResponse> annexList) {
            this.annexList = annexList;
        }

        public List<CommentsListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentsListBean> commentList) {
            this.commentList = commentList;
        }

        public Business getBusiness() {
            return business;
        }

        public void setBusiness(Business business) {
            this.business = business;
        }

        /**
         * Gson sets the field directly, so this getter is only for callers, and renaming it does
         * not change the JSON key.
         */
        public boolean isLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(boolean likeFlag) {
            this.likeFlag = likeFlag;
        }

        /**
         * Named getOpen rather than isOpen; Kotlin callers still see it as the property open.
         */
        public boolean getOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    /**
     * The business data of a dynamic: the follow-up (mode, dates, contact, mail addresses), the mail
     * (mailFlag "1" = sent, its recipients) or the bill (code, currency, price, status).
     */
    public static class Business extends BaseBean {
        private String trackMode;
        /**
         * Dates are kept as text in whatever form the response sends; nothing here parses or
         * checks them.
         */
        private String trackDate;
        private String nextTrackDate;
        private String nextTrackDesc;
        private String contName;
        /**
         * Plain address strings, while the recipients of a sent mail come as ReceiveEntity items
         * in receiveEntityList.
         */
        private List<String> mailAddress;
        /**
         * A text flag, so compare it with equals and not as a number; it stays null when the key
         * is absent.
         */
        private String mailFlag;
        private List<ReceiveEntity> receiveEntityList;
        private String replyAddressMail;
        private String relationName;
        private String billCode;
        /**
         * The currency and both amounts are text, so formatting or summing needs parsing first,
         * and nothing links price to businessPrice.
         */
        private String cur;
        private String price;
        private String businessPrice;
        /**
         * Kept as a text code; the values it can take are not defined here.
         */
        private String businessProcessStatus;

        public String getTrackMode() {
            return trackMode;
        }

        public void setTrackMode(String trackMode) {
            this.trackMode = trackMode;
        }

        public String getTrackDate() {
            return trackDate;
        }

        public void setTrackDate(String trackDate) {
            this.trackDate = trackDate;
        }

        public String getNextTrackDate() {
            return nextTrackDate;
        }

        public void setNextTrackDate(String nextTrackDate) {
            this.nextTrackDate = nextTrackDate;
        }

        public String getNextTrackDesc() {
            return nextTrackDesc;
        }

        public void setNextTrackDesc(String nextTrackDesc) {
            this.nextTrackDesc = nextTrackDesc;
        }

        public String getContName() {
            return contName;
        }

        public void setContName(String contName) {
            this.contName = contName;
        }

        public List<String> getMailAddress() {
            return mailAddress;
        }

        public void setMailAddress(List<String> mailAddress) {
            this.mailAddress = mailAddress;
        }

        public String getMailFlag() {
            return mailFlag;
        }

        public void setMailFlag(String mailFlag) {
            this.mailFlag = mailFlag;
        }

        public List<ReceiveEntity> getReceiveEntityList() {
            return receiveEntityList;
        }

        public void setReceiveEntityList(List<ReceiveEntity> receiveEntityList) {
            this.receiveEntityList = receiveEntityList;
        }

        public String getReplyAddressMail() {
            return replyAddressMail;
        }

        public void setReplyAddressMail(String replyAddressMail) {
            this.replyAddressMail = replyAddressMail;
        }

        public String getRelationName() {
            return relationName;
        }

        public void setRelationName(String relationName) {
            this.relationName = relationName;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public String getCur() {
            return cur;
        }

        public void setCur(String cur) {
            this.cur = cur;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBusinessPrice() {
            return businessPrice;
        }

        public void setBusinessPrice(String businessPrice) {
            this.businessPrice = businessPrice;
        }

        public String getBusinessProcessStatus() {
            return businessProcessStatus;
        }

        public void setBusinessProcessStatus(String businessProcessStatus) {
            this.businessProcessStatus = businessProcessStatus;
        }
    }

    /** A recipient of a sent mail. */
    public static class ReceiveEntity extends BaseBean {
        /**
         * One recipient's name and address; either stays null if the response leaves it out.
         */
        private String receiveName;
        private String receiveMail;

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceiveMail() {
            return receiveMail;
        }

        public void setReceiveMail(String receiveMail) {
            this.receiveMail = receiveMail;
        }
    }
}
