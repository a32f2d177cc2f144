package com.fm.mxemail.model;

/**
 * The envelope of every backend answer: {"code": "0", "msg": "...", "data": ...}. Code "0" is
 * success; -2 means the login has expired.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }

    /** The code as a number; 0 when it is not one (the text then stays in getCode()). */
    public int getCodeInt() {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
