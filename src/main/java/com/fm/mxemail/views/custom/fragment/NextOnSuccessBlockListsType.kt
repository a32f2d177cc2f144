/*
 * Subclass keeps the ArrayList<BlockList> element type available to Gson at runtime.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.google.gson.reflect.TypeToken

class NextOnSuccessBlockListsType : TypeToken<ArrayList<CustomAddListBean.BlockList>>()
