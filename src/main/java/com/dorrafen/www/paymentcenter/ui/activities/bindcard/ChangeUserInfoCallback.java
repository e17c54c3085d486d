/*
 * Passes the reply to a user info update back to ChangeUserInfoActivity, whose handleUpdateResult
 * checks the result. This callback itself only shows and dismisses the loading dialog and reports
 * failures of the request.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;

final class ChangeUserInfoCallback implements RequestCallback {

    final ChangeUserInfoActivity activity;

    ChangeUserInfoCallback(ChangeUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LoadingDialogs.show(activity, "加载中...");
    }

    @Override
    public void onResult(Object result) {
        ItemProvider itemProvider = (ItemProvider) result;
        // The reply is handed on unchecked and may be null here.
        activity.handleUpdateResult(itemProvider);
    }

    @Override
    public void onFailure(Throwable t) {
        LoadingDialogs.dismiss(activity);
        // Errors go to the static logger of ChangeUserInfoActivity.
        ChangeUserInfoActivity.logger.onError(t);
        ToastUtils.showToast(activity, t.getMessage());
    }

    @Override
    public void onComplete() {
        LoadingDialogs.dismiss(activity);
    }

}
