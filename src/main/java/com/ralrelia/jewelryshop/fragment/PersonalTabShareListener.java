package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.widget.PromptDialog;

/**
 * Dialog callback that opens a share URL.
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
        // The URL opens only when the user confirms.
        BaseApplication.openUrl(fragment.getActivity(), url);
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
