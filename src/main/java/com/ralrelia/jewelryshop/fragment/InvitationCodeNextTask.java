/*
 * Opens RegistrationFragment in a CommonFragmentActivity, passing the fragment's invitation code
 * under the "com.ralrelia.jewelryshop.Data" key, then finishes the current activity. The
 * registration screen must read that same key.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;

final class InvitationCodeNextTask implements Runnable {
    final InvitationCodeFragment fragment;

    InvitationCodeNextTask(InvitationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Bundle arguments = new Bundle();
        arguments.putString("com.ralrelia.jewelryshop.Data", this.fragment.invitationCode);
        CommonFragmentActivity.start(this.fragment.getActivity(), RegistrationFragment.class.getName(), arguments);
        this.fragment.finishActivity();
    }
}
