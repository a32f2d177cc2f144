/*
 * Captures List<NumberAccountResponse> as a full generic type for Gson deserialization.
 */
package com.fm.mxemail.views.main.fragment

import com.fm.mxemail.model.response.NumberAccountResponse
import com.google.gson.reflect.TypeToken

class NumberAccountListTypeToken : TypeToken<List<NumberAccountResponse>>()
