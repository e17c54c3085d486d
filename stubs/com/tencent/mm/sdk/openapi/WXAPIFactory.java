package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's factory (sign-in, share and pay go through the WeChat client,
 * which is not here). The API it makes answers as if WeChat is not installed, unless a test sets
 * wechatInstalled. Even then no WeChat client exists to answer: sendReq takes the request and
 * keeps it in lastRequest, and no response ever comes back, so a payment is never answered as
 * paid. handleIntent finds no WeChat answer in any intent.
 */
public final class WXAPIFactory {

    /** Whether the WeChat client counts as installed (and recent enough). Default: not installed. */
    public static volatile boolean wechatInstalled = false;

    /** The last request that went out while WeChat counted as installed. */
    public static volatile BaseReq lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi();
    }

    private static final class StandInApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return wechatInstalled;
        }

        @Override
        public boolean isWXAppInstalled() {
            return wechatInstalled;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return wechatInstalled;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!wechatInstalled || req == null) {
                return false;
            }
            lastRequest = req;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
