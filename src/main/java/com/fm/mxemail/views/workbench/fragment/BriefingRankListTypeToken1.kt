package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.model.bean.BriefingRankBean
import com.google.gson.reflect.TypeToken

//排行榜列表
class BriefingRankListTypeToken1 internal constructor() :
    TypeToken<ArrayList<BriefingRankBean?>?>()
