/*
 * Captures an ArrayList of nullable JsonObject as a generic type for Gson deserialization.
 */
package com.fm.mxemail.views.bill.fragment

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal class OnSuccessListType1 : TypeToken<ArrayList<JsonObject?>>()
