/*
 * Base screen for choosing a password that is typed twice. createFragmentContent binds both
 * inputs, wires the next button to a SettingPasswordClickListener and reads the number, captcha
 * and data arguments. validateAndSubmit checks the two entries and hands mobile, password and
 * captcha to the subclass's submitPassword.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralrelia.jewelryshop.R;

public abstract class SettingPasswordFragment extends BaseFragment {

	protected abstract void submitPassword(String mobile, String password,
										   String captcha);

	private String mobile;

	protected String captcha;

    /**
     * Read from the "com.ralrelia.jewelryshop.Data" argument and null without it; the registration
     * subclass sends it to registerForLogin.
     */
    protected String data;

	private EditText usernameInput, passwordInput;

	@Override
	protected final View createFragmentContent(LayoutInflater inflater,
			ViewGroup container, Bundle saved) {
		View rootView = inflater.inflate(R.layout.layout_input_password,
				container, false);
		usernameInput = (EditText) rootView.findViewById(R.id.et_username);
		passwordInput = (EditText) rootView.findViewById(R.id.et_password);
		rootView.findViewById(R.id.btn_next).setOnClickListener(
				new SettingPasswordClickListener(this));
		final Bundle bundle = getArguments();
		if (null != bundle) {
			mobile = bundle.getString("number");
			captcha = bundle.getString("captcha");
            data = bundle.getString("com.ralrelia.jewelryshop.Data");
		}
		return rootView;
	}

	@Override
	protected final String getTitle() {
		return getString(R.string.label_set_password);
	}

	@Override
	public final String getSubtitle() {
		return null;
	}

	protected final void validateAndSubmit() {
		// Both entries are trimmed before comparing, so "abc123 " and "abc123" count as equal.
		String password = this.usernameInput.getText().toString().trim();
		String againPassword = this.passwordInput.getText().toString().trim();
		// Each entry must pass isValidPassword before the equality check. An invalid pair
		// therefore gets the length-hint alert, not the mismatch alert.
		if (!isValidPassword(password) || !isValidPassword(againPassword)) {
			showAlert("请输入" +
					getString(R.string.label_password_length_hint));
			return;
		}
		if (!password.contentEquals(againPassword)) {
			showAlert(getString(R.string.tips_error_password_not_equal));
			return;
		}
		submitPassword(mobile, againPassword, captcha);
	}
}
