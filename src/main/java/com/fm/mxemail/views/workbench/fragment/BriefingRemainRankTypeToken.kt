package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.model.bean.BriefingRemainRankBean
import com.google.gson.reflect.TypeToken

//排行榜数据模型
class BriefingRemainRankTypeToken internal constructor() : TypeToken<BriefingRemainRankBean?>()
