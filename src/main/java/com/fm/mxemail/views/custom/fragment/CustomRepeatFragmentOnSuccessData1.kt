/*
 * Type token giving Gson the List<JsonObject> target type.
 */
package com.fm.mxemail.views.custom.fragment

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal class CustomRepeatFragmentOnSuccessData1 : TypeToken<List<JsonObject>>()
