/*
 * Gson type token that keeps the full QuotationMailSelectResponse type for deserialising.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.model.response.QuotationMailSelectResponse
import com.google.gson.reflect.TypeToken

class MailSelectResponseType internal constructor() : TypeToken<QuotationMailSelectResponse ?>()
