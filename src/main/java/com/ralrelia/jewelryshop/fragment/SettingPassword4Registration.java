/*
 * This is the registration variant of SettingPasswordFragment. submitPassword shows a progress
 * dialog and calls MemberApi.registerForLogin, passing along the data string the base class read
 * from the arguments. Both callbacks dismiss the dialog. On success,
 * SettingPassword4RegistrationDone is posted to the UI thread while an activity is attached.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

public class SettingPassword4Registration extends SettingPasswordFragment implements MemberApi.AccountListener {

	@Override
	public final void onError(String message) {
		dismissLoading();
		showMessageAsync(message);
	}

	@Override
	protected final void submitPassword(String mobile, String password,
			String captcha) {
		ProgressDialogs.showProgressWithoutText(getActivity());
		MemberApi presenter = new MemberApi();
		presenter.registerForLogin(mobile, password, captcha, data, this);
	}

	@Override
	public final void onAccountDone() {
		dismissLoading();
		if (null != getActivity()) {
			getActivity().runOnUiThread(
					new SettingPassword4RegistrationDone(this));
		}
	}
}
