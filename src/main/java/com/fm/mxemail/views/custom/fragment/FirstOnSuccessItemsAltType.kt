/*
 * Subclass keeps the ArrayList<JsonObject> element type available to Gson at runtime.
 */
package com.fm.mxemail.views.custom.fragment

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class FirstOnSuccessItemsAltType: TypeToken<ArrayList<JsonObject>>()
