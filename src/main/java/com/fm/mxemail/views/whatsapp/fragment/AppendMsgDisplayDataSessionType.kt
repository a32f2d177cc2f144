/*
 * Subclasses Gson's TypeToken to keep ArrayList<SessionAccountBean> as a runtime type for Gson.
 */
package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.model.bean.SessionAccountBean
import com.google.gson.reflect.TypeToken

class AppendMsgDisplayDataSessionType: TypeToken<ArrayList<SessionAccountBean>>()
