/*
 * Changes the signed-in member's password. The submit button's ModifyPasswordClickListener leads
 * to the static submit method, which checks the three fields and then calls
 * MemberApi.resetPassword with this fragment as the ResetPasswordListener. onError dismisses the
 * loading state and shows the message. onPasswordReset shows a fixed success message, logs out
 * through BaseApplication and opens the login screen.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

public class ModifyPasswordFragment extends BaseFragment implements MemberApi.ResetPasswordListener {

    /**
     * Package-visible, so the static submit method and listeners in this package can read the
     * fields.
     */
    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText repeatPasswordInput;

    /**
     * Checks run in a fixed order: the old password must be non-empty, both new fields must pass
     * isValidPassword, then they must match. The progress dialog shows and the request goes out
     * only when all three pass.
     */
    static void submit(ModifyPasswordFragment fragment) {
        // All three values are trimmed before they are checked, so leading and trailing spaces are
        // never part of the password that is sent.
        String newPassword = fragment.newPasswordInput.getText().toString().trim();
        String repeatPassword = fragment.repeatPasswordInput.getText().toString().trim();
        String oldPassword = fragment.oldPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            fragment.showAlert(fragment.getString(R.string.label_input_old_password));
        } else if (isValidPassword(newPassword) && isValidPassword(repeatPassword)) {
            if (!newPassword.contentEquals(repeatPassword)) {
                fragment.showAlert(fragment.getString(R.string.tips_error_password_not_equal));
            } else {
                ProgressDialogs.showProgress(fragment.getActivity());
                // A new MemberApi is created for each request that passes the checks.
                new MemberApi().resetPassword(oldPassword, newPassword, fragment);
            }
        } else {
            // Shown when either the new or the repeated password fails isValidPassword.
            fragment.showAlert("请输入" + fragment.getString(R.string.label_password_length_hint));
        }
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_modify_password, container, false);
        oldPasswordInput = (EditText) rootView.findViewById(R.id.et_old_password);
        newPasswordInput = (EditText) rootView.findViewById(R.id.et_new_password);
        repeatPasswordInput = (EditText) rootView.findViewById(R.id.et_repeat_password);
        rootView.findViewById(R.id.btn_submit).setOnClickListener(new ModifyPasswordClickListener(this));
        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_password_modify);
    }

@Override
    public final void onError(String message) {
        // dismissLoading runs before the message, on both the failure path and the success path.
        dismissLoading();
        showMessageAsync(message);
    }

    @Override
    public final String getSubtitle() {
        return null;
    }


    @Override
    public final void onPasswordReset() {
        dismissLoading();
        showMessageAsync("修改密码成功");
        BaseApplication.getInstance().logout();
        Navigator.openLogin(getActivity());
    }
}
