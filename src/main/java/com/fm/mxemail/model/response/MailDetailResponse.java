/*
 * Carries a mail's send information together with a settings bean, exposed through plain accessors
 * with no validation.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.bean.SettingInforBean;
import com.fm.mxemail.model.body.PostBody;

public class MailDetailResponse extends BaseBean {


    private PostBody.SendMailInfoBean sendMailInfo;
    /**
     * The field name starts with a capital letter, so the setter below assigns it without this;
     * the parameter differs only in case.
     */
    private SettingInforBean SettingInformationData;

    public PostBody.SendMailInfoBean getSendMailInfo() {
        return sendMailInfo;
    }

    public void setSendMailInfo(PostBody.SendMailInfoBean sendMailInfo) {
        this.sendMailInfo = sendMailInfo;
    }

    public SettingInforBean getSettingInformationData() {
        return SettingInformationData;
    }

    public void setSettingInformationData(SettingInforBean settingInformationData) {
        SettingInformationData = settingInformationData;
    }
}
