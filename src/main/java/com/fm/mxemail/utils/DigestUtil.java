package com.fm.mxemail.utils;

import com.google.gson.JsonArray;

/**
 * In-memory cache of the large screen (filter) option data the list pages fetch once.
 */
public class DigestUtil {
    private static volatile JsonArray newBillScreenBigData;

    /** Keeps the latest screen option data, replacing the previous one. */
    public static void setNewBillScreenBigData(JsonArray data) {
        newBillScreenBigData = data;
    }
}
