/*
 * Type token carrying the nullable QuotationTemplateResponse type for Gson deserialization.
 */
package com.fm.mxemail.views.setting.activity

import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.google.gson.reflect.TypeToken

class OnSuccessTemplateType : TypeToken<QuotationTemplateResponse?>()
