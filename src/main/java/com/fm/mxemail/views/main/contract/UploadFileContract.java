/*
 * Pairs token requests with a file upload. The view receives a token result, upload progress and
 * upload success, and each callback carries the integer key given to the request. uploadImage
 * takes an OssTokenResponse that the caller must already hold.
 */
package com.fm.mxemail.views.main.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.OssTokenResponse;

import java.util.Map;

public interface UploadFileContract {

    interface View extends BaseView {
        void getOssTokenSuccess(int vkey, Object data);
        void uploadProgressSuccess(int vkey,long size, long currentSize);
        void uploadImageSuccess(int vkey,String pathUrl,String name,String objectKey);
    }

    interface Presenter {
        void getOssToken(int position);
        void getNewOssToken(int node, Map<String,Object> body);
        void getNewOssToken2(int key, String type, Map<String,Object> body);
        void uploadImage(int vkey, OssTokenResponse ossTokenResponse,String pathName);
    }
}
