/*
 * Gson type token keeping the element type of ArrayList<CountryInfoBean> for deserialization.
 */
package com.fm.mxemail.views.find.activity

import com.fm.mxemail.model.bean.CountryInfoBean
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class FindDetailListToken : TypeToken<ArrayList<CountryInfoBean>>()
