/*
 * Its superclass signature holds ArrayList<QuotationScreenListSetBean>, which Gson reads through
 * getType to deserialize that list.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.QuotationScreenListSetBean
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class CustomRepeatFragmentOnSuccessList11 : TypeToken<ArrayList<QuotationScreenListSetBean>>()
