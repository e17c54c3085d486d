/*
 * Phone-number step of password recovery, built on CertifyPhoneFragment. Once the phone is
 * confirmed as registered, it asks MemberApi for a retrieve-password code. When the code is sent,
 * it posts FindPasswordRetryTask to the UI thread. onPrepare opens VerifyCaptcha4FindPassword with
 * the given Bundle.
 */
package com.ralrelia.jewelryshop.fragment;

import android.content.Context;
import android.os.Bundle;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;

/**
 * 忘记密码时：获取验证码界面
 */
public class FindPasswordFragment extends CertifyPhoneFragment implements MemberApi.SecurityCodeListener {

    /**
     * 得到标题
     *
     * @return 标题
     */
    @Override
    protected final String getTitle() {
        return getString(R.string.label_set_password);
    }

    /**
     * 得到子标题
     *
     * @return 子标题
     */
    @Override
    public final String getSubtitle() {
        return null;
    }

    /**
     * 得到当前的步骤
     *
     * @return 2
     */
    @Override
    protected final int getStepType() {
        return 2;
    }

    /**
     * 启动下一页
     */
    @Override
    protected final void onPrepare(Context context, Bundle data) {
        // 启动验证码界面
        CommonFragmentActivity.start(context, VerifyCaptcha4FindPassword.class.getName(), data);
    }

    @Override
    public final void onPhoneRegistered(String message) {
        // The retrieve-password code is requested whatever message holds. The message is not
        // inspected here.
        authPresenter.getRetrievePasswordCode(phoneNumber, this);
    }

    @Override
    public final void onSecurityCodeSent() {
        if (getActivity() != null) {
            // Posted to the UI thread because the callback may come from another thread. It is
            // skipped when the fragment has no activity.
            getActivity().runOnUiThread(new FindPasswordRetryTask(this));
        }
    }

}
