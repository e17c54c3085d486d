/*
 * Request callback for a bank lookup started from the card-number input screen. onStart shows a
 * loading dialog, and onComplete and onFailure dismiss it. onResult checks the response before
 * handing it to the activity. The keyword given at construction decides where a good response
 * goes: an empty keyword caches the supported-bank list, and any other keyword reports the queried
 * bank.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.text.TextUtils;

import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.QuerySupportBankResponse;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class InputCardNoQueryCallback implements RequestCallback {

    final InputCardNoActivity activity;
    final String keyword;

    InputCardNoQueryCallback(InputCardNoActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onStart() {
        LoadingDialogs.show(activity, "加载中...");
    }

    @Override
    public final void onResult(Object obj) {
        QuerySupportBankResponse response = (QuerySupportBankResponse) obj;
        if (response == null) {
            ToastUtils.showToast(activity, "查询银行卡失败");
        } else if (ResultCodeEnum.valueOf(response.getResultCode()) != ResultCodeEnum.SUCCESS) {
            ToastUtils.showToast(activity, response.getResultMessage());
        } else if (response.getCount() == 0 || response.getBanks() == null || response.getBanks().isEmpty()) {
            ToastUtils.showToast(activity, "查询银行卡失败");
        } else if (TextUtils.isEmpty(keyword)) {
            activity.cacheSupportedBanks(response);
        } else {
            activity.onBankQueried(response);
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        // A failure dismisses the dialog itself, logs the exception through the activity's logger
        // and shows its message.
        LoadingDialogs.dismiss(activity);
        activity.logger.error(e);
        ToastUtils.showToast(activity, e.getMessage());
    }

    @Override
    public final void onComplete() {
        LoadingDialogs.dismiss(activity);
    }

}
