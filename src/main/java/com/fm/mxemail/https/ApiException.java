package com.fm.mxemail.https;

/**
 * A backend answer whose code is not success. A code that is not a number gives code 0 and keeps
 * its text in codeStr.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String codeStr;

    public ApiException(int code, String codeStr, String message) {
        super(message);
        this.code = code;
        this.codeStr = code == 0 ? codeStr : null;
    }

    public int getCode() {
        return code;
    }

    public String getCodeStr() {
        return codeStr;
    }
}
