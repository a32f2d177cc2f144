/*
 * Gson TypeToken for List<PersonnelBean>, keeping the element type after erasure.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.PersonnelBean
import com.google.gson.reflect.TypeToken

class NewBillDetailPersonnelListType : TypeToken<List<PersonnelBean>>()
