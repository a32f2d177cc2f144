package com.fm.mxemail.views.bill.activity

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * 反序列化的规范
 */
class JsonObjectListType :TypeToken<List<JsonObject>>()
