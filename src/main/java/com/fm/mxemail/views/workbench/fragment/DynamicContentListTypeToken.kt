package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.model.bean.DynamicsBean
import com.google.gson.reflect.TypeToken

//动态内容列表
class DynamicContentListTypeToken internal constructor() :
    TypeToken<List<DynamicsBean.DynamicContent?>?>()
