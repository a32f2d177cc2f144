/*
 * Captures the list-of-FileResponse generic type so Gson can deserialize it at runtime.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.response.FileResponse
import com.google.gson.reflect.TypeToken

class FileListTypeToken : TypeToken<ArrayList<FileResponse>>()
