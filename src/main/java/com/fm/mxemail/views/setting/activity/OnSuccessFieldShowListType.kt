/*
 * Captures the generic type of a nullable list of QuotationFieldShowBean for Gson.
 */
package com.fm.mxemail.views.setting.activity

import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.google.gson.reflect.TypeToken

class OnSuccessFieldShowListType : TypeToken<ArrayList<QuotationFieldShowBean?>?>()
