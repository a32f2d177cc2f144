/*
 * Holds one cloud document to attach, named by id and version; both are plain text, nothing checks
 * them, and both stay null until set.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

/**
 * A cloud document to attach: its id and version.
 */
public class MoveFliesBean extends BaseBean {

    private String fileId;
    private String fileVersion;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }
}
