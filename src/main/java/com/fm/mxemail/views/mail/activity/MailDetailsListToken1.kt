/*
 * Gson type token for reading JSON arrays into mail detail lists.
 */
package com.fm.mxemail.views.mail.activity

import com.fm.mxemail.model.response.MailDetailsResponse
import com.google.gson.reflect.TypeToken

internal class MailDetailsListToken1 : TypeToken<List<MailDetailsResponse?>?>() {}
