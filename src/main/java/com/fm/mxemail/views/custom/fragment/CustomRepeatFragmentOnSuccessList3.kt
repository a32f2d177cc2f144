/*
 * Subclassing TypeToken keeps List<QuotationFieldShowBean> available to Gson at runtime.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.google.gson.reflect.TypeToken

internal class CustomRepeatFragmentOnSuccessList3 : TypeToken<List<QuotationFieldShowBean>>()
