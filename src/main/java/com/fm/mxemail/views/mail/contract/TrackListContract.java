/*
 * The presenter request takes type, page, rule priority, key and tab status; success yields an
 * untyped Object.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

public interface TrackListContract {
    interface Presenter{
        void TrackList(int type, int page, int rulePriority,String key,String tabStatus);
    }
    interface View extends BaseView{
        void TrackListSuccess(Object result);
    }
}
