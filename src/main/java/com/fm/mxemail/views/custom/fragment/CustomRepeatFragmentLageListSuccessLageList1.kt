/*
 * Gson type token whose superclass holds the List<LageBean> type.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.LageBean
import com.google.gson.reflect.TypeToken

internal class CustomRepeatFragmentLageListSuccessLageList1 : TypeToken<List<LageBean>>()
