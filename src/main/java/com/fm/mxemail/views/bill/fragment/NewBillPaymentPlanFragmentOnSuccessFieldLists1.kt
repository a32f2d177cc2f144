/*
 * A Gson type token for reading a list of CustomAddListBean.ViewFieldList.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.google.gson.reflect.TypeToken

class NewBillPaymentPlanFragmentOnSuccessFieldLists1 : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>()
