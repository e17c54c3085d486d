/*
 * Login screen for a phone number and password, with links to password recovery and to
 * registration through the invitation code screen. Pressing login asks for the phone-state
 * permission. onPermissionsGranted then validates the trimmed inputs, shows a progress dialog and
 * calls the login API with this fragment as the listener. onLoggedIn and onError dismiss the
 * dialog, then post LogoutTask on the UI thread or show the message. The head action is labelled
 * with the register text and, like the register button, runs onDataRefresh.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

public class LoginFragment extends BaseFragment implements View.OnClickListener, MemberApi.LoginListener {
    private EditText usernameInput;
    private EditText passwordInput;

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.session_login_title_text);
    }

    @Override
    public final void onError(final String message) {
        dismissLoading();
        showMessageAsync(message);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.layout_login_activity, container, false);

        usernameInput = (EditText) contentView.findViewById(R.id.et_username);
        passwordInput = (EditText) contentView.findViewById(R.id.et_password);

        contentView.findViewById(R.id.btn_login).setOnClickListener(this);
        contentView.findViewById(R.id.tv_forget_password).setOnClickListener(this);
        contentView.findViewById(R.id.btn_register).setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Passes the "number" argument, 0 if it is missing, to setBackButtonVisibility;
            // without any arguments the call is skipped.
            setBackButtonVisibility(arguments.getInt("number", 0));
        }
        return contentView;
    }

    @Override
    protected final boolean hasHeadAction() {
        return true;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final void onLoggedIn() {
        dismissLoading();
        if (getActivity() != null) {
            // Loading is dismissed before the attachment check, so the dialog closes even if the
            // fragment is already detached.
            getActivity().runOnUiThread(new LogoutTask(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_password:
                CommonFragmentActivity.start(getActivity(), FindPasswordFragment.class.getName(), null);
                break;
            case R.id.btn_login:
                requestPermission("android.permission.READ_PHONE_STATE");
                break;
            case R.id.btn_register:
                // Shares onDataRefresh with the head action, so both open the invitation code
                // screen.
                onDataRefresh();
                break;
        }
    }

    @Override
    protected final void onDataRefresh() {
        CommonFragmentActivity.start(getActivity(), InvitationCodeFragment.class.getName(), null);
    }

    @Override
    protected final String getHeadActionText() {
        return getString(R.string.session_login_register_text);
    }

    @Override
    protected final void onPermissionsGranted() {
        super.onPermissionsGranted();
        // Both fields are trimmed, so a password made only of spaces is rejected as empty.
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // When validatePhone returns false, this method does nothing further.
        if (validatePhone(username)) {
            if (TextUtils.isEmpty(password)) {
                showAlert(getString(R.string.register_password_hint));
            } else {
                ProgressDialogs.showProgressOptions(getActivity(), false, true);
                // A new MemberApi is created for each login attempt.
                MemberApi sessionApi = new MemberApi();
                sessionApi.login(username, password, this);
            }
        }
    }
}
