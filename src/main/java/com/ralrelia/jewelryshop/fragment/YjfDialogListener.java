/*
 * Prompt callback that fetches the Yjf info again through the fragment on confirm and does nothing
 * on cancel.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class YjfDialogListener implements PromptDialog.PromptCallback {
    final BaseYjfFragment fragment;

    YjfDialogListener(BaseYjfFragment target) {
        fragment = target;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        fragment.fetchYjfInfo();
    }
}
