/*
 * Gson type token that lets personnel lists deserialize into typed beans.
 */
package com.fm.mxemail.views.setting.fragment

import com.fm.mxemail.model.bean.PersonnelBean
import com.google.gson.reflect.TypeToken

class PersonnelListTypeToken : TypeToken<List<PersonnelBean>>()
