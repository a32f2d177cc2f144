/*
 * Gson type token that keeps List<PersonnelBean> as its generic type.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.PersonnelBean
import com.google.gson.reflect.TypeToken

internal class CustomListFragmentOnSuccessLageList1 : TypeToken<List<PersonnelBean>>()
