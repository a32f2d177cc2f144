package com.fm.mxemail.model.bean;

import com.fm.mxemail.R;
import com.fm.mxemail.base.BaseBean;

/**
 * A comment (note) on a mail. commentFlag (1..10) picks its colour from commentColor.
 */
public class CommentsBean extends BaseBean {

    /** Colour resources indexed by commentFlag. */
    public static int[] commentColor = {R.color.tag_0, R.color.tag_1, R.color.tag_2, R.color.tag_3, R.color.tag_4,
            R.color.tag_5, R.color.tag_6, R.color.tag_7, R.color.tag_8, R.color.tag_9, R.color.tag_10};
    /** Colour resources indexed by the note's color (1..10, as the detail screens send it). */
    public static int[] commentColor2 = commentColor;

    private Integer commentId;
    private int commentFlag;
    private String content;
    private String deliveryTime;

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
