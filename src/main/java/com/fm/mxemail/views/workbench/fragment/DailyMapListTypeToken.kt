package com.fm.mxemail.views.workbench.fragment

import com.google.gson.reflect.TypeToken

//Map列表提取
class DailyMapListTypeToken internal constructor() :
    TypeToken<List<Map<String?, Any?>?>?>()
