/*
 * Subclasses Gson's TypeToken so the erased type List<WAContactsBean> stays readable at runtime.
 */
package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.model.bean.WAContactsBean
import com.google.gson.reflect.TypeToken

class AppendMsgDisplayArrayType : TypeToken<List<WAContactsBean>>()
