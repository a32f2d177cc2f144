/*
 * Gson TypeToken subclass that keeps ArrayList<SessionAccountUnReadBean> at runtime for Gson to
 * read.
 */
package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.model.bean.SessionAccountUnReadBean
import com.google.gson.reflect.TypeToken

class AppendMsgDisplayDataUnReadType : TypeToken<ArrayList<SessionAccountUnReadBean>>()
