package com.fm.mxemail.app;

import android.content.Context;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.BaseDataBean;
import com.fm.mxemail.model.bean.MailSettingBean;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The session and the hosts of the app (App.getConfig()). The session is saved, so a restarted
 * app is still logged in. Every host comes from one setting, R.string.backend_url, unless a
 * company's own hosts were saved at login (LoginActivity: CustomMadeBaseUrl, H5_Base_Url, ...).
 */
public class AppConfig {
    /** The default hosts; LoginActivity goes back to the first when a company entry is left. */
    public final String[] FumaUrls;
    public int pageSize = 20;

    private final Map<Integer, BaseDataBean> baseData = new HashMap<>();
    private OssTokenResponse ossToken;
    private MailSettingBean mailSetting;
    private boolean newBusinessApprovalModule;
    private String baseUrl;

    AppConfig(Context context) {
        FumaUrls = new String[]{withSlash(context.getString(R.string.backend_url))};
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    private String host(String savedKey, String path) {
        String saved = SpUtil.getString(savedKey);
        return StringUtil.isBlank(saved) ? FumaUrls[0] + path : withSlash(saved);
    }

    public String getBaseUrl() {
        if (baseUrl == null) {
            baseUrl = host("CustomMadeBaseUrl", "");
        }
        return baseUrl;
    }

    public void setBaseUrl(String url) {
        baseUrl = withSlash(url);
    }

    public String getH5BaseUrl() {
        return host("H5_Base_Url", "h5/");
    }

    public String getOssBaseUrl() {
        return host("Oss_Base_Url", "oss/");
    }

    public String getAvatarBaseUrl() {
        return host("Avatar_Base_Url", "avatar/");
    }

    public String getEmlPreViewBaseUrl() {
        return host("EmlPreView_Base_Url", "eml/");
    }

    public String getAnnexBaseUrl() {
        return host("Annex_Base_Url", "annex/");
    }

    public String getPDFBaseUrl() {
        return getBaseUrl() + "pdf/";
    }

    public String getLoginV3Url() {
        return getBaseUrl();
    }

    public String getModuleCodeUrl() {
        return getBaseUrl();
    }

    public String getAiAssistantUrl() {
        return getBaseUrl() + "ai/";
    }

    // the session, saved under "Config_<name>"

    private static String text(String name) {
        return SpUtil.getString("Config_" + name);
    }

    private static void text(String name, String value) {
        SpUtil.putString("Config_" + name, value == null ? "" : value);
    }

    public String getComToken() {
        return text("comToken");
    }

    public void setComToken(String comToken) {
        text("comToken", comToken);
    }

    public String getUserToken() {
        return text("userToken");
    }

    public void setUserToken(String userToken) {
        text("userToken", userToken);
    }

    public int getCtId() {
        return SpUtil.getInt("Config_ctId", 0);
    }

    public void setCtId(int ctId) {
        SpUtil.putInt("Config_ctId", ctId);
    }

    public int getCid() {
        return SpUtil.getInt("Config_cid", 0);
    }

    public void setCid(int cid) {
        SpUtil.putInt("Config_cid", cid);
    }

    public String getAid() {
        return text("aid");
    }

    public void setAid(String aid) {
        text("aid", aid);
    }

    public String getRealName() {
        return text("realName");
    }

    public void setRealName(String realName) {
        text("realName", realName);
    }

    /** The login name: the account that was typed in at login. */
    public String getUser_name() {
        return SpUtil.getString("userPhone");
    }

    public String getEmail() {
        return text("email");
    }

    public void setEmail(String email) {
        text("email", email);
    }

    public String getAvatar() {
        return text("avatar");
    }

    public void setAvatar(String avatar) {
        text("avatar", avatar);
    }

    public String getCompanyName() {
        return text("companyName");
    }

    public void setCompanyName(String companyName) {
        text("companyName", companyName);
    }

    public String getDeptKey() {
        return text("deptKey");
    }

    public void setDeptKey(String deptKey) {
        text("deptKey", deptKey);
    }

    public int getPageSize() {
        return pageSize;
    }

    /** Logged in when both the user and the company token are held. */
    public boolean getLoginStatus() {
        return !StringUtil.isBlank(getUserToken()) && !StringUtil.isBlank(getComToken());
    }

    public boolean isAgree() {
        return SpUtil.getBoolean("Config_agree");
    }

    public void setAgree(boolean agree) {
        SpUtil.putBoolean("Config_agree", agree);
    }

    public boolean getNewBusinessApprovalModule() {
        return newBusinessApprovalModule;
    }

    /** The dictionary of the given code, once loaded; null before. */
    public BaseDataBean getBaseData(int dictCode) {
        return baseData.get(dictCode);
    }

    /** The dictionaries (v2/sysBoxValue/get) that MainActivity loads after login. */
    public void setBaseData(List<BaseDataBean> dictionaries) {
        baseData.clear();
        if (dictionaries != null) {
            for (BaseDataBean dictionary : dictionaries) {
                baseData.put(dictionary.getDictCode(), dictionary);
            }
        }
    }

    public OssTokenResponse getOssToken() {
        return ossToken;
    }

    public MailSettingBean getMailSetting() {
        return mailSetting;
    }

    /** The user's mail settings (Mails/home/getSettingInformation), loaded by the mail list. */
    public void setMailSetting(MailSettingBean mailSetting) {
        this.mailSetting = mailSetting;
    }

}
