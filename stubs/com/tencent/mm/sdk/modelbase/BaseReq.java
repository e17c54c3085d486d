package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base: a request that IWXAPI.sendReq hands to WeChat.
 * transaction tells successive requests apart.
 */
public abstract class BaseReq {

    public String transaction;

    /** The kind of request (see the subclasses). */
    public abstract int getType();
}
