/*
 * Gson type token keeping the element type of ArrayList<MailContactList> for deserialization.
 */
package com.fm.mxemail.views.find.activity

import com.fm.mxemail.model.bean.FindMailContactBean.MailContactList
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class FindDetailArrayToken3 : TypeToken<ArrayList<MailContactList>>()
