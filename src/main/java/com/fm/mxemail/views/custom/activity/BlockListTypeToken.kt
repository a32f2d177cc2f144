/*
 * Gson type token for ArrayList<CustomAddListBean.BlockList>, which keeps element types when
 * parsing lists.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.model.bean.CustomAddListBean
import com.google.gson.reflect.TypeToken

class BlockListTypeToken : TypeToken<ArrayList<CustomAddListBean.BlockList>>()
