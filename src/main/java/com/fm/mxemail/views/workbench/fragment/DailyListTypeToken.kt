package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.model.bean.DailyListBean
import com.google.gson.reflect.TypeToken

// 日志列表数据提取
class DailyListTypeToken internal constructor() : TypeToken<DailyListBean?>()
