/*
 * Captures the generic type of an ArrayList of NewBillGoodCategoryBean for Gson to deserialize
 * category lists.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.NewBillGoodCategoryBean
import com.google.gson.reflect.TypeToken

internal class OnSuccessCategoryListType : TypeToken<ArrayList<NewBillGoodCategoryBean>>()
