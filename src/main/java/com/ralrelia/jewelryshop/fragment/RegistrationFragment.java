/*
 * The registration variant of the phone certification screen. It reports step type 1, shows the
 * terms row, and when the base class finds the number unregistered, it asks authPresenter for a
 * security code. onPrepare opens the registration captcha screen with the bundle it receives. The
 * code-sent callback continues on the UI thread through RegistrationRunnable.
 */
package com.ralrelia.jewelryshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;

public class RegistrationFragment extends CertifyPhoneFragment implements MemberApi.SecurityCodeListener {

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.session_login_register_text);
    }

    @Override
    protected final void onPrepare(Context context, Bundle bundle) {
        // Opens the captcha screen with the base class's bundle unchanged. The target class name
        // is what makes this a registration flow.
        CommonFragmentActivity.start(context, VerifyCaptcha4Registration.class.getName(), bundle);
    }

    @Override
    protected final int getStepType() {
        return 1;
    }

    /**
     * The follow-up runs in RegistrationRunnable on the UI thread, and is skipped when the
     * fragment is no longer attached.
     */
    @Override
    public final void onSecurityCodeSent() {
        if (getActivity() != null)
            getActivity().runOnUiThread(new RegistrationRunnable(this));
    }

    @Override
    public final void onPhoneNotRegistered(String message) {
        // A number not yet registered gets a security code; success then arrives through
        // onSecurityCodeSent.
        authPresenter.getSecurityCode(phoneNumber, this);
    }

    /**
     * Runs once the view exists. It makes the terms row visible for registration and wires the
     * terms link to RegistrationTermsClickListener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        if (rootView != null) {
            rootView.findViewById(R.id.rl_tos).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_tos).setOnClickListener(new RegistrationTermsClickListener(this));
        }
    }
}
