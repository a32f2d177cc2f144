// Stand-in for the DingTalk open-auth SDK (not served here): a sign-in service. Plain stand-in: the
// DingTalk app cannot be reached from this build, so authLogin() starts nothing, returns false and
// never reports an authorisation code; the caller stays signed out.
package com.android.dingtalk.openauth;

import android.content.Context;
import android.util.Log;

public class DDAuthApiFactory {

    private DDAuthApiFactory() {
    }

    public static IDDAuthApi createDDAuthApi(Context context, final AuthLoginParam param) {
        return new IDDAuthApi() {
            @Override
            public boolean authLogin() {
                Log.w("DDAuthApi", "authLogin(appId=" + param.getAppId() + "): DingTalk sign-in is not available in this build");
                return false;
            }
        };
    }
}
