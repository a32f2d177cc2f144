/*
 * A multipart upload request takes six okhttp3 RequestBody parts and one MultipartBody.Part for
 * the files; the view, extending BaseView, has a parameterless success callback.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface Uploadfile2Contract {
    interface Presenter{
        void Uploadfile(RequestBody mail_userName, RequestBody mail_email, RequestBody folder, RequestBody mailId, MultipartBody.Part files, RequestBody file_type, RequestBody fileKey);
    }
    interface View extends BaseView{
        void UploadfileSuccess();
    }
}
