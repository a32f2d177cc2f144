/*
 * Gson TypeToken for ArrayList<ApprovalBean>, keeping the element type at runtime.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.ApprovalBean
import com.google.gson.reflect.TypeToken

class NewBillDetailApprovalListType : TypeToken<ArrayList<ApprovalBean>>()
