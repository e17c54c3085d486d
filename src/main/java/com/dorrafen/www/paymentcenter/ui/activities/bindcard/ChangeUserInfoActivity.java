/*
 * Lets the user review and complete their identity details: name, country, certificate type and
 * number are shown read-only, while certificate validity, address, phone, gender and profession
 * can be edited. onCreate fills the form from cached values, preferring the cached r_current_user
 * record over the separate real-name and certificate-number keys. onClick checks the validity
 * date, converts it, and submits the fields to the mpayPFCompleteUserInfo service with a
 * ChangeUserInfoCallback. handleUpdateResult copies the submitted values into the cached user
 * record and closes the screen. The date 1972-12-12 marks long-term validity both when loading and
 * when submitting.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.ServiceRequest;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.frameworks.utils.ViewFinder;
import com.dorrafen.www.frameworks.view.CusEditText;
import com.dorrafen.www.frameworks.view.DatetimeEditText;
import com.dorrafen.www.frameworks.view.ShowDialogTextView;
import com.dorrafen.www.paymentcenter.ResourceIds;
import com.dorrafen.www.paymentcenter.entities.CompleteUserInfoParams;
import com.dorrafen.www.paymentcenter.entities.QueryUserInfoResponse;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

import java.text.ParseException;
import java.util.Date;

public class ChangeUserInfoActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	static final Logger logger = new Logger(ChangeUserInfoActivity.class);
	TextView realNameView;
	ShowDialogTextView genderView;
	TextView countryView;
	TextView certTypeView;
	TextView certNoView;
	DatetimeEditText certValidDateEdit;
	CheckBox certValidLongCheckBox;
	CusEditText addressEdit;
	CusEditText phoneEdit;
	ShowDialogTextView professionView;
	Button okButton;

	/**
	 * If this screen is already in the task, CLEAR_TOP clears the activities above it rather than
	 * stacking another copy on top of them.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ChangeUserInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Success means the result code equals EXECUTE_SUCCESS. The cached user record, or a new one
	 * if none is cached, is then updated from the form fields rather than from the response, and
	 * the screen finishes. Otherwise the response message is shown, or a generic failure text for
	 * a null response, and the form stays open.
	 */
	public final void handleUpdateResult(ItemProvider response) {
		if (response != null && ResultCodeEnum.EXECUTE_SUCCESS.toString().equals(response.getResultCode())) {
			ToastUtils.showToast(this, "更新成功");
			QueryUserInfoResponse userInfoResponse = (QueryUserInfoResponse) CacheManager.getInstance().get("r_current_user");
			if (userInfoResponse == null) {
				userInfoResponse = new QueryUserInfoResponse();
			}
			userInfoResponse.setPartnerUserId((String) CacheManager.getInstance().get("r_current_partnerUserId"));
			userInfoResponse.setAddress(addressEdit.getText().toString());
			userInfoResponse.setProfession(professionView.getValue());
			userInfoResponse.setPhone(phoneEdit.getText().toString());

			try {
				// Here the checkbox, not the date text, decides long-term validity; a date that
				// fails to format leaves the cached validity unchanged and only logs a warning.
				String certValidDate = certValidLongCheckBox.isChecked() ? "1972-12-12" : certValidDateEdit.formatDate("yyyy-MM-dd");// 身份证有效期
				userInfoResponse.setCertNoValidDate(certValidDate);
			} catch (ParseException e) {
				logger.warn(e);
			}
			userInfoResponse.setGender(genderView.getValue());
			CacheManager.getInstance().put("r_current_user", userInfoResponse);// 补充信息成功，修改缓存用户信息

			finish();
		} else {
			ToastUtils.showToast(this, response == null ? "更新失败" : response.getResultMessage());
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			certValidDateEdit.setText(ResourceIds.StringIds.paymentcenter_longTimeValid);
		} else {
			certValidDateEdit.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		// 判断日期是否过期
		String certValidDate = certValidDateEdit.getText().toString();
		// Only a real date is checked for expiry: the long-term label and an empty field skip this
		// block. A date before now, or text that cannot be parsed, shows a message and stops the
		// submission.
		if (!(getString(ResourceIds.StringIds.paymentcenter_longTimeValid).equals(certValidDate) || TextUtils.isEmpty(certValidDateEdit.getText()))) {
			try {
				Date date = certValidDateEdit.getDateValue();// 身份证有效期
				if (date.before(new Date())) {
					ToastUtils.showToast(this, "身份证日期已过期");
					return;
				}
			} catch (ParseException e) {
				logger.warn(e);
				ToastUtils.showToast(this, "证件期限错误");
				return;
			}
		}
		// The value sent is 1972-12-12 for the long-term label and a yyyy-MM-dd date otherwise; it
		// stays empty when the field is empty.
		String certValidDate2 = certValidDate;
		if (getString(ResourceIds.StringIds.paymentcenter_longTimeValid).equals(certValidDateEdit.getText().toString())) {
			certValidDate2 = "1972-12-12";
		} else {
			if (!TextUtils.isEmpty(certValidDateEdit.getText())) {
				try {
					certValidDate2 = certValidDateEdit.formatDate("yyyy-MM-dd");// 身份证有效期
				} catch (ParseException e) {
					logger.warn(e);
					ToastUtils.showToast(this, "身份证有效期错误");
					return;
				}
			}
		}
		// The partner user id comes from the cache, not from this form.
		String partnerUserId = (String) CacheManager.getInstance().get("r_current_partnerUserId");
		String gender = genderView.getValue();
		String phone = phoneEdit.getText().toString();
		String address = addressEdit.getText().toString();
		String profession = professionView.getValue();
		CompleteUserInfoParams params = new CompleteUserInfoParams();
		params.setAddress(address);
		params.setPartnerUserId(partnerUserId);
		params.setGender(gender);
		params.setCertNoValidDate(certValidDate2);
		params.setPhone(phone);
		params.setProfession(profession);
		ServiceRequest.Builder builder = new ServiceRequest.Builder();
		builder.setServiceName("mpayPFCompleteUserInfo");
		builder.setResponseType(ItemProvider.class);
		builder.setCallback(new ChangeUserInfoCallback(this));
		builder.execute(params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutIds.paymentcenter_bindcard_changeuserinfo_activity);
		realNameView = (TextView) ViewFinder.findView(
				this,
				ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_realName_tv);// 持卡人姓名
		genderView = (ShowDialogTextView) ViewFinder.findView(
				this,
				ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_female_sdtv);// 持卡人性别
		countryView = (TextView) ViewFinder.findView(
				this,
				ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_country_tv);// 所属国家
		certTypeView = (TextView) ViewFinder.findView(
				this,
				ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_certType_tv);// 证件类型
		certNoView = (TextView) ViewFinder.findView(
				this,
				ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_certNo_tv);// 证件号
		certValidDateEdit = (DatetimeEditText) ViewFinder.findView(
				this,
				ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_certValidDate_det);// 身份证有效期
		certValidLongCheckBox = (CheckBox) ViewFinder.findView(
				this,
				ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_certValidDateLong_cb);// 身份证长期有效
		addressEdit = (CusEditText) ViewFinder
				.findView(this, ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_address_cet);// 联系地址
		phoneEdit = (CusEditText) ViewFinder.findView(
				this,
				ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_phone_cet);// 手机号
		professionView = (ShowDialogTextView) ViewFinder.findView(
				this,
				ResourceIds.ViewIds.paymentcenter_bindcard_changeuserinfo_activity_profession_sdtv);// 职业
		okButton = (Button) ViewFinder.findView(
				this,
				ResourceIds.ViewIds.paymentcenter_ok_btn);
		// Both pickers are backed by paired text and value arrays, with their labels taken from
		// string resources.
		genderView.init(ResourceIds.ResourceIdsArr.paymentcenter_femal_text, ResourceIds.ResourceIdsArr.paymentcenter_femal_value,
				getString(ResourceIds.StringIds.paymentcenter_bindcard_inputuserinfo_activity_female_label));
		professionView.init(ResourceIds.ResourceIdsArr.paymentcenter_profession_text, ResourceIds.ResourceIdsArr.paymentcenter_profession_value,
				getString(ResourceIds.StringIds.paymentcenter_bindcard_inputuserinfo_activity_profession_label));

		CacheManager cacheManager = CacheManager.getInstance();
		String realName = (String) cacheManager.get("r_current_realName");
		// Country and certificate type default to the first entries of their text arrays.
		String country = getResources().getStringArray(ResourceIds.ResourceIdsArr.paymentcenter_country_text)[0];
		String certType = getResources().getStringArray(ResourceIds.ResourceIdsArr.paymentcenter_certType_text)[0];
		String certNo = (String) cacheManager.get("r_current_certNo");
		if (certNo == null) {
			certNo = "";
		}
		// The cached certificate number is shown after ten asterisks, or as the asterisks alone
		// when nothing is cached; a non-empty number in the cached user record replaces this whole
		// string as stored.
		certNo = "**********" + certNo;
		String certValidDate = "";
		String address = "";
		String phone = "";
		String gender = "";
		String profession = "";
		QueryUserInfoResponse userInfoResponse = (QueryUserInfoResponse) CacheManager.getInstance().get("r_current_user");
		// Each non-empty field of the cached user record overrides the default chosen above; empty
		// fields keep that default.
		if (userInfoResponse != null) {
			if (!TextUtils.isEmpty(userInfoResponse.getRealName())) {
				realName = userInfoResponse.getRealName();
			}
			if (!TextUtils.isEmpty(userInfoResponse.getCertNo())) {
				certNo = userInfoResponse.getCertNo();
			}
			if (!TextUtils.isEmpty(userInfoResponse.getCountry())) {
				country = userInfoResponse.getCountry();
			}
			TextUtils.isEmpty(userInfoResponse.getCertType());// 证件类型仍显示默认值
			if (!TextUtils.isEmpty(userInfoResponse.getAddress())) {
				address = userInfoResponse.getAddress();
			}
			if (!TextUtils.isEmpty(userInfoResponse.getPhone())) {
				phone = userInfoResponse.getPhone();
			}
			if (!TextUtils.isEmpty(userInfoResponse.getCertNoValidDate())) {
				certValidDate = userInfoResponse.getCertNoValidDate();
			}
			if (!TextUtils.isEmpty(userInfoResponse.getGender())) {
				gender = userInfoResponse.getGender();
			}
			if (!TextUtils.isEmpty(userInfoResponse.getProfession())) {
				profession = userInfoResponse.getProfession();
			}
		}
		// 显示用户信息
		realNameView.setText(realName);
		countryView.setText(country);
		certTypeView.setText(certType);
		certNoView.setText(certNo);
		addressEdit.setText(address);
		phoneEdit.setText(phone);
		// The long-term date checks the box and shows the text 长期; any other stored date is shown
		// as is, and an empty one leaves the field untouched.
		if (!TextUtils.isEmpty(certValidDate)) {
			// 长期有效
			if ("1972-12-12".equals(certValidDate)) {
				certValidLongCheckBox.setChecked(true);
				certValidDateEdit.setText("长期");
			} else {
				certValidLongCheckBox.setChecked(false);
				certValidDateEdit.setText(certValidDate);
			}
		}
		// Gender is matched against the value array; an unknown value selects index 0.
		if (!TextUtils.isEmpty(gender)) {
			String[] values = getResources().getStringArray(ResourceIds.ResourceIdsArr.paymentcenter_femal_value);
			int i;
			boolean found = false;
			for (i = 0; i < values.length; i++) {
				if (gender.equals(values[i])) {
					found = true;
					break;
				}
			}
			if (!found) {
				i = 0;
			}
			genderView.setSelection(i);
		}
		if (!TextUtils.isEmpty(profession)) {
			// 判断输入内容
			String values[] = getResources().getStringArray(ResourceIds.ResourceIdsArr.paymentcenter_profession_text);
			int i;
			boolean found = false;
			for (i = 0; i < values.length; i++) {
				if (profession.equals(values[i])) {
					found = true;
					break;
				}
			}
			if (!found) {
				i = 0;
			}
			// 文本未匹配或匹配到首项时，再按取值查找
			if (i == 0) {
				values = getResources().getStringArray(ResourceIds.ResourceIdsArr.paymentcenter_profession_value);
				found = false;
				for (i = 0; i < values.length; i++) {
					if (profession.equals(values[i])) {
						found = true;
						break;
					}
				}
				if (!found) {
					i = 0;
				}
			}
			professionView.setSelection(i);
		}
		// 提交按钮
		okButton.setOnClickListener(this);
		// Listeners are attached only after the form is filled, so the setChecked calls above do
		// not fire onCheckedChanged and overwrite the date text.
		certValidLongCheckBox.setOnCheckedChangeListener(this);
		certValidDateEdit.setCancelButton(ResourceIds.StringIds.paymentcenter_clear, new ChangeUserInfoClearListener(this));
		certValidDateEdit.setOnDateSetListener(new ChangeUserInfoDateListener(this));
	}

}
