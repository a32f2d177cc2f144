/*
 * Gson type token for parsing a JSON array into a List of JsonObject.
 */
package com.fm.mxemail.views.manage.activity

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class GoodsManageDataTypeToken : TypeToken<List<JsonObject>>()
