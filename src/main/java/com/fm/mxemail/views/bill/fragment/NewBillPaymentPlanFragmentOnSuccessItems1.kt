/*
 * A Gson type token for reading a list of JsonObject.
 */
package com.fm.mxemail.views.bill.fragment

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class NewBillPaymentPlanFragmentOnSuccessItems1 : TypeToken<ArrayList<JsonObject>>()
