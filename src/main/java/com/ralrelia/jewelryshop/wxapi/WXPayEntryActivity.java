/*
 * Receives WeChat payment results. The IWXAPI is created in initContent and handles the launching
 * intent, and onNewIntent passes later intents to it as well. onResp ignores everything except
 * payment responses. It maps the error code to a tip string and a result code, then hands both to
 * PayResultRunnable on the UI thread.
 */
package com.ralrelia.jewelryshop.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.BaseFragmentActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseFragmentActivity implements IWXAPIEventHandler {
    @Override
    public final void initContent(Bundle bundle) {
	super.initContent(bundle);
	api = WXAPIFactory.createWXAPI(this, AppConfig.getInstance().getWechatAppId());
	api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
	// setIntent makes getIntent return the newest intent. api must already exist here, so
	// initContent must have run first.
	setIntent(intent);
	api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
	// type 5: payment response
	if (resp.getType() == 5) {
	    String tip = null;
	    // 8: payment succeeded, 9: payment cancelled or failed
	    int code = 9;
	    switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
		    tip = getString(R.string.tips_for_weixin_pay_success);
		    code = 8;
		    break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
		    tip = getString(R.string.tips_for_weixin_pay_cancel);
		    break;
		// Any error code other than ERR_OK or ERR_USER_CANCEL keeps code 9 and uses the failure
		// tip.
		default:
		    tip = getString(R.string.tips_for_weixin_pay_fail);
	    }

	    runOnUiThread(new PayResultRunnable(this, code, tip));
	}
    }

    private IWXAPI api;

}
