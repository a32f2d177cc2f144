/*
 * Captures the generic type of an ArrayList of ViewFieldList for Gson deserialization.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.bean.CustomAddListBean
import com.google.gson.reflect.TypeToken

internal class FieldListsType : TypeToken<ArrayList<CustomAddListBean.ViewFieldList>>()
