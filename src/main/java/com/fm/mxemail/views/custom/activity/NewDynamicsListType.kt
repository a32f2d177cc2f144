/*
 * Gson type token that keeps the full ArrayList of NewDynamicsBean type for deserialising JSON
 * arrays.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.model.bean.NewDynamicsBean
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class NewDynamicsListType internal constructor() : TypeToken<ArrayList<NewDynamicsBean?>?>()
