/*
 * Handles taps on the certification status row, using the last status that CertifyStatusCallback
 * stored. Pending or rejected opens the certification screen. In progress shows a notice that
 * review takes one working day. Any other status does nothing.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.view.View;

import com.dorrafen.www.frameworks.ui.CustomDialog;
import com.dorrafen.www.paymentcenter.util.CertifyStatusUtils;

final class CertifyStatusClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    CertifyStatusClickListener(final UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Pending and rejected lead to the same place: a new certificate submission.
        if(CertifyStatusUtils.isCertifyPending(activity.certifyStatus) || CertifyStatusUtils.isCertifyRejected(activity.certifyStatus)){
            CertifyActivity.start(activity);
        }else if(CertifyStatusUtils.isCertifyInProgress(activity.certifyStatus)){
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
            customBuilder.setMessage("您的证件正在审核中，请耐心等待一个工作日。。。");
            customBuilder.setTitle("温馨提示");
            customBuilder.setPositiveButton("确定", null);
            customBuilder.create().show();
        }
    }
}
