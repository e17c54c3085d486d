package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK's factory (sign-in, share and pay go through the WeChat client,
 * which is not here). The API it makes answers as if WeChat is not installed, unless a test sets
 * wechatInstalled. Even then no WeChat client exists to answer: sendReq takes the request and
 * keeps it in lastRequest, and no response ever comes back, so a payment is never answered as
 * paid. handleIntent hands the handler an answer only when the intent carries one in the extras
 * RESP_TYPE (1 sign-in, 2 share), RESP_ERR_CODE and, for sign-in, RESP_CODE.
 */
public final class WXAPIFactory {

    public static final String RESP_TYPE = "wechat.respType";
    public static final String RESP_ERR_CODE = "wechat.errCode";
    public static final String RESP_CODE = "wechat.code";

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
            int type = intent == null ? 0 : intent.getIntExtra(RESP_TYPE, 0);
            BaseResp resp;
            if (type == 1) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(RESP_CODE);
                resp = auth;
            } else if (type == 2) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(RESP_ERR_CODE, 0);
            handler.onResp(resp);
            return true;
        }
    }
}
