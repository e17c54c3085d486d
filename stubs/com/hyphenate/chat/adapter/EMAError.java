package com.hyphenate.chat.adapter;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: an error code with its message, as
 * handed to EMCallBack.onError and carried by com.hyphenate.exceptions.ChatException.
 */
public class EMAError {

    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    /** No such account; the app treats this one as an invalid account. */
    public static final int USER_NOT_FOUND = 204;

    private final int code;
    private final String message;

    public EMAError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int errCode() {
        return code;
    }

    public String errMsg() {
        return message;
    }
}
