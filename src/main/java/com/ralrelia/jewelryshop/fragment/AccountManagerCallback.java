/*
 * Bridges MemberApi online-status callbacks back into AccountManagerFragment. Errors are posted to
 * the UI thread as a ChoiceCheckTask that carries the message, while online changes go straight to
 * PreferenceStore without touching the UI.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

final class AccountManagerCallback implements MemberApi.OnlineStatusListener {
    final AccountManagerFragment fragment;

    AccountManagerCallback(final AccountManagerFragment target) {
        fragment = target;
    }

    @Override
    public void onError(String errorMessage) {
        // getActivity returns null once the fragment is detached, and then the error is dropped
        // instead of posted.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(
                    new ChoiceCheckTask(this, errorMessage));
        }
    }

    @Override
    public void onOnlineChanged(boolean isOnline) {
        PreferenceStore.setOnline(isOnline);
    }
}
