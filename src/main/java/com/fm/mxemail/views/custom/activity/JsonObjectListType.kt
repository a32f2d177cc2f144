/*
 * Gson type token that keeps the full ArrayList of JsonObject type for deserialising JSON arrays.
 */
package com.fm.mxemail.views.custom.activity

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class JsonObjectListType internal constructor() : TypeToken<ArrayList<JsonObject ?>?>()
