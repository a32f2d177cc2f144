/*
 * Supplies Gson with the ArrayList<QuotationScreenListSetBean> type through the generic superclass
 * that TypeToken captures.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.QuotationScreenListSetBean
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class CustomRepeatFragmentOnSuccessList21 : TypeToken<ArrayList<QuotationScreenListSetBean>>()
