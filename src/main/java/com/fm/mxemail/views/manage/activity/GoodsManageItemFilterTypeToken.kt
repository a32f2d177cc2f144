/*
 * Gson type token that gives the generic type ArrayList of SearchListFilterBean.FilterItemList for
 * parsing.
 */
package com.fm.mxemail.views.manage.activity

import com.fm.mxemail.model.bean.SearchListFilterBean
import com.google.gson.reflect.TypeToken

class GoodsManageItemFilterTypeToken : TypeToken<ArrayList<SearchListFilterBean.FilterItemList>>()
