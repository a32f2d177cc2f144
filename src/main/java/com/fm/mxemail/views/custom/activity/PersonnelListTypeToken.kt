/*
 * Gson type token for List<PersonnelBean>, used to parse personnel lists with their element type.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.model.bean.PersonnelBean
import com.google.gson.reflect.TypeToken

class PersonnelListTypeToken : TypeToken<List<PersonnelBean>>()
