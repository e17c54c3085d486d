/*
 * Handles the Alipay result string that arrives as message what 1 and shows a toast on the
 * handler's thread: "9000" means success and also posts a ValueIndexPair with index 8 on EventBus,
 * "8000" means the result is awaiting confirmation, and anything else, including null, means
 * failure. Other message codes are ignored.
 */
package com.ralrelia.jewelryshop.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrelia.jewelryshop.holder.ValueIndexPair;

final class PayHandler extends Handler {
	final PayHelper payHelper;
	
	PayHandler(PayHelper helper) {
		payHelper = helper;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// msg.obj must hold the String returned by PayTask.pay.
			String result = (String) msg.obj;
			// 提取resultStatus字段
			ItemProvider payResult = new ItemProvider(result);
			String resultInfo = payResult.getResultStatus();

			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultInfo, "9000")) {
				Toast.makeText(payHelper.activity, "支付成功", Toast.LENGTH_SHORT)
						.show();
				org.greenrobot.eventbus.EventBus.getDefault().post(
						new ValueIndexPair(null, 8));
			} else if (TextUtils.equals(resultInfo, "8000")) {
				Toast.makeText(payHelper.activity, "支付结果确认中",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(payHelper.activity, "支付失败", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}
	}
}
