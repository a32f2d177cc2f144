/*
 * Sends login requests in four variants. Each one builds a LoginBody from its arguments, with the
 * fields it lacks set to null, and passes the API observable to request. request subscribes
 * through toSubscribe and routes start, result, error and completion to the view. Only loginV3
 * builds its URL from the configuration; the others use the API's own endpoints.
 */
package com.fm.mxemail.views.login.presenter;

import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BasePresenter;
import com.fm.mxemail.https.AbstractHttpSubscriber;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.BaseResponse;
import com.fm.mxemail.model.body.LoginBody;
import com.fm.mxemail.model.response.LoginResponse;
import com.fm.mxemail.views.login.contract.LoginContract;

import rx.Observable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Builds a presenter without a view. Every callback in request calls mView, so a view has to
     * be attached before a login runs.
     */
    public LoginPresenter() {

    }

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void login(String user, String pass, String platform, String code) {
        // The plain login sends no agent version, device or IP, so those three LoginBody fields
        // are null.
        request(HttpManager.getApi().login(new LoginBody(user, pass, platform, code, null, null, null)));
    }

    @Override
    public void loginV2(String user, String pass, String platform, String code, String agentVersion, String device) {
        // Adds the agent version and device; the IP stays null.
        request(HttpManager.getApi().loginV2(new LoginBody(user, pass, platform, code, agentVersion, device, null)));
    }

    @Override
    public void loginV3(String user, String pass, String platform, String code, String agentVersion, String device, String IP) {
        // The V3 login lives on the login host, beside auth-server/login/codeForToken.
        request(HttpManager.getApi().loginV3(App.getConfig().getLoginV3Url() + "auth-server/login/password",
                new LoginBody(user, pass, platform, code, agentVersion, device, IP)));
    }

    @Override
    public void loginThirdPartyV3(String user, String pass, String platform, String code, String agentVersion, String device, String IP) {
        // Same body as loginV3, but sent to the API's fixed third-party endpoint instead of a URL
        // taken from the configuration.
        request(HttpManager.getApi().loginThirdPartyV3(new LoginBody(user, pass, platform, code, agentVersion, device, IP)));
    }

    private void request(Observable<BaseResponse<LoginResponse>> observable) {
        toSubscribe(observable, new AbstractHttpSubscriber<LoginResponse>() {
            @Override
            protected void onHttpStart() {
                // All four variants use code 0, so the loading, error and stop callbacks cannot
                // tell the variants apart.
                mView.showLoading("", 0);
            }

            @Override
            protected void onHttpNext(LoginResponse loginResponse) {
                // A null body reaches neither loginSuccess nor showErrorMsg, so the view hears
                // nothing about it beyond the other callbacks.
                if (loginResponse != null) {
                    mView.loginSuccess(loginResponse);
                }
            }

            @Override
            protected void onHttpError(String msg) {
                mView.showErrorMsg(msg, 0);
            }

            @Override
            protected void onHttpCompleted() {
                mView.stopLoading(0);
            }
        });
    }
}
