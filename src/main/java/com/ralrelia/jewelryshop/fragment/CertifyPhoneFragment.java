/*
 * Abstract base for a phone-number step. When the next button is tapped, it reads and trims the
 * number and checks it with validatePhone. It then shows a progress dialog and asks MemberApi
 * whether the number is registered. The three result callbacks dismiss the dialog and show the
 * returned message. Subclasses supply getStepType, may override onPhoneRegistered and
 * onPhoneNotRegistered, and can use showConfirmDialog to report that a verification code was sent
 * to phoneNumber.
 */
package com.ralrelia.jewelryshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.SingleChoiceDialog;

/**
 * 注册时校验手机号码 界面
 */
public abstract class CertifyPhoneFragment extends BaseFragment implements View.OnClickListener, MemberApi.RegistrationListener {
    private EditText phoneInput;
    /**
     * Created in createFragmentContent, so it is null until the view has been built.
     */
    protected MemberApi authPresenter;
    /**
     * Holds the last trimmed number entered. showConfirmDialog formats it into its message, so
     * onClick must have set it first.
     */
    protected String phoneNumber;
    /**
     * String from the "com.ralrelia.jewelryshop.Data" argument; it is null when there are no
     * arguments or the key is absent.
     */
    protected String extraData;

    /**
     * Empty hook that subclasses may override.
     */
    protected void onPrepare(Context context, Bundle saveInstanceState) {

    }

    @Override
    protected String getTitle() {
        return getString(R.string.label_set_password);
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    protected View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_register_activity, container, false);

        authPresenter = new MemberApi();
        phoneInput = (EditText) contentView.findViewById(R.id.et_username);
        contentView.findViewById(R.id.btn_next).setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            extraData = bundle.getString("com.ralrelia.jewelryshop.Data");
        }
        return contentView;
    }

    protected abstract int getStepType();

    /**
     * 点击下一步时，校验手机号码是否已注册
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                phoneNumber = phoneInput.getText().toString().trim();
                // If validatePhone rejects the number, nothing is sent and no progress dialog is
                // shown.
                if (validatePhone(phoneNumber)) {
                    ProgressDialogs.showProgressWithoutText(getActivity());
                    authPresenter.isRegistered(phoneNumber, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPhoneNotRegistered(String message) {
        dismissLoading();
        showMessageAsync(message);
    }

    /**
     * Final, so subclasses cannot change how errors are reported.
     */
    @Override
    public final void onError(String errorMsg) {
        dismissLoading();
        showMessageAsync(errorMsg);
    }

    @Override
    public void onPhoneRegistered(String message) {
        dismissLoading();
        showMessageAsync(message);
    }

    protected final void showConfirmDialog() {
        // dismissLoading is called here as well, so a subclass can call this directly from a
        // callback without closing the dialog itself.
        dismissLoading();
        String text = String.format(
                getString(R.string.label_verify_code_already_sent_to_phone),
                phoneNumber);
        String confirm = getString(R.string.label_verify_code_confirm);

        // The second argument is null; the confirm action is handled by CertifyPhoneCallback with
        // this fragment.
        SingleChoiceDialog.create(getActivity()).show(text, null, confirm, new CertifyPhoneCallback(this));
    }
}
