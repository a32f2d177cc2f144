/*
 * Gson TypeToken subclass that captures List<Map<String, Any>>, a list of string-keyed maps.
 */
package com.fm.mxemail.views.workbench.activity

import com.google.gson.reflect.TypeToken

class DailyDetailArrayType : TypeToken<List<Map<String, Any>>>()
