/*
 * Gson type token for a nullable list of nullable SessionCardBean items.
 */
package com.fm.mxemail.views.whatsapp.activity

import com.fm.mxemail.model.bean.SessionCardBean
import com.google.gson.reflect.TypeToken

internal class SessionCardListType : TypeToken<ArrayList<SessionCardBean?>?>()
