/*
 * Gson TypeToken subclass whose captured type is DailyListBean itself.
 */
package com.fm.mxemail.views.workbench.activity

import com.fm.mxemail.model.bean.DailyListBean
import com.google.gson.reflect.TypeToken

class DailyDetailListType : TypeToken<DailyListBean>()
