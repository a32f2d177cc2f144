/*
 * Captures ArrayList<NewMailLabelBean> as a full generic type for Gson deserialization.
 */
package com.fm.mxemail.views.main.fragment

import com.fm.mxemail.model.bean.NewMailLabelBean
import com.google.gson.reflect.TypeToken

class NewMailLabelListTypeToken : TypeToken<ArrayList<NewMailLabelBean>>()
