/*
 * This is the password-retrieval variant of SettingPasswordFragment. submitPassword shows a
 * progress dialog and calls MemberApi.retrievePassword with this fragment as listener. onError and
 * onAccountDone both dismiss the dialog. On success, a SettingPassword4FindFinisher is posted to
 * the UI thread while an activity is attached.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

public class SettingPassword4Find extends SettingPasswordFragment implements MemberApi.AccountListener {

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
		presenter.retrievePassword(mobile, password, captcha, this);
	}

	@Override
	public final void onAccountDone() {
		dismissLoading();
		if (null != getActivity()) {
			getActivity().runOnUiThread(new SettingPassword4FindFinisher(this));
		}
	}
}
