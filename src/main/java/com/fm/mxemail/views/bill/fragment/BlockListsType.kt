/*
 * Captures the generic type of a nullable ArrayList of nullable BlockList entries so Gson can
 * deserialize it.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.google.gson.reflect.TypeToken

internal class BlockListsType : TypeToken<ArrayList<CustomAddListBean.BlockList?>?>()
