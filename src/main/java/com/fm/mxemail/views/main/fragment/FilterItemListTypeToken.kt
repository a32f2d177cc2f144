/*
 * Captures the generic list type, so Gson builds FilterItemList elements rather than raw maps.
 */
package com.fm.mxemail.views.main.fragment

import com.fm.mxemail.model.bean.SearchListFilterBean
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class FilterItemListTypeToken : TypeToken<ArrayList<SearchListFilterBean.FilterItemList>>()
