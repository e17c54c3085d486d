/*
 * Checks a user's identity and mobile number before binding a bank card passed in by start, then
 * submits to one of two services. When the user is in forget mode or uncertified, it collects
 * name, certificate number and mobile plus device identifiers and calls mpayPFAnySign. Otherwise
 * it sends only the card, mobile and optional CVV2/expiry to mobileAddBankCard. Form values are
 * restored from CacheManager on create and written back to the cache on destroy. A result returned
 * for request code 21 ends this page with RESULT_OK.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.ui.CustomDialog;
import com.dorrafen.www.frameworks.utils.IdCardParser;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.frameworks.view.CusEditText;
import com.dorrafen.www.frameworks.view.DatetimeEditText;
import com.dorrafen.www.paymentcenter.PreparedUserInfo;
import com.dorrafen.www.paymentcenter.ResourceIds.LayoutIds;
import com.dorrafen.www.paymentcenter.ResourceIds.StringIds;
import com.dorrafen.www.paymentcenter.ResourceIds.ViewIds;
import com.dorrafen.www.paymentcenter.entities.AnySignParams;
import com.dorrafen.www.paymentcenter.entities.AnySignResponse;
import com.dorrafen.www.paymentcenter.entities.BindCardUserInfo;
import com.dorrafen.www.paymentcenter.entities.MobileAddBankCardParams;
import com.dorrafen.www.paymentcenter.entities.MobileAddBankCardResponse;
import com.dorrafen.www.paymentcenter.entities.SupportedBank;
import com.dorrafen.www.paymentcenter.ui.activities.WebviewActivity;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;
import com.dorrafen.www.paymentcenter.util.StringRotateUtils;

import java.util.UUID;

/**
 * 绑卡时验证用户真实信息页面
 */
public class ValidUserInfoActivity extends BaseActivity implements View.OnClickListener {


	LinearLayout cardContainer;
	TextView cardText;
	LinearLayout cardMoreContainer;
	CusEditText cvv2Edit;
	CusEditText validDateEdit;

	LinearLayout userInfoDetailContainer;
	TextView realNameText;

	LinearLayout userInfoInputContainer;
	CusEditText realNameEdit;
	ImageView noticeIcon;
	ImageView notice1Icon;
	CusEditText cardNoEdit;
	CusEditText mobileEdit;
	DatetimeEditText certValidDateEdit;
	CheckBox certValidDateLongCheck;
	CheckBox agreementCheck;
	TextView protocolText;
	Button nextButton;

	/**
	 * Set from the intent extras in onCreate, and the page finishes early when either one is
	 * missing.
	 */
	String cardNo;
	SupportedBank supportedBank;
	private String partnerUserId;
	/**
	 * True when start was called with isForget. It forces the full identity form even for
	 * certified users and clears prefilled fields.
	 */
	private boolean isForget;
	private String realName;
	private String mobileNo;
	/**
	 * Non-null only after an activity result for request 11 or after a full-form submit; onCreate
	 * reads the cache into a local of the same name instead.
	 */
	private BindCardUserInfo bindCardUserInfo;
	/**
	 * Built lazily on the first notice-icon click and reused afterwards.
	 */
	private Dialog noticeDialog;
	/**
	 * Decides in onCreate whether the CVV2 and expiry fields are shown and validated.
	 */
	private boolean cvv2AndDateRequired;

	/**
	 * Launches this page with the extras read in onCreate, using request code 21 and clearing
	 * activities above an existing instance.
	 */
	public static void start(Activity activity, String cardNo, SupportedBank supportedBank, boolean isForget) {
		Intent intent = new Intent(activity, ValidUserInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("cardNo", cardNo);
		intent.putExtra("supportedBank", supportedBank);
		intent.putExtra("isForget", isForget);
		activity.startActivityForResult(intent, 21);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 11 carries edited user info, which replaces the field and refills the form.
		if (11 == requestCode && RESULT_OK == resultCode && data != null && data.hasExtra("bindCardUserInfo")) {
			bindCardUserInfo = (BindCardUserInfo) data.getSerializableExtra("bindCardUserInfo");
			fillUserInfo(bindCardUserInfo);
		} else if (ValidUserInfoActivity.REQUEST_USER_INFO_VALID_CODE == requestCode && RESULT_OK == resultCode) {
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Both notice icons share one dialog; a click while it is already showing does nothing
		// further.
		if (v.getId() == noticeIcon.getId() || v.getId() == notice1Icon.getId()) {
			if (noticeDialog == null) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle(StringIds.paymentcenter_notice);
				builder.setMessage(StringIds.paymentcenter_fixuserinfo_notice);
				builder.setNegativeButton(StringIds.paymentcenter_afterSay,
						new ValidUserInfoDismissListener(this));
				builder.setPositiveButton(StringIds.paymentcenter_fixInfo,
						new UserInfoConfirmListener(this)
				);
				noticeDialog = builder.create();

			}
			if (!noticeDialog.isShowing()) {
				noticeDialog.show();
			}
		} else if (v.getId() == nextButton.getId()) {
			//验证并提交
			if (cardNo != null && supportedBank != null) {
				// && binds tighter than ||, so CVV2 and expiry are checked only when required, and
				// name plus certificate only in forget or uncertified mode. The mobile is always
				// checked; evaluation stops at the first failing validate.
				if ((!cvv2AndDateRequired || cvv2Edit.validate() && validDateEdit.validate())
						&& (!isForget && !isUncertified() || realNameEdit.validate() && cardNoEdit.validate())
						&& mobileEdit.validate()) {
					// Both values are read even when the CVV2/expiry container is hidden, and are
					// sent with whatever text those fields hold.
					final String cvv2 = cvv2Edit.getText().toString();
					final String validDate = StringRotateUtils.rotateHalves(validDateEdit.getText().toString());

					if (isForget || isUncertified()) {
						final String userId = partnerUserId;
						final String realName = realNameEdit.getText().toString();
						final String certNo = cardNoEdit.getText().toString().toUpperCase();
						final String mobileNo = mobileEdit.getText().toString();
						final String bankCardNo = cardNo;

						// The certificate number is uppercased before parsing, so a lowercase
						// check character is treated the same as an uppercase one.
						final IdCardParser.Info info = IdCardParser.parse(certNo);
						// Without stored user info, gender and address come from the parsed
						// certificate, country, certificate type and profession use fixed values,
						// and phone is the typed mobile. After one submit the field holds the
						// object built below, so a second submit reuses those values.
						final String gender = bindCardUserInfo == null ? info.getGender() : bindCardUserInfo.getGender();
						final String country = bindCardUserInfo == null ? "中国" : bindCardUserInfo.getCountry();
						final String certType = bindCardUserInfo == null ? "身份证" : bindCardUserInfo.getCertType();
						final String phone = bindCardUserInfo == null ? mobileNo : bindCardUserInfo.getPhone();
						final String address = bindCardUserInfo == null ? info.getAddress() : bindCardUserInfo.getAddress();
						final String profession = bindCardUserInfo == null ? "COMPUTER" : bindCardUserInfo.getProfession();

						//noinspection ConstantConditions
						final TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
						final String deviceId = tm.getDeviceId();
						final String device_id = deviceId == null ? "" : deviceId;
						final String simSerial = tm.getSimSerialNumber();
						final String sim_serial_no = simSerial == null ? "" : simSerial;
						final String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
						final String safe_android_id = android_id == null ? "" : android_id;
						// The high 64 bits are the Android ID's hash; the low 64 bits take the
						// device ID's hash shifted left by 32, OR-ed with the SIM serial's hash.
						// Missing values become empty strings first, so no hashCode call gets
						// null.
						final UUID deviceUuid = new UUID(safe_android_id.hashCode(), ((long) device_id.hashCode() << 32) | sim_serial_no.hashCode());

						//获取sim号
						final TelephonyManager tmp = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
						final String simSerialNumber = tmp.getSimSerialNumber();
						final String simSerialNumberStr = simSerialNumber == null ? "" : simSerialNumber;

						// A new object replaces the field so that onDestroy later caches these
						// submitted values, with the inputs overlaid.
						bindCardUserInfo = new BindCardUserInfo();
						bindCardUserInfo.setRealName(realName);
						bindCardUserInfo.setGender(gender);
						bindCardUserInfo.setCountry(country);
						bindCardUserInfo.setCertType(certType);
						bindCardUserInfo.setCertNo(certNo);
						bindCardUserInfo.setCertValidDate("1972-12-12");
						bindCardUserInfo.setAddress(address);
						bindCardUserInfo.setPhone(phone);
						bindCardUserInfo.setProfession(profession);

						AnySignParams anySignParams = new AnySignParams();
						anySignParams.setPartnerUserId(userId);
						anySignParams.setBankAccountNo(bankCardNo);
						anySignParams.setRealName(realName);
						anySignParams.setCertNo(certNo);
						anySignParams.setCertNoValidDate("1972-12-12");
						anySignParams.setMobileNo(mobileNo);
						anySignParams.setGender(gender);
						anySignParams.setCountry(country);
						anySignParams.setCertType(certType);
						anySignParams.setPhone(phone);
						anySignParams.setAddress(address);
						anySignParams.setProfession(profession);
						anySignParams.setDeviceId(deviceUuid.toString());
						anySignParams.setSim(simSerialNumberStr);
						anySignParams.setCvv2(cvv2);
						anySignParams.setValidDate(validDate);

						// AnySignCallback receives the user ID and the full parameter set, so the
						// response can be handled with the request's data.
						new ServiceRequest.Builder<AnySignResponse>().setServiceName("mpayPFAnySign")
								.setResponseType(AnySignResponse.class)
								.setCallback(new AnySignCallback(this, userId, anySignParams)).execute(anySignParams);

					} else {
						// Certified users outside forget mode send only partner ID, mobile, card
						// number, CVV2 and expiry; no identity fields or device data.
						final String userId = partnerUserId;
						final String mobileNo = mobileEdit.getText().toString();
						final String bankCardNo = cardNo;

						final MobileAddBankCardParams addBankCardParams = new MobileAddBankCardParams();
						addBankCardParams.setPartnerUserId(userId);
						addBankCardParams.setMobileNo(mobileNo);
						addBankCardParams.setBankAccountNo(bankCardNo);
						addBankCardParams.setCvv2(cvv2);
						addBankCardParams.setValidDate(validDate);

						new ServiceRequest.Builder<MobileAddBankCardResponse>().setServiceName("mobileAddBankCard")
								.setResponseType(MobileAddBankCardResponse.class)
								.setCallback(new MobileAddBankCardCallback(this)).execute(addBankCardParams);
					}
				}
			} else {
				// The toast text means "parameter error".
				ToastUtils.showToast(this, "参数错误");
			}
		} else if (v.getId() == protocolText.getId()) {
			// Opens the bundled asset page in WebviewActivity, titled as the service agreement.
			WebviewActivity.start(this, "服务协议", "file:///android_asset/zftpro.htm");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化View
		setContentView(LayoutIds.paymentcenter_bindcard_validuserinfo_activity);

		// Extras may be absent entirely, so each key is guarded against a null bundle.
		final Bundle extras = this.getIntent().getExtras();
		if (extras != null && extras.containsKey("cardNo")) {
			this.cardNo = extras.getString("cardNo");
		}
		if (extras != null && extras.containsKey("supportedBank")) {
			this.supportedBank = (SupportedBank) extras.getSerializable("supportedBank");
		}

		// Leaving before any findView call keeps realNameEdit null, which makes onDestroy skip
		// caching for this instance.
		if (cardNo == null || supportedBank == null) {
			ToastUtils.showToast(this, "参数错误");
			finish();
			return;
		}

		if (extras != null && extras.containsKey("isForget")) {
			this.isForget = extras.getBoolean("isForget");
		}
		// Cached session values: the partner user ID goes into both requests, the real name fills
		// the read-only label, and the mobile prefills the form.
		this.partnerUserId = (String) CacheManager.getInstance().get("r_current_partnerUserId");
		this.realName = (String) CacheManager.getInstance().get("r_current_realName");
		this.mobileNo = (String) CacheManager.getInstance().get("r_current_mobileNo");

		cardContainer = (LinearLayout) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_cardContainer_ll);
		cardText = (TextView) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_card_tv);
		cardMoreContainer = (LinearLayout) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_cardMoreContainer_ll);
		cvv2Edit = (CusEditText) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_cvv2_cet);
		validDateEdit = (CusEditText) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_validDate_cet);
		userInfoDetailContainer = (LinearLayout) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_userInfoDetailContainer_ll);
		realNameText = (TextView) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_realName_tv);
		userInfoInputContainer = (LinearLayout) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_userInfoInputContainer_ll);
		realNameEdit = (CusEditText) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_realName_cet);
		noticeIcon = (ImageView) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_notice_iv);
		notice1Icon = (ImageView) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_notice1_iv);
		cardNoEdit = (CusEditText) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_cardNo_cet);
		mobileEdit = (CusEditText) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_mobile_cet);
		certValidDateEdit = (DatetimeEditText) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_certValidDate_det);
		certValidDateLongCheck = (CheckBox) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_certValidDateLong_cb);
		agreementCheck = (CheckBox) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_agreement_cb);
		protocolText = (TextView) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_protocol_tv);
		nextButton = (Button) this.findView(ViewIds.paymentcenter_bindcard_validuserinfo_activity_next_btn);

		noticeIcon.setOnClickListener(this);
		notice1Icon.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		protocolText.setOnClickListener(this);
		certValidDateLongCheck.setOnCheckedChangeListener(new LongTermValidCheckedListener(this));
		certValidDateEdit.setCancelButton(StringIds.paymentcenter_clear, new DateClearListener(this));
		certValidDateEdit.setOnDateSetListener(new DateSelectedListener(this));
		agreementCheck.setOnCheckedChangeListener(new CheckBoxEnableListener(this));

		//初始化默认值
		cardText.setText(String.format("%s   %s(尾号  %s)",
				supportedBank.getBankName(),
				BindCardUtils.cardTypeName(supportedBank.getCardType()),
				BindCardUtils.lastFourDigits(cardNo)));

		// Values cached by an earlier instance's onDestroy refill the form; this local does not
		// touch the bindCardUserInfo field.
		BindCardUserInfo bindCardUserInfo = (BindCardUserInfo) CacheManager.getInstance().get("r_current_bind_card_user_info");
		fillUserInfo(bindCardUserInfo);

		// Forget mode or an uncertified status shows the editable identity form; otherwise only
		// the cached real name is shown.
		if (isForget || isUncertified()) {
			userInfoDetailContainer.setVisibility(View.GONE);
			userInfoInputContainer.setVisibility(View.VISIBLE);
		} else {
			realNameText.setText(realName);
			userInfoDetailContainer.setVisibility(View.VISIBLE);
			userInfoInputContainer.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(mobileNo)) {
			mobileEdit.setText(mobileNo);
		}

		// Forget mode wipes name, certificate and mobile filled above and shows the cached name
		// only as a hint, so the user must type it in full.
		if (isForget) {
			String realName = (String) CacheManager.getInstance().get("r_current_realName");
			realNameEdit.setText("");
			realNameEdit.setHint(String.format("%s(请输入完整姓名)", realName == null ? "" : realName));
			cardNoEdit.setText("");
			mobileEdit.setText("");
		}

		//是否需要显示cvv2和有效期
		cvv2AndDateRequired = BindCardUtils.isCmbCreditCard(supportedBank.getBankCode(), supportedBank.getCardType());
		// The CVV2/expiry block is visible only when BindCardUtils.isCmbCreditCard accepts the
		// bank code and card type.
		if (cvv2AndDateRequired) {
			cardMoreContainer.setVisibility(View.VISIBLE);
		} else {
			cardMoreContainer.setVisibility(View.GONE);
		}


		//填充已有值
		final PreparedUserInfo preparedUserInfo = (PreparedUserInfo) CacheManager.getInstance().get("r_prepared_user_info");
		// Prepared values are applied last, so non-empty ones override both the restored cache and
		// the forget-mode clearing.
		if (preparedUserInfo != null) {
			if (!TextUtils.isEmpty(preparedUserInfo.getCardNo())) {
				cardNoEdit.setText(preparedUserInfo.getCardNo());
			}
			if (!TextUtils.isEmpty(preparedUserInfo.getRealName())) {
				realNameEdit.setText(preparedUserInfo.getRealName());
			}
			if (!TextUtils.isEmpty(preparedUserInfo.getMobile())) {
				mobileEdit.setText(preparedUserInfo.getMobile());
			}
		}
	}

	/**
	 * Returns true for any status other than exactly "A", including a missing cache entry.
	 */
	public static boolean isUncertified() {
		return !"A".equals((String) CacheManager.getInstance().get("r_certify_status"));
	}

	/**
	 * A null argument leaves the form untouched.
	 */
	private void fillUserInfo(BindCardUserInfo bindCardUserInfo) {
		if (bindCardUserInfo != null) {
			realNameEdit.setText(bindCardUserInfo.getRealName());
			cardNoEdit.setText(bindCardUserInfo.getCertNo());
			// The long-term box is ticked only when the stored date equals the text of the
			// long-term string resource exactly.
			if (this.getString(StringIds.paymentcenter_longTimeValid).equals(bindCardUserInfo.getCertValidDate())) {
				certValidDateLongCheck.setChecked(true);
				certValidDateEdit.setText(StringIds.paymentcenter_longTimeValid);
			} else {
				certValidDateLongCheck.setChecked(false);
				certValidDateEdit.setText(bindCardUserInfo.getCertValidDate());
			}
			// Falls back to phone when mobile is null. Objects built in onClick set only phone,
			// and those cached by onDestroy also have mobile.
			mobileEdit.setText(bindCardUserInfo.getMobile() == null ? bindCardUserInfo.getPhone() : bindCardUserInfo.getMobile());
		}
	}

	/**
	 * Passes the mobile as currently typed, not the cached session value.
	 */
	public final void openValidMobile(final String pactNo, final String cardType, final String bankName, final String cardNo, boolean isFirstBind) {
		ValidMobileActivity.start(this, cardType, bankName, cardNo, mobileEdit.getText().toString(), pactNo, isFirstBind);
	}

	@Override
	public void onDestroy() {
		// Runs on every destroy once the views are set up, including after a successful finish,
		// so onCreate can restore the current input later.
		if (realNameEdit == null) {
			super.onDestroy();
			return;
		}
		// Fields not overwritten below, such as gender, address and profession, keep any values
		// from an earlier result or submit.
		if (bindCardUserInfo == null) {
			bindCardUserInfo = new BindCardUserInfo();
		}
		bindCardUserInfo.setRealName(realNameEdit.getText().toString());
		bindCardUserInfo.setCertNo(cardNoEdit.getText().toString());
		bindCardUserInfo.setCertValidDate(certValidDateEdit.getText().toString());
		bindCardUserInfo.setMobile(mobileEdit.getText().toString());
		CacheManager.getInstance().put("r_current_bind_card_user_info", bindCardUserInfo);
		super.onDestroy();
	}

	/**
	 * The same value start passes to startActivityForResult, and the code onActivityResult treats
	 * as finished.
	 */
	private final static int REQUEST_USER_INFO_VALID_CODE = 21;
}
