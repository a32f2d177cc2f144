/*
 * Gson type token that keeps the full ArrayList of ApprovalBean type for deserialising JSON
 * arrays.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.model.bean.ApprovalBean
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ApprovalListType internal constructor() : TypeToken<ArrayList<ApprovalBean?>?>()
