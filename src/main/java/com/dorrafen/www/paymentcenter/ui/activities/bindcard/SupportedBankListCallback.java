/*
 * Request callback that loads the supported-bank list for its activity. A loading dialog is shown
 * at start and dismissed on completion or failure, and a successful response's bank list is passed
 * to showBanks.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.QuerySupportBankResponse;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class SupportedBankListCallback implements RequestCallback {

    final SupportedBankListActivity activity;

    SupportedBankListCallback(SupportedBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        LoadingDialogs.show(activity, "加载中...");
    }

    @Override
    public final void onResult(Object obj) {
        QuerySupportBankResponse response = (QuerySupportBankResponse) obj;
        // Success is tested by comparing the code string with SUCCESS.toString(), so an unknown or
        // null code lands in the failure branch instead of throwing. A null response shows a fixed
        // message; otherwise the server's message is shown.
        if (response == null || !ResultCodeEnum.SUCCESS.toString().equals(response.getResultCode())) {
            ToastUtils.showToast(activity, response == null ? "查询绑卡列表失败" : response.getResultMessage());
        } else {
            activity.showBanks(response.getBanks());
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        LoadingDialogs.dismiss(activity);
        activity.logger.error(e);
        ToastUtils.showToast(activity, e.getMessage());
    }

    @Override
    public final void onComplete() {
        LoadingDialogs.dismiss(activity);
    }


}
