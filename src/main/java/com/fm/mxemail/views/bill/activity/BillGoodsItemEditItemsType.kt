/*
 * Gson TypeToken for ArrayList<JsonObject>, keeping the generic element type at runtime.
 */
package com.fm.mxemail.views.bill.activity

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class BillGoodsItemEditItemsType : TypeToken<ArrayList<JsonObject>>()
