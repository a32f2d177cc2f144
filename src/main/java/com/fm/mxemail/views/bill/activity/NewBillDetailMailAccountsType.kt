/*
 * Gson TypeToken capturing ArrayList<MailAccountsBean> for typed Gson parsing.
 */
package com.fm.mxemail.views.bill.activity

import com.fm.mxemail.model.bean.MailAccountsBean
import com.google.gson.reflect.TypeToken

class NewBillDetailMailAccountsType : TypeToken<ArrayList<MailAccountsBean>>()
