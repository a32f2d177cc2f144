/*
 * Gson TypeToken subclass that keeps ArrayList<DynamicsBean.DynamicContent> at runtime.
 */
package com.fm.mxemail.views.workbench.activity

import com.fm.mxemail.model.bean.DynamicsBean
import com.google.gson.reflect.TypeToken

class DailyDetailDynamicContentType : TypeToken<ArrayList<DynamicsBean.DynamicContent>>()
