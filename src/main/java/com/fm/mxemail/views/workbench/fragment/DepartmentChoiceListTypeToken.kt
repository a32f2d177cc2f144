package com.fm.mxemail.views.workbench.fragment

import com.fm.mxemail.model.bean.DepartmentChoiceBean
import com.google.gson.reflect.TypeToken

//部门模型
class DepartmentChoiceListTypeToken internal constructor() :
    TypeToken<List<DepartmentChoiceBean?>?>()
