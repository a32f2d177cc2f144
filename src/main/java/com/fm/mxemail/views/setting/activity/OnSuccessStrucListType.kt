/*
 * Captures the full generic type of a nullable list of StrucBean for Gson.
 */
package com.fm.mxemail.views.setting.activity

import com.fm.mxemail.model.bean.StrucBean
import com.google.gson.reflect.TypeToken

class OnSuccessStrucListType : TypeToken<ArrayList<StrucBean?>?>()
