/*
 * Gives Gson the generic PersonnelBean list type for parsing responses.
 */
package com.fm.mxemail.views.setting.activity

import com.fm.mxemail.model.bean.PersonnelBean
import com.google.gson.reflect.TypeToken

internal class PersonnelListTypeToken : TypeToken<List<PersonnelBean?>?>()
