/*
 * Gson type token that describes an ArrayList of SearchListFilterBean.FilterItemList for generic
 * deserialization.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.SearchListFilterBean
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class FilterItemListType : TypeToken<ArrayList<SearchListFilterBean.FilterItemList>>()
