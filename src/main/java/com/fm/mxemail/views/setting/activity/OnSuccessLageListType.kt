/*
 * Captures the full generic type of a nullable list of PersonnelBean for Gson.
 */
package com.fm.mxemail.views.setting.activity

import com.fm.mxemail.model.bean.PersonnelBean
import com.google.gson.reflect.TypeToken

class OnSuccessLageListType : TypeToken<List<PersonnelBean?>?>()
