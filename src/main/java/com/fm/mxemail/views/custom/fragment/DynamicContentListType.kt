/*
 * Gson type token for parsing a JSON array of DynamicContent entries.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.bean.DynamicsBean.DynamicContent
import com.google.gson.reflect.TypeToken

class DynamicContentListType : TypeToken<List<DynamicContent>>()
