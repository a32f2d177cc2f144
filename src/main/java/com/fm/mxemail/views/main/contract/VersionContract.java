/*
 * Pairs an app version check, sent with user id, current version, platform and channel, with a
 * callback receiving VesionResponse.
 */
package com.fm.mxemail.views.main.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.VesionResponse;

public interface VersionContract {
    interface View extends BaseView {
        void VersionSuccess(VesionResponse data);
    }

    interface Presenter {
        void Version(int userId, String currentVersion, String platform , String channel);
    }
}
