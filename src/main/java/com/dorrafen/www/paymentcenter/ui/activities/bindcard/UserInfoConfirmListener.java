/*
 * Dialog button handler in ValidUserInfoActivity that chooses the next screen.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.content.DialogInterface;

final class UserInfoConfirmListener implements DialogInterface.OnClickListener {
    final ValidUserInfoActivity activity;

    UserInfoConfirmListener(ValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The choice rests on a static check on ValidUserInfoActivity, not on state held by this
        // activity instance.
        if (ValidUserInfoActivity.isUncertified()) {// uncertified
            // The entered real name, card number, mobile and validity date are handed to
            // InputUserInfoActivity, so they need not be typed again.
            String realName = activity.realNameEdit.getText().toString();
            String cardNo = activity.cardNoEdit.getText().toString();
            String mobile = activity.mobileEdit.getText().toString();
            String certValidDate = activity.certValidDateEdit.getText().toString();
            // open activity for input user certInfo
            InputUserInfoActivity.start(activity, realName, cardNo, mobile, certValidDate);
        } else {// certified
            ChangeUserInfoActivity.start(activity);
        }
        dialog.dismiss();
    }
}
