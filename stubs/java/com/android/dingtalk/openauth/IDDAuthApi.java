// Stand-in for the DingTalk open-auth SDK (not served here): the sign-in API handed out by
// DDAuthApiFactory.
package com.android.dingtalk.openauth;

public interface IDDAuthApi {

    /** Starts the DingTalk authorisation; false when it could not be started. */
    boolean authLogin();
}
