/*
 * Holds one colleague record as it is listed and picked on selection screens. Next to the decoded
 * data (ids, names, addresses, status and role ids) it carries two fields used by lists: the
 * grouping initial and a selection mark. The class has no logic; each setter only stores its
 * argument and each getter returns it.
 */
package com.fm.mxemail.model.bean;

import com.fm.mxemail.base.BaseBean;

import java.util.List;

/**
 * A colleague (company account): ctId, names, avatar, contact addresses, account status and roles. Lists group it by
 * sortLetters (the initial) and mark it with isChecked.
 */
public class PersonnelBean extends BaseBean {

    private String ctId;
    private String realName;
    private String avatar;
    private String sortLetters;
    /**
     * An account status code as an int; its values are not defined here, and a missing key decodes
     * as 0.
     */
    private int status;
    /**
     * Null when the response has no role list, so check it before looking up a role.
     */
    private List<Integer> roleIdList;
    private String userName;
    private String email;
    private String mobile;
    private String deliveryMail;
    private String laboratoriesCode;
    private String remark;
    /**
     * A boxed Boolean that starts as false, but setChecked accepts null; after that isChecked
     * returns null, and unboxing it in a condition throws a NullPointerException.
     */
    private Boolean isChecked = false;

    public String getCtId() {
        return ctId;
    }

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Integer> getRoleIdList() {
        return roleIdList;
    }

    public void setRoleIdList(List<Integer> roleIdList) {
        this.roleIdList = roleIdList;
    }

    /**
     * Returns the boxed value, so callers that need a plain boolean should compare it with
     * Boolean.TRUE rather than unbox it.
     */
    public Boolean isChecked() {
        return isChecked;
    }

    public void setChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeliveryMail() {
        return deliveryMail;
    }

    public void setDeliveryMail(String deliveryMail) {
        this.deliveryMail = deliveryMail;
    }

    public String getLaboratoriesCode() {
        return laboratoriesCode;
    }

    public void setLaboratoriesCode(String laboratoriesCode) {
        this.laboratoriesCode = laboratoriesCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
