package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.widget.PromptDialog;

/**
 * Dialog callback that dials the customer service number.
 */
final class PersonalTabShareListener implements PromptDialog.PromptCallback {

    final PersonalTabFragment fragment;
    final String url;

    PersonalTabShareListener(PersonalTabFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onConfirm() {
        // The number is dialled only when the user confirms.
        BaseApplication.callPhone(fragment.getActivity(), url);
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
