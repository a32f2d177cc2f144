package com.fm.mxemail.model.bean;

/**
 * A mention range together with what it stands for: the mentioned id, the shown name and the text
 * to upload in its place.
 */
public class FormatRangBean extends RangBean {

    private String id;
    private String name;
    private String uploadFormatText;

    public FormatRangBean(int start, int end) {
        super(start, end);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUploadFormatText() {
        return uploadFormatText;
    }

    public void setUploadFormatText(String uploadFormatText) {
        this.uploadFormatText = uploadFormatText;
    }
}
