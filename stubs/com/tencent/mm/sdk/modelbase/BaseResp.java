package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response base: what WeChat answers to a request, delivered to an
 * IWXAPIEventHandler. errCode is one of ErrCode.
 */
public abstract class BaseResp {

    public int errCode;

    /** The kind of request this answers (1 sign-in, 2 share, 5 payment). */
    public abstract int getType();

    /** Result codes of a response. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
