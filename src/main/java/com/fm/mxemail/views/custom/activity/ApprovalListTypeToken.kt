/*
 * Gson type token for ArrayList<ApprovalBean>, so deserialized lists keep their element type.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.model.bean.ApprovalBean
import com.google.gson.reflect.TypeToken

class ApprovalListTypeToken : TypeToken<ArrayList<ApprovalBean>>()
