/*
 * Defines an upload whose view receives progress as a total size and a current size, then a URL,
 * name and object key on success. Each callback carries the caller's vkey.
 */
package com.fm.mxemail.views.main.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.OssTokenResponse;

public interface UploadAwsFileContract {
    interface View extends BaseView {
        void uploadProgressSuccess(int vkey, long size, long currentSize);
        void uploadImageSuccess(int vkey,String pathUrl,String name,String objectKey);
    }

    interface Presenter {
        void uploadImage(int vkey, OssTokenResponse ossTokenResponse,String pathName);
    }
}
