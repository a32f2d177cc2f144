/*
 * Captures ArrayList<JsonObject> for Gson; the nullable markers are erased at runtime.
 */
package com.fm.mxemail.views.custom.fragment

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class CustomRepeatFragmentOnSuccessList5 : TypeToken<ArrayList<JsonObject?>?>()
