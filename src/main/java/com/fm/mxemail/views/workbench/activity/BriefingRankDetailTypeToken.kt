/*
 * Captures the runtime type ArrayList<BriefingRankBean> so Gson can parse ranking responses into
 * beans.
 */
package com.fm.mxemail.views.workbench.activity

import com.fm.mxemail.model.bean.BriefingRankBean
import com.google.gson.reflect.TypeToken

internal class BriefingRankDetailTypeToken : TypeToken<ArrayList<BriefingRankBean>>()
