/*
 * Gson type token for ArrayList<JsonObject>, which keeps each element as a raw JSON object.
 */
package com.fm.mxemail.views.custom.activity

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class ItemsTypeToken2 : TypeToken<ArrayList<JsonObject>>()
