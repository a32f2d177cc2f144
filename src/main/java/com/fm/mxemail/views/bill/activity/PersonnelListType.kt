/*
 * Gson type token that describes a List of PersonnelBean for deserialization.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.PersonnelBean
import com.google.gson.reflect.TypeToken

class PersonnelListType: TypeToken<List<PersonnelBean>>()
