package com.fm.mxemail.views.whatsapp.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.OssTokenResponse;

/**
 * Declares an upload of a local file with storage credentials, answered with its public URL, name,
 * size, source and guid.
 */
public interface UploadSessionFileContract {
    interface View extends BaseView{
        void uploadImageSuccess(int code, String url , String name , String size , int source, String guid);
    }

    interface Presenter {
        void uploadImage(int code, OssTokenResponse response, String url, int fileSource, String guid);
    }
}
