/*
 * Carries one version record as three plain fields with accessors. The class itself does no
 * comparison or validation.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

/**
 * The latest published app version; versionCode is compared with the installed one.
 */
public class VesionResponse extends BaseBean {

    /**
     * An int field, so a record whose code was never set reads as 0.
     */
    private int versionCode;
    private String versionName;
    /**
     * Free text, which nothing here formats or shortens.
     */
    private String versionInfo;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }
}
