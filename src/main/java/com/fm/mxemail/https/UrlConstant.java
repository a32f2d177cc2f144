package com.fm.mxemail.https;

/**
 * Paths built outside HttpApi; relative, so they follow the configured base URL.
 */
public class UrlConstant {
    /** Deletes a daily log: append paperId + "/" + detailId. */
    public static final String QUO_LIST_DELETE = "v1/daily/paper/delete/";
}
