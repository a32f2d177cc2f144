/*
 * Gson type token for ArrayList<FileResponse>, which lets file lists be parsed with typed
 * elements.
 */
package com.fm.mxemail.views.custom.activity

import com.fm.mxemail.model.response.FileResponse
import com.google.gson.reflect.TypeToken

class ListTypeToken4 : TypeToken<ArrayList<FileResponse>>()
