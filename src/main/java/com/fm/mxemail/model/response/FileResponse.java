package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

/**
 * An uploaded file or attachment (upload results, mail attachments, annexes of dynamics and forms).
 * Serializable through BaseBean, so it travels as an Intent extra.
 */
public class FileResponse extends BaseBean {

    private String name;
    private String url;
    /** Size in bytes, as the server sends it. */
    private String size;
    private String ossKey;
    private String fileKey;
    private String fileId;
    private String folderPath;
    private String expireDate;
    private String uid;
    private String file_name;
    /** True when the attachment is sent as a large-attachment link instead of inside the mail. */
    private boolean largeFile;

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

    public String getOssKey() {
        return ossKey;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public boolean getLargeFile() {
        return largeFile;
    }

    public void setLargeFile(boolean largeFile) {
        this.largeFile = largeFile;
    }
}
