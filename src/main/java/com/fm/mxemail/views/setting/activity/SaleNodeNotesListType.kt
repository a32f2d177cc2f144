/*
 * Captures the full generic type of a nullable list of SaleNodeNotesBean for Gson.
 */
package com.fm.mxemail.views.setting.activity

import com.fm.mxemail.model.bean.SaleNodeNotesBean
import com.google.gson.reflect.TypeToken

class SaleNodeNotesListType : TypeToken<List<SaleNodeNotesBean?>?>()
