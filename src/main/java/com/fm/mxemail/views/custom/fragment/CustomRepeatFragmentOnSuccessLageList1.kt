/*
 * Keeps List<PersonnelBean> as the generic type for Gson deserialization.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.PersonnelBean
import com.google.gson.reflect.TypeToken

internal class CustomRepeatFragmentOnSuccessLageList1 : TypeToken<List<PersonnelBean>>()
