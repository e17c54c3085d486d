/*
 * The WeChat SDK opens this activity to deliver responses. onCreate hands the launching intent to
 * a new IWXAPI with this activity as handler, and onResp then acts on the result. A login response
 * either shows a cancel or error toast, or posts the authorisation code on EventBus with index 10.
 * Every other response is treated as a share result and shown as a toast.
 */
package com.ralrelia.jewelryshop.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle bundle) {
	super.onCreate(bundle);
	api = WXAPIFactory.createWXAPI(this, AppConfig.getInstance().getWechatAppId(), false);
	api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
	if (resp instanceof SendAuth.Resp) {
	    // 登陆回调
	    if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
		if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
		    BaseApplication.showToast(getString(R.string.label_auth_user_cancel));
		} else {
		    BaseApplication.showToast(getString(R.string.label_auth_error));
		}
	    } else {
		String code = ((SendAuth.Resp) resp).code; // 授权码
		EventBus.getDefault().post(new ValueIndexPair(code, 10));
	    }
	} else {
	    switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK: // 共享成功
		    Toast.makeText(this, R.string.toast_share_succ, Toast.LENGTH_SHORT).show();
		    // WxShareTask stored this ShareObject before sending. When it is present, its share
		    // type and URL are logged through ShopApi; when it is null, logging is skipped but the
		    // success toast still shows.
		    ShareObject shareObject = BaseApplication.getInstance().getShareObject();
		    if (shareObject != null) {
			new ShopApi().saveWxShareLog(shareObject.shareType, shareObject.webUrl);
		    }
		    break;
		case BaseResp.ErrCode.ERR_USER_CANCEL: // 共享被取消
		    Toast.makeText(this, R.string.toast_share_cancel, Toast.LENGTH_SHORT).show();
		    break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED: // license 验证错误
		    Toast.makeText(this, R.string.toast_share_autoerr, Toast.LENGTH_SHORT).show();
		    break;
		default:
		    Toast.makeText(this, R.string.toast_share_back, Toast.LENGTH_SHORT).show();
		    break;
	    }
	}
	// Every branch reaches finish, so the activity closes after each response.
	finish();
    }

    private IWXAPI api;
}
