/*
 * Gson type token whose captured generic type is List<LageBean>.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.LageBean
import com.google.gson.reflect.TypeToken

internal class CustomListFragmentLageListSuccessLageList1 : TypeToken<List<LageBean>>()
