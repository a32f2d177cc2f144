/*
 * Captures the full generic type of a nullable list of LageBean for Gson.
 */
package com.fm.mxemail.views.setting.activity

import com.fm.mxemail.model.bean.LageBean
import com.google.gson.reflect.TypeToken

class LageListSuccessLageListType : TypeToken<List<LageBean?>?>()
