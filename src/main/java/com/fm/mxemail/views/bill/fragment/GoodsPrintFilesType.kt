/*
 * Captures the generic type of an ArrayList of FileResponse for Gson to deserialize file lists.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.response.FileResponse
import com.google.gson.reflect.TypeToken

class GoodsPrintFilesType : TypeToken<ArrayList<FileResponse>>() {}
