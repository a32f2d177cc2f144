/*
 * Carries the List<JsonObject> generic type so Gson can parse untyped arrays.
 */
package com.fm.mxemail.views.custom.fragment

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal class CustomListFragmentOnSuccessData1 : TypeToken<List<JsonObject>>()
