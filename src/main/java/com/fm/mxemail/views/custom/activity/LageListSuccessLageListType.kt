/*
 * Gson type token for reading a JSON array as a List of LageBean items.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.model.bean.LageBean
import com.google.gson.reflect.TypeToken

class LageListSuccessLageListType internal constructor() : TypeToken<List<LageBean?>?>()
