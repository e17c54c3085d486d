/*
 * Takes an invitation code during registration and has the server check it before moving on. The
 * next button first requests the phone-state permission. onPermissionsGranted then reads the
 * trimmed code and either sends it for checking or alerts that a correct code is needed.
 * onCodeChecked and onError post tasks on the UI thread that advance or show the message. The
 * get-code link opens the rules screen.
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

public class InvitationCodeFragment extends BaseFragment
        implements View.OnClickListener, MemberApi.CodeCheckListener {

    private MemberApi sessionApi = new MemberApi();
    private EditText codeInput;
    /**
     * The trimmed code from the last attempt; it is package-private, so the next-step task, which
     * is given this fragment, can reach it.
     */
    String invitationCode;

    @Override
    protected final String getTitle() {
        return getString(R.string.session_login_register_text);
    }

    @Override
    public final void onError(String error) {
        // No loading indicator is shown for the check, so this callback dismisses nothing.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new InvitationCodeMessageTask(this, error));
        }
    }

    @Override
    public final void onCodeChecked() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new InvitationCodeNextTask(this));
        }
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_invitation_code, container, false);
        codeInput = (EditText) contentView.findViewById(R.id.et_code);
        contentView.findViewById(R.id.tv_get_code).setOnClickListener(this);
        contentView.findViewById(R.id.btn_next).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                CommonFragmentActivity.start(getActivity(), InvitationCodeRuleFragment.class.getName(), null);
                break;

            case R.id.btn_next:
                // The code is not read here; it is read only once the permission is granted, in
                // onPermissionsGranted.
                requestPermission("android.permission.READ_PHONE_STATE");
                break;
        }
    }

    @Override
    protected final void onPermissionsGranted() {
        super.onPermissionsGranted();
        // Because of the trim, input made only of spaces counts as empty and triggers the alert.
        invitationCode = codeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(invitationCode)) {
            sessionApi.checkInviteCode(invitationCode, this);
        } else {
            showAlert(getString(R.string.label_input_correct_invitation_code));
        }
    }
}
