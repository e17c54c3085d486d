/*
 * Checks identity for the forgot-password flow on top of BaseValidUserInfoActivity's form. The
 * card comes from the intent or, failing that, from the cache. Certificate date, protocol, card
 * detail and notice widgets are hidden. Submit sends name, uppercased certificate number and
 * mobile with a freshly generated trade number to mpayPFForgetPwd. The trade number is kept in a
 * field for openValidMobileForgetPassword, which forwards it with the typed mobile and target
 * class.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.utils.IdGenerator;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.ForgetPwdParams;

/**
 * 找回密码时验证用户信息页面
 */
public class ValidUserInfoForgetPasswordActivity extends BaseValidUserInfoActivity {

	private BindCard bindCard;
	private String tradeNo;
	private Class<?> targetClass;

	/**
	 * targetClass is optional; a Class value can travel as a Serializable extra.
	 */
	public static void start(Context context, BindCard bindCard, Class<?> targetClass) {
		Intent intent = new Intent(context, ValidUserInfoForgetPasswordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("bindCard", bindCard);
		if (targetClass != null) {
			intent.putExtra("targetClass", targetClass);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A card picked under request 11 replaces the current one, and its CVV2/expiry block stays
		// hidden.
		if (11 == requestCode && RESULT_OK == resultCode && data != null && data.hasExtra("bindCard")) {
			bindCard = (BindCard) data.getSerializableExtra("bindCard");
			showCardInfo(bindCard);
			cardMoreContainer.setVisibility(View.GONE);
		} else if (12 == requestCode && RESULT_OK == resultCode) {
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle extras = this.getIntent().getExtras();
		if (extras != null && extras.containsKey("bindCard")) {
			this.bindCard = (BindCard) extras.getSerializable("bindCard");
			showCardInfo(bindCard);
		}

		//用来标识该用户信息验证完成后要跳转到哪个activity
		if (extras != null && extras.containsKey("targetClass")) {
			this.targetClass = (Class<?>) extras.getSerializable("targetClass");
		}
		//如果取不到参数，就取上次的数据
		if (bindCard == null) {
			this.bindCard = (BindCard) CacheManager.getInstance().get("r_current_bindCard");
			showCardInfo(bindCard);
		}


		protocolContainer.setVisibility(View.GONE);
		cardMoreContainer.setVisibility(View.GONE);
		userInfoDetailContainer.setVisibility(View.GONE);
		userInfoInputContainer.setVisibility(View.VISIBLE);
		certValidDateContainer.setVisibility(View.GONE);
		noticeIcon.setVisibility(View.GONE);

		String realName = (String) CacheManager.getInstance().get("r_current_realName");
		// The hint shows the cached real name so the user knows whose full name to type.
		realNameInput.setHint(String.format("%s(请输入完整姓名)", realName));
	}

	@Override
	public final void submit() {
		//验证并提交
		if (bindCard == null) {
			ToastUtils.showToast(this, "参数错误");
		} else {
			// Name and certificate must both validate before the mobile is checked; any failure
			// stops the submit without a request.
			if (!realNameInput.validate() || !cardNoInput.validate()) {
				return;
			}
			if (mobileInput.validate()) {
				// A new trade number is made on every submit. It is stored in the field first
				// because openValidMobileForgetPassword reads it after the response.
				tradeNo = IdGenerator.generateId();
				final String tradeNo = this.tradeNo;
				final String pactNo = bindCard.getPactNo();
				final String realName = realNameInput.getText().toString();//请输入真实姓名
				final String certNo = cardNoInput.getText().toString().toUpperCase();//证件号码
				final String mobileNo = mobileInput.getText().toString();

				final ForgetPwdParams forgetPwdParams = new ForgetPwdParams();
				forgetPwdParams.setPactNo(pactNo);
				forgetPwdParams.setTradeNo(tradeNo);
				forgetPwdParams.setRealName(realName);
				forgetPwdParams.setCertNo(certNo);
				forgetPwdParams.setMobileNo(mobileNo);

				new ServiceRequest.Builder<ItemProvider>().setServiceName("mpayPFForgetPwd")
						.setResponseType(ItemProvider.class)
						.setCallback(new ForgetPasswordUserInfoCallback(this)).execute(forgetPwdParams);
			}
		}
	}

	@Override
	public final void validateInput() {
		// Opens ChangeUserInfoActivity in place of the base class's behaviour for this hook.
		ChangeUserInfoActivity.start(this);
	}

	@Override
	public final void toggleCardDetail() {
		// Starts ForgetPasswordActivity expecting a result back in onActivityResult.
		ForgetPasswordActivity.startForResult(this);
	}

	/**
	 * 打开验证短信页面
	 */
	public final void openValidMobileForgetPassword() {
		// Uses the trade number from the latest submit, which is null if no submit has run on this
		// instance.
		ValidMobileForgetPasswordActivity.start(this, tradeNo, mobileInput.getText().toString(), targetClass);
	}
}
