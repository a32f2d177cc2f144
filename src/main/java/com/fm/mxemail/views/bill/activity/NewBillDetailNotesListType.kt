/*
 * Gson TypeToken for List<SaleNodeNotesBean>, keeping its element type at runtime.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.SaleNodeNotesBean
import com.google.gson.reflect.TypeToken

class NewBillDetailNotesListType : TypeToken<List<SaleNodeNotesBean>>()
