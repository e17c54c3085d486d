package com.hyphenate;

/**
 * Part of the in-memory replacement for the Easemob chat SDK (a hosted service): the result of
 * an operation such as EMClient.login. Error codes are those of EMAError.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
