/*
 * Captures the same list-of-JsonObject generic type as JsonObjectListTypeToken, for Gson
 * deserialization.
 */
package com.fm.mxemail.views.bill.fragment

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectListTypeToken2 : TypeToken<ArrayList<JsonObject>>()
