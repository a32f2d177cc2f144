/*
 * A Gson type token for reading a list of CustomAddListBean.BlockList.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.google.gson.reflect.TypeToken

class NewBillPaymentPlanFragmentOnSuccessBlockLists1 : TypeToken<ArrayList<CustomAddListBean.BlockList>>()
