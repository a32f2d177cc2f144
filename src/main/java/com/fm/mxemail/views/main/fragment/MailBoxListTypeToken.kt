/*
 * Captures List<MailBoxBean> as a full generic type for Gson deserialization.
 */
package com.fm.mxemail.views.main.fragment

import com.fm.mxemail.model.bean.MailBoxBean
import com.google.gson.reflect.TypeToken

class MailBoxListTypeToken : TypeToken<List<MailBoxBean>>()
