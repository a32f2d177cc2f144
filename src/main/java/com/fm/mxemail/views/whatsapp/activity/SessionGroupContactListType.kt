/*
 * Gson type token for a nullable list of nullable SessionGroupContactsBean items.
 */
package com.fm.mxemail.views.whatsapp.activity

import com.fm.mxemail.model.bean.SessionContactInfoBean
import com.google.gson.reflect.TypeToken

internal class SessionGroupContactListType : TypeToken<ArrayList<SessionContactInfoBean.SessionGroupContactsBean?>?>()
