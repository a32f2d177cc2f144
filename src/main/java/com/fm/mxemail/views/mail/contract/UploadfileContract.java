/*
 * A multipart upload request takes six okhttp3 RequestBody parts, among them sendMailInfo and
 * keywords, and one MultipartBody.Part for the files; the view receives an Object result.
 */
package com.fm.mxemail.views.mail.contract;

import com.fm.mxemail.base.BaseView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UploadfileContract {
    interface Presenter{
        void Uploadfile(RequestBody mail_userName, RequestBody mail_email, RequestBody folderId, RequestBody sendMailInfo, MultipartBody.Part files, RequestBody keywords, RequestBody file_type);
    }
    interface View extends BaseView{
        void UploadfileSuccess(Object result);
    }
}
