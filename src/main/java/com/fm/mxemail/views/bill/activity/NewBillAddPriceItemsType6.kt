/*
 * Gson TypeToken for ArrayList<PriceListSpinnerBean> so its generic element type survives erasure.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.PriceListSpinnerBean
import com.google.gson.reflect.TypeToken

class NewBillAddPriceItemsType6 : TypeToken<ArrayList<PriceListSpinnerBean>>()
