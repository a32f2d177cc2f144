/*
 * Holds the temporary credentials, bucket, region and addresses that a direct upload needs, as
 * plain fields with a getter and a setter each. Nothing here checks, combines or derives any
 * value. A caller reads all the fields it needs from one instance after that instance has been
 * filled.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

/**
 * Temporary storage credentials and target bucket for direct uploads.
 */
public class OssTokenResponse extends BaseBean {

    /**
     * The key id, secret and security token are stored as given, and nothing here ties them
     * together.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucket;
    private String region;
    /**
     * The expiration is kept as text, and nothing in this class parses it or compares it with the
     * clock.
     */
    private String expiration;
    /**
     * The end point and the base URL are separate fields, and neither is built from the other or
     * from the bucket and region.
     */
    private String endPoint;
    private String baseUrl;
    /**
     * The storage type is free text, and this class never tests its value.
     */
    private String storageType;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }
}
