/*
 * Gson type token for reading a JSON array into an ArrayList of NewBillGoodCategoryBean.
 */
package com.fm.mxemail.views.manage.activity

import com.fm.mxemail.model.bean.NewBillGoodCategoryBean
import com.google.gson.reflect.TypeToken

class GoodsManageCategoryTypeToken : TypeToken<ArrayList<NewBillGoodCategoryBean>>()
