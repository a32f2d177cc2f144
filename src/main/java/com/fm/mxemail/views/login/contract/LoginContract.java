package com.fm.mxemail.views.login.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.LoginResponse;

public interface LoginContract {
    interface View extends BaseView {
        void loginSuccess(LoginResponse userInfoResponse);

        /** publicIpAddress is the answer of the public-IP service: a map with "origin". */
        void getIpSuccess(Object publicIpAddress);
    }

    interface Presenter {
        void login(String user, String pass, String platform, String code);

        void loginV2(String user, String pass, String platform, String code, String agentVersion, String device);

        /** pass is the password encrypted with ConfigUtil.getRsaPublicKey(). */
        void loginV3(String user, String pass, String platform, String code, String agentVersion, String device, String IP);

        void loginThirdPartyV3(String user, String pass, String platform, String code, String agentVersion, String device, String IP);
    }
}
