/*
 * Captures ArrayList<MailCommonSettingBean> as a full generic type for Gson deserialization.
 */
package com.fm.mxemail.views.main.fragment

import com.fm.mxemail.model.bean.MailCommonSettingBean
import com.google.gson.reflect.TypeToken

class MailCommonSettingListTypeToken : TypeToken<ArrayList<MailCommonSettingBean>>()
