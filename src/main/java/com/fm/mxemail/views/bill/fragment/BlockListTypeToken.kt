/*
 * Captures the generic list-of-BlockList type so Gson can deserialize it at runtime.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.google.gson.reflect.TypeToken

class BlockListTypeToken : TypeToken<ArrayList<CustomAddListBean.BlockList>>()
