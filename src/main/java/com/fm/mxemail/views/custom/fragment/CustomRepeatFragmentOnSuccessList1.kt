/*
 * Gson reads List<QuotationFieldShowBean> from this subclass's generic superclass.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.google.gson.reflect.TypeToken

internal class CustomRepeatFragmentOnSuccessList1 : TypeToken<List<QuotationFieldShowBean>>()
