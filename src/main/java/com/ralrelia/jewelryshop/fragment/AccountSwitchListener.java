package com.ralrelia.jewelryshop.fragment;

import android.widget.CompoundButton;

import com.ralrelia.jewelryshop.storage.PreferenceStore;

/**
 * Syncs the online switch with the stored flag. Setting the switch to the state already stored
 * calls nothing, so only real changes reach updateOnlineStatus, with 1 for on and 0 for off.
 */
final class AccountSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final AccountManagerFragment accountManagerFragment;


    AccountSwitchListener(AccountManagerFragment accountManagerFragment) {
        this.accountManagerFragment = accountManagerFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        boolean isOnline = PreferenceStore.isOnline();
        if (isChecked) {
            // 如果开关打开，且存储中还未设置在线，则设置在线，否则不做任何操作
            if (!isOnline) AccountManagerFragment.updateOnlineStatus(accountManagerFragment, 1);
        } else {
            // 如果开关关闭，且存储中有在线标示，则取消在线，否则不做任何操作
            if (isOnline) AccountManagerFragment.updateOnlineStatus(accountManagerFragment, 0);
        }
    }
}
