package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class UploadBankAccountClickListener implements View.OnClickListener {
    final UploadBankAccountFragment uploadBankAccountFragment;

    UploadBankAccountClickListener(UploadBankAccountFragment uploadBankAccountFragment) {
        this.uploadBankAccountFragment = uploadBankAccountFragment;
    }

    @Override
    public void onClick(View view) {
        // All validation and sending happen in submitAccount; the clicked view is not inspected.
        UploadBankAccountFragment.submitAccount(uploadBankAccountFragment);
    }
}
