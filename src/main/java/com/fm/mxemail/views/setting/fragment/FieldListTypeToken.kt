/*
 * Gson type token that lets field lists deserialize into typed beans.
 */
package com.fm.mxemail.views.setting.fragment

import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.google.gson.reflect.TypeToken

class FieldListTypeToken : TypeToken<ArrayList<QuotationFieldShowBean>>()
