/*
 * Shows the given text as a toast on the owner's fragment. It then sets the online checkbox from
 * PreferenceStore.isOnline(), so the box shows the stored state rather than whatever was tapped.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.storage.PreferenceStore;

final class ChoiceCheckTask implements Runnable {
    final AccountManagerCallback owner;
    final String text;

    ChoiceCheckTask(AccountManagerCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        this.owner.fragment.showToast(this.text);
        this.owner.fragment.onlineCheckBox.setChecked(PreferenceStore.isOnline());
    }
}
