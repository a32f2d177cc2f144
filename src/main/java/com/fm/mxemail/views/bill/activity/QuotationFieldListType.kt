/*
 * Gson type token that describes a List of QuotationFieldShowBean for deserialization.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.google.gson.reflect.TypeToken

class QuotationFieldListType : TypeToken<List<QuotationFieldShowBean>>()
