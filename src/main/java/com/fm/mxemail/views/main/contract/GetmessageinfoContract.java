/*
 * Pairs a paged message-list request with a callback receiving MessageListResponse. The request
 * takes credentials, a folder path, a variable, a page index and a page size.
 */
package com.fm.mxemail.views.main.contract;

import com.fm.mxemail.base.BaseView;
import com.fm.mxemail.model.response.MessageListResponse;

public interface GetmessageinfoContract {
    interface View extends BaseView {
        void GetmessageinfoSuccess(MessageListResponse data);
    }

    interface Presenter {
        void Getmessageinfo(String apiKey , String apiSecret , String accessToken , String folderPath , String variable , int pageIndex,int pageSize);
    }
}
