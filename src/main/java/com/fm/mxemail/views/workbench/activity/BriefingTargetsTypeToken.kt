/*
 * Captures the runtime type ArrayList<JsonObject> so Gson can parse the briefing target
 * configurations.
 */
package com.fm.mxemail.views.workbench.activity

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal class BriefingTargetsTypeToken : TypeToken<ArrayList<JsonObject>>()
