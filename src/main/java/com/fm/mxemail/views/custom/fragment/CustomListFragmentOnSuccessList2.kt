/*
 * Captures ArrayList<JsonObject> as a generic type for Gson; the Kotlin nullability marks do not
 * survive at runtime.
 */
package com.fm.mxemail.views.custom.fragment

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class CustomListFragmentOnSuccessList2 : TypeToken<ArrayList<JsonObject?>?>()
