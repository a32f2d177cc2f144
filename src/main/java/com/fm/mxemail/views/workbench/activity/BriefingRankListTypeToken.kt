/*
 * Captures the runtime type ArrayList<BriefingRankBean> so Gson can parse the department list into
 * beans.
 */
package com.fm.mxemail.views.workbench.activity

import com.fm.mxemail.model.bean.BriefingRankBean
import com.google.gson.reflect.TypeToken

internal class BriefingRankListTypeToken : TypeToken<ArrayList<BriefingRankBean>>()
