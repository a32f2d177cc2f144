/*
 * Subclassing TypeToken preserves List<QuotationFieldShowBean>, so Gson can build that list type.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.google.gson.reflect.TypeToken

internal class CustomListFragmentOnSuccessList1 : TypeToken<List<QuotationFieldShowBean>>()
