/*
 * Gson TypeToken subclass for ArrayList<SessionAccountUnReadBean>, the same type
 * AppendMsgDisplayDataUnReadType captures.
 */
package com.fm.mxemail.views.whatsapp.fragment

import com.fm.mxemail.model.bean.SessionAccountUnReadBean
import com.google.gson.reflect.TypeToken

class AppendMsgDisplayDataUnReadType2 : TypeToken<ArrayList<SessionAccountUnReadBean>>()
