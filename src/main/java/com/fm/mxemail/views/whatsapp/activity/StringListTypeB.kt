/*
 * Gson type token for a nullable list of nullable strings.
 */
package com.fm.mxemail.views.whatsapp.activity

import com.google.gson.reflect.TypeToken

internal class StringListTypeB : TypeToken<ArrayList<String?>?>()
