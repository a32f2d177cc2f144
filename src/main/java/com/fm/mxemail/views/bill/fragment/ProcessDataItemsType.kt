/*
 * Captures an ArrayList of FileResponse for Gson; buildGoodsBeans uses it to parse file-type field
 * values.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.response.FileResponse
import com.google.gson.reflect.TypeToken

internal class ProcessDataItemsType : TypeToken<ArrayList<FileResponse>>()
