/*
 * Captures the list-of-JsonObject generic type so Gson can deserialize it at runtime.
 */
package com.fm.mxemail.views.bill.fragment

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectListTypeToken : TypeToken<ArrayList<JsonObject>>()
