/*
 * Captures List<CustContactsBean> as a full generic type for Gson deserialization.
 */
package com.fm.mxemail.views.main.fragment

import com.fm.mxemail.model.bean.CustContactsBean
import com.google.gson.reflect.TypeToken

class CustContactsListTypeToken : TypeToken<List<CustContactsBean>>()
