/*
 * Captures the full generic type of a nullable list of ApprovalBean for Gson.
 */
package com.fm.mxemail.views.setting.activity

import com.fm.mxemail.model.bean.ApprovalBean
import com.google.gson.reflect.TypeToken

class OnSuccessApprovalListType : TypeToken<ArrayList<ApprovalBean?>?>()
