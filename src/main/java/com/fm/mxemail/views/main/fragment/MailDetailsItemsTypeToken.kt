/*
 * Captures List<MailDetailsResponse> as a full generic type for Gson deserialization.
 */
package com.fm.mxemail.views.main.fragment

import com.fm.mxemail.model.response.MailDetailsResponse
import com.google.gson.reflect.TypeToken

class MailDetailsItemsTypeToken : TypeToken<List<MailDetailsResponse>>()
