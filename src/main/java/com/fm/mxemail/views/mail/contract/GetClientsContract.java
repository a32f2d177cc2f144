/*
 * A paged presenter request takes a token plus name, organization, folder, country and SEncrptc
 * strings; the view, extending BaseView, receives a ClientssResponse on success.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.ClientssResponse;

public interface GetClientsContract {
    interface Presenter{
        void GetClients(String token, String name, String organization, String folder, String country, String SEncrptc,int page, int pageSize);
    }
    interface View extends BaseView{
        void GetClientsSuccess(ClientssResponse response);
    }
}
