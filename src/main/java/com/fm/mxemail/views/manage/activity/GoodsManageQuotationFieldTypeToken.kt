/*
 * Gson type token for parsing JSON into a List of QuotationFieldShowBean.
 */
package com.fm.mxemail.views.manage.activity

import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.google.gson.reflect.TypeToken

class GoodsManageQuotationFieldTypeToken : TypeToken<List<QuotationFieldShowBean>>()
