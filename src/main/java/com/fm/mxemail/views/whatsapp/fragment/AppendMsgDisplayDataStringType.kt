/*
 * Gson TypeToken subclass that keeps the generic type ArrayList<String> at runtime.
 */
package com.fm.mxemail.views.whatsapp.fragment

import com.google.gson.reflect.TypeToken

class AppendMsgDisplayDataStringType : TypeToken<ArrayList<String>>()
