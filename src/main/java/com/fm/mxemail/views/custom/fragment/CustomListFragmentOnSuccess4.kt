/*
 * Named TypeToken subclass that keeps ArrayList<ApprovalBean> as the generic type Gson parses
 * into.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.ApprovalBean
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class CustomListFragmentOnSuccess4 : TypeToken<ArrayList<ApprovalBean>>()
