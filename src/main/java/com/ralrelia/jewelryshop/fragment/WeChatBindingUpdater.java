/*
 * Switches the withdraw fragment's account row between two states. With info, it shows the
 * formatted nickname. Without info, it shows the auth view. Both states hide the refresh view and
 * show the arrow.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.WXUserInfo;

final class WeChatBindingUpdater implements Runnable{
    final WithdrawFragment fragment;
    final WXUserInfo info;

    WeChatBindingUpdater(WithdrawFragment fragment, WXUserInfo info) {
        this.fragment = fragment;
        this.info = info;
    }
    public final void run() {
        // Null info takes the unbound branch, so the auth view replaces the nickname.
        if (info != null) {
            fragment.nicknameView.setVisibility(View.VISIBLE);
            // The nickname is inserted into a format string resource, not shown raw.
            fragment.nicknameView.setText(String.format(fragment.getString(R.string.label_weixin_nickname), info.nickname));
            fragment.authView.setVisibility(View.GONE);
            fragment.refreshView.setVisibility(View.GONE);
            fragment.certificationArrow.setVisibility(View.VISIBLE);
        } else {
            fragment.authView.setVisibility(View.VISIBLE);
            fragment.nicknameView.setVisibility(View.GONE);
            fragment.refreshView.setVisibility(View.GONE);
            fragment.certificationArrow.setVisibility(View.VISIBLE);
        }
    }
}
