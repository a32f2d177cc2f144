/*
 * Type token carrying the nullable QuotationMailSelectResponse type for Gson deserialization.
 */
package com.fm.mxemail.views.setting.activity

import com.fm.mxemail.model.response.QuotationMailSelectResponse
import com.google.gson.reflect.TypeToken

class OnSuccessMailSelectType : TypeToken<QuotationMailSelectResponse?>()
