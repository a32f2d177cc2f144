/*
 * Captures DepartmentCodeBean as a Gson type for parsing department answers.
 */
package com.fm.mxemail.views.main.fragment

import com.fm.mxemail.model.bean.DepartmentCodeBean
import com.google.gson.reflect.TypeToken

class DepartmentCodeTypeToken : TypeToken<DepartmentCodeBean>()
