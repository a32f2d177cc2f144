/*
 * Gson TypeToken that lets Gson build ArrayList<CustomAddListBean.BlockList> with its element
 * type.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.CustomAddListBean
import com.google.gson.reflect.TypeToken

class NewBillAddPriceBlockListType : TypeToken<ArrayList<CustomAddListBean.BlockList>>()
