package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.model.bean.BriefingModuleBean
import com.google.gson.reflect.TypeToken

//模块列表模型
class BriefingModuleListTypeToken internal constructor() :
    TypeToken<ArrayList<BriefingModuleBean?>?>()
