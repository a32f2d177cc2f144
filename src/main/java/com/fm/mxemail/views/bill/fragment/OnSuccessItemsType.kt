/*
 * Captures an ArrayList of FileResponse as a generic type for Gson deserialization.
 */
package com.fm.mxemail.views.bill.fragment

import com.fm.mxemail.model.response.FileResponse
import com.google.gson.reflect.TypeToken

class OnSuccessItemsType : TypeToken<ArrayList<FileResponse>>() {}
