package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's factory (sign-in, share and pay go through the WeChat client,
 * which is not here). The API it makes counts WeChat as installed (a test may set wechatInstalled
 * to false) and answers each request as the WeChat client does, by starting the app's
 * wxapi.WXEntryActivity (wxapi.WXPayEntryActivity for a payment) with the answer in the extras
 * RESP_TYPE (the request's type), RESP_ERR_CODE and, for sign-in, RESP_CODE: a sign-in gets a
 * new code (WXSignInCodes), a share is sent, and a payment is never paid (answered as cancelled).
 * handleIntent hands the handler that answer. The last request is kept in lastRequest.
 */
public final class WXAPIFactory {

    public static final String RESP_TYPE = "wechat.respType";
    public static final String RESP_ERR_CODE = "wechat.errCode";
    public static final String RESP_CODE = "wechat.code";

    /** Whether the WeChat client counts as installed (and recent enough). Default: installed. */
    public static volatile boolean wechatInstalled = true;

    /** The last request that went out while WeChat counted as installed. */
    public static volatile BaseReq lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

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
            String app = context.getPackageName();
            Intent answer = new Intent().setClassName(app, app + (req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(RESP_TYPE, req.getType())
                    .putExtra(RESP_ERR_CODE, req instanceof PayReq ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
            if (req instanceof SendAuth.Req) {
                answer.putExtra(RESP_CODE, WXSignInCodes.give());
            }
            context.startActivity(answer);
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
            } else if (type == 5) {
                resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return 5;
                    }
                };
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(RESP_ERR_CODE, 0);
            handler.onResp(resp);
            return true;
        }
    }
}
