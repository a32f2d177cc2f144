/*
 * Gson TypeToken subclass that keeps the generic type ArrayList<WAContactsBean> at runtime.
 */
package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.model.bean.WAContactsBean
import com.google.gson.reflect.TypeToken

class AppendMsgDisplayDataWAContactsType: TypeToken<ArrayList<WAContactsBean>>()
