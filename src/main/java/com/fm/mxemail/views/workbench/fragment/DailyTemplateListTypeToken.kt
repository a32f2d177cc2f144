package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.model.bean.DailyTemplateListBean
import com.google.gson.reflect.TypeToken

//模板列表集合提取
class DailyTemplateListTypeToken internal constructor() :
    TypeToken<ArrayList<DailyTemplateListBean?>?>()
