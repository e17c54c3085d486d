/*
 * List-dialog handler for the withdraw fragment. Only item 1 acts, starting account binding with
 * null user info. Any other position is ignored.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.WXUserInfo;
import com.ralrelia.jewelryshop.widget.ListDialogs.ListDialogListener;

final class WithdrawDialogCallback implements ListDialogListener {
    final WithdrawFragment fragment;
    WithdrawDialogCallback(WithdrawFragment fragment) {
        this.fragment = fragment;
    }
    public final void onItemSelected(int position) {
        switch (position) {
        case 1:
            fragment.startBindAccount((WXUserInfo) null);
            break;
        }
    }
}
