/*
 * Subclass keeps the ArrayList<FileResponse> element type available to Gson at runtime.
 */
package com.fm.mxemail.views.custom.fragment

import com.fm.mxemail.model.response.FileResponse
import com.google.gson.reflect.TypeToken

class FirstListCacheFilesType: TypeToken<ArrayList<FileResponse>>()
