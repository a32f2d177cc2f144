/*
 * Captures Map<String, MailBoxCountBean> as a generic type for Gson map deserialization.
 */
package com.fm.mxemail.views.main.fragment

import com.fm.mxemail.model.bean.MailBoxCountBean
import com.google.gson.reflect.TypeToken

class MailBoxCountMapTypeToken : TypeToken<Map<String, MailBoxCountBean>>()
