/*
 * Bundles a settings bean with a write-mail bean under the accessor name getSendMailInfo, the same
 * name MailDetailResponse uses for a different type (PostBody.SendMailInfoBean), so the two
 * responses are not interchangeable.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;
import com.fm.mxemail.model.bean.MailsWriteBean;
import com.fm.mxemail.model.bean.SettingInforBean;

public class MailWriteResponse extends BaseBean {
    private SettingInforBean SettingInformationData;
    private MailsWriteBean sendMailInfo;

    public SettingInforBean getSettingInformationData() {
        return SettingInformationData;
    }

    public void setSettingInformationData(SettingInforBean settingInformationData) {
        SettingInformationData = settingInformationData;
    }

    public MailsWriteBean getSendMailInfo() {
        return sendMailInfo;
    }

    public void setSendMailInfo(MailsWriteBean sendMailInfo) {
        this.sendMailInfo = sendMailInfo;
    }
}
