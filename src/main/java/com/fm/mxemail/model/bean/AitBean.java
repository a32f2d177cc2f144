package com.fm.mxemail.model.bean;

import android.graphics.Color;

import com.fm.mxemail.dialog.DynamicCommentDialog;

/**
 * One @mention picked from a person list: the person's id, the name shown in the input and the
 * text sent in its place. Mentions are shown in the mention blue of the comment texts.
 */
public class AitBean implements DynamicCommentDialog.InsertData {
    private static final int MENTION_COLOR = Color.parseColor("#008CEE");

    private final String id;
    private final String name;
    private final String uploadFormatText;

    public AitBean(String id, String name, String uploadFormatText) {
        this.id = id;
        this.name = name;
        this.uploadFormatText = uploadFormatText;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String showText() {
        return name;
    }

    @Override
    public int color() {
        return MENTION_COLOR;
    }

    @Override
    public String uploadFormatText() {
        return uploadFormatText;
    }
}
