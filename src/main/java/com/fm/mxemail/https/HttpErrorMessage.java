/*
 * Holds numeric request codes and user-facing error texts. The texts are read from app string
 * resources once, when the class first loads, so App.getContext() must already return a context by
 * then. AbstractHttpSubscriber uses the network, login and timeout texts.
 */
package com.fm.mxemail.https;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;

/**
 * 提示信息：
 */

public class HttpErrorMessage {

	public final static int GET_SHOP_LIST_CODE = 1;//【列表】网络返回码
	public final static int GET_SHOP_OPTION_CODE = 2;//【选项】网络返回码
	public final static int GET_SHOP_HOME_CODE = 3;//【更多】网络返回码
	public final static int GET_REVIEW_CODE = 4;//【提交评价】网络返回码
	public final static int GET_FILM_LIST_CODE = 5;
	public final static int GET_LEVEL_LIST_CODE = 6;
	public final static int GET_REMIND_LIST_CODE = 7;
	public final static int GET_RES_REMIND_LIST_CODE = 8;
	public final static int VERSION = 9;//【版本更新】网络返回码
    public final static int APP_ACTIVE = 10;

	//网络错误
	public final static String NET_ERROR_MESSAGE = App.getContext().getString(R.string.connection_error);
	/**
	 * Comes from the same login_error resource as NET_LOGON_ERROR, so the two strings are equal.
	 */
	public static final String LANDING_OFF_ERROR = App.getContext().getString(R.string.login_error);
	//未登录
	public final static String NET_LOGON_ERROR = App.getContext().getString(R.string.login_error);
	public final static String NET_ERROR_TIME_OUT = App.getContext().getString(R.string.time_out);

}
