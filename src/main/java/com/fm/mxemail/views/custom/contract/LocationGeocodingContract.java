/*
 * Declares a geocoding request keyed by an int code and the view callback that returns its result
 * with that code and the parameters sent.
 */
package com.fm.mxemail.views.custom.contract;

import com.fm.mxemail.base.BaseView;

import java.util.Map;

public interface LocationGeocodingContract {
    interface Presenter {
        void getHereMapLocationGeocoding(int code,Map<String, Object> param);
    }

    interface View extends BaseView {
        void onSuccess(Object result, int code, Map<String, Object> params, Map<String, Object> maps);
    }
}
