/*
 * Gson TypeToken for ArrayList<QuotationTemplateResponse.TemplateList>, keeping the nested element
 * type at runtime.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.google.gson.reflect.TypeToken

class NewBillDetailTemplateListType : TypeToken<ArrayList<QuotationTemplateResponse.TemplateList>>()
