/*
 * Subclass keeps the ArrayList<ViewFieldList> element type available to Gson at runtime.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.google.gson.reflect.TypeToken

class FirstListCacheFieldListsType: TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>()
