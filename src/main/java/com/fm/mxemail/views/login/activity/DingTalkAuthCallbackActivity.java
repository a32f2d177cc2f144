package com.fm.mxemail.views.login.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fm.mxemail.events.EventUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * DingTalk's answer to the sign-in that LoginActivity asks for (DDAuthApiFactory.authLogin): the
 * authorisation code goes to LoginActivity as a LoginThirdPartyEvent.
 */
public class DingTalkAuthCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String authCode = getIntent().getStringExtra("authCode");
        EventBus.getDefault().post(new EventUtils.LoginThirdPartyEvent(authCode == null ? "" : authCode));
        finish();
    }
}
