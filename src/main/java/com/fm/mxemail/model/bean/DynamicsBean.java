/*
 * Holds one page of dynamics read from JSON: the rows of that page and the total count as a
 * string. Each DynamicContent row carries its author, text, like and comment counts, topic,
 * location with images, attachments as FileResponse lists, and the comments already loaded as
 * CommentsListBean rows.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.response.FileResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of dynamics (posts on a log or bill) and its total count.
 */
public class DynamicsBean extends BaseBean {

    /**
     * Null when the JSON has no content key, so callers must check before looping.
     */
    private List<DynamicContent> content;
    /**
     * Total as text: a JSON 57 is read as "57", so comparing it with a count needs parsing first.
     */
    private String totalElements;

    public List<DynamicContent> getContent() {
        return content;
    }

    public void setContent(List<DynamicContent> content) {
        this.content = content;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * A dynamic: its author, text, like and comment counts, attachments and the loaded comments.
     * open marks a row whose comments are expanded.
     */
    public static class DynamicContent extends BaseBean {

        /** Read and written directly by Kotlin callers as {@code open}, and as isOpen()/setOpen(). */
        public boolean open;
        /**
         * Reads either likeFlag or isLikeFlag and writes likeFlag; a missing key leaves false.
         */
        @SerializedName(value = "likeFlag", alternate = {"isLikeFlag"})
        private boolean likeFlag;
        private String id;
        private String parentId;
        private String ownerId;
        private String createId;
        private String code;
        private String createName;
        private String avatar;
        private String content;
        private String createTime;
        /**
         * Both counts are text. setLikeFlag does not change likes, and nothing ties comments to
         * the size of commentList, so each must be updated through its own setter.
         */
        private String likes;
        private String comments;
        /**
         * Kept as received; nothing here reads topicFlag to decide whether topicContent applies.
         */
        private String topicFlag;
        private String topicContent;
        private String locationAddress;
        /**
         * Declared as ArrayList, so Gson builds an ArrayList and the getter hands out that same
         * list.
         */
        private ArrayList<FileResponse> locationImages;
        /**
         * Comments that came with the row; null when the JSON omits them.
         */
        private List<CommentsListBean> commentList;
        private ArrayList<FileResponse> annexList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        /**
         * Returns the held list itself; adding to it changes the row without touching comments.
         */
        public List<CommentsListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentsListBean> commentList) {
            this.commentList = commentList;
        }

        public ArrayList<FileResponse> getAnnexList() {
            return annexList;
        }

        public void setAnnexList(ArrayList<FileResponse> annexList) {
            this.annexList = annexList;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
        }

        public ArrayList<FileResponse> getLocationImages() {
            return locationImages;
        }

        public void setLocationImages(ArrayList<FileResponse> locationImages) {
            this.locationImages = locationImages;
        }

        public boolean isLikeFlag() {
            return likeFlag;
        }

        public void setLikeFlag(boolean likeFlag) {
            this.likeFlag = likeFlag;
        }

        public boolean isOpen() {
            return open;
        }

        /**
         * Only changes the flag; nothing here loads comments when a row opens.
         */
        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
