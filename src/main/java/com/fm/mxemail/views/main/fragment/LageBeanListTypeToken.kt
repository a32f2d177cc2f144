/*
 * Captures List<LageBean> as a full generic type for Gson deserialization.
 */
package com.fm.mxemail.views.main.fragment

import com.fm.mxemail.model.bean.LageBean
import com.google.gson.reflect.TypeToken

class LageBeanListTypeToken : TypeToken<List<LageBean>>()
