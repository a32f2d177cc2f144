/*
 * Holds one comment or reply read from JSON, with its writer, attachments and replies. Replies use
 * this same class, so replyVos can nest to any depth. The three flags accept either a plain key or
 * an is-prefixed key, and every id, count and time is kept as a string.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A comment on a dynamic or a reply to a comment (replyVos holds the replies; lists flatten them and
 * mark each with reply). likeFlag: the user liked it; mineFlag: the user wrote it.
 */
public class CommentsListBean extends BaseBean {

    /**
     * value is the key written out and the alternate is also read, so {"isReply": true} and
     * {"reply": true} both set this field; a missing key leaves it false.
     */
    @SerializedName(value = "reply", alternate = {"isReply"})
    private boolean reply;
    @SerializedName(value = "likeFlag", alternate = {"isLikeFlag"})
    private boolean likeFlag;
    @SerializedName(value = "mineFlag", alternate = {"isMineFlag"})
    private boolean mineFlag;
    /**
     * Ids are strings; Gson reads a JSON number into one as its text, so 123 becomes "123".
     */
    private String commentId;
    private String replyId;
    private String subReplyId;
    private String content;
    /**
     * Like count as text; it is null when absent rather than "0", so parse it before adding to it.
     */
    private String likes;
    private String createTime;
    /**
     * Stored beside createTime; nothing here derives one from the other or keeps the two in step.
     */
    private String createTimestamp;
    private String updateTime;
    private UserInfoVo userInfoVo;
    private List<FileBean> fileList;
    /**
     * Replies to this comment, each itself a CommentsListBean; null when the JSON has no replyVos.
     */
    private List<CommentsListBean> replyVos;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getSubReplyId() {
        return subReplyId;
    }

    public void setSubReplyId(String subReplyId) {
        this.subReplyId = subReplyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public UserInfoVo getUserInfoVo() {
        return userInfoVo;
    }

    public void setUserInfoVo(UserInfoVo userInfoVo) {
        this.userInfoVo = userInfoVo;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * Returns the held list, not a copy, so a caller's changes alter this bean.
     */
    public List<CommentsListBean> getReplyVos() {
        return replyVos;
    }

    public void setReplyVos(List<CommentsListBean> replyVos) {
        this.replyVos = replyVos;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public boolean isLikeFlag() {
        return likeFlag;
    }

    /**
     * Only flips the flag and leaves likes unchanged, so a caller toggling a like must update the
     * count itself.
     */
    public void setLikeFlag(boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    public boolean isMineFlag() {
        return mineFlag;
    }

    public void setMineFlag(boolean mineFlag) {
        this.mineFlag = mineFlag;
    }

    /** The writer of the comment. */
    public static class UserInfoVo extends BaseBean {
        /**
         * Writer fields as received; either name may be null, and nothing here picks which one to
         * show.
         */
        private String userId;
        private String nickname;
        private String realname;
        private String avatar;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /** An attachment of the comment; file is its address. */
    public static class FileBean extends BaseBean {
        private String name;
        private String size;
        /**
         * The attachment's address as a string; size is also text and is not parsed.
         */
        private String file;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
