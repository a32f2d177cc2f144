/*
 * Holds the password-login reply. At the top are the user's own token and profile fields, then a
 * list of companies, each with its own token, state and a CompanySettingBean of login and storage
 * settings. The top level, both token beans and CompanySettingBean have no setters, so their
 * values can only be written by reflection, as a JSON parser does. CompaniesBean alone lets
 * callers replace status and accessToken after parsing.
 */
package com.fm.mxemail.model.response;

import com.fm.mxemail.base.BaseBean;

import java.util.List;

/**
 * Answer of the password logins: the user's token and the companies the user belongs to, each
 * with its state and settings. Kept in LoginH5Response and MainRes.
 */
public class LoginResponse extends BaseBean {
    /**
     * The user-level token. Each company carries its own in CompaniesBean.accessToken, a separate
     * type with the same single value field.
     */
    private AccessTokenBean accessToken;
    private List<CompaniesBean> companies;
    /**
     * Filled from the key aId by field name, while the getter is spelled getAId; cId and getCId
     * below follow the same pattern.
     */
    private String aId;
    private String realName;
    private String email;
    private String mobile;
    private String avatar;

    public AccessTokenBean getAccessToken() {
        return accessToken;
    }

    public List<CompaniesBean> getCompanies() {
        return companies;
    }

    public String getAId() {
        return aId;
    }

    public String getRealName() {
        return realName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public static class AccessTokenBean extends BaseBean {
        private String value;

        public String getValue() {
            return value;
        }
    }

    public static class CompaniesBean extends BaseBean {
        /** 1 = may log in; the other values are the refusals LoginActivity.setLoginState shows. */
        private int status;
        private int cId;
        private int ctId;
        private String code;
        private String corpName;
        private boolean unusualLogin;
        private int scanCodeVerificationSwitch;
        private AccessTokenBeanX accessToken;
        private CompanySettingBean companySetting;

        public int getStatus() {
            return status;
        }

        /**
         * setStatus and setAccessToken are the only setters in the file, so status and the company
         * token are the only values callers can change after parsing.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getCId() {
            return cId;
        }

        public int getCtId() {
            return ctId;
        }

        public String getCode() {
            return code;
        }

        public String getCorpName() {
            return corpName;
        }

        public boolean isUnusualLogin() {
            return unusualLogin;
        }

        public int getScanCodeVerificationSwitch() {
            return scanCodeVerificationSwitch;
        }

        public AccessTokenBeanX getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(AccessTokenBeanX accessToken) {
            this.accessToken = accessToken;
        }

        /**
         * Returns null when the reply has no companySetting key, so callers must check it before
         * reading any setting.
         */
        public CompanySettingBean getCompanySetting() {
            return companySetting;
        }

        /** The company's token. */
        public static class AccessTokenBeanX extends BaseBean {
            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class CompanySettingBean extends BaseBean {
            /**
             * Each int setting reads 0 when its key is absent, and dingtalkCorpId reads null, so a
             * 0 cannot be told apart from a missing setting.
             */
            private int versionIteration;
            private int loginSecurityVerify;
            private int secondPassLimit;
            private int loginVerifyType;
            private int mailStorageType;
            private String dingtalkCorpId;

            public int getVersionIteration() {
                return versionIteration;
            }

            public int getLoginSecurityVerify() {
                return loginSecurityVerify;
            }

            public int getSecondPassLimit() {
                return secondPassLimit;
            }

            public int getLoginVerifyType() {
                return loginVerifyType;
            }

            public int getMailStorageType() {
                return mailStorageType;
            }

            public String getDingtalkCorpId() {
                return dingtalkCorpId;
            }
        }
    }
}
