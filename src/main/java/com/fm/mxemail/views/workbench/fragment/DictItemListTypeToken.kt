package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.model.bean.DictItemBean
import com.google.gson.reflect.TypeToken

//字典项列表
class DictItemListTypeToken internal constructor() :
    TypeToken<ArrayList<DictItemBean?>?>()
