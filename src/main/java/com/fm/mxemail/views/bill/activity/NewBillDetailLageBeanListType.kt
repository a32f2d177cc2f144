/*
 * Gson TypeToken for List<LageBean>, keeping the generic type for deserialization.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.LageBean
import com.google.gson.reflect.TypeToken

class NewBillDetailLageBeanListType : TypeToken<List<LageBean>>()
