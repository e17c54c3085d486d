/*
 * Handles a request issued by ValidMobileActivity for one trade number. It shows a loading dialog
 * on start and passes each result to onBindResult without a user name. On a success code it makes
 * the card tied to that trade number the default. Failures dismiss the dialog, log the throwable
 * and toast its message.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class ValidMobileCallback implements RequestCallback {

    final ValidMobileActivity activity;
    final String tradeNo;

    ValidMobileCallback(final ValidMobileActivity activity, final String tradeNo) {
        this.activity = activity;
        this.tradeNo = tradeNo;
    }

    @Override
    public final void onStart() {
        LoadingDialogs.show(activity, "加载中...");
    }

    @Override
    public final void onResult(final Object o) {
        final ItemProvider itemProvider = (ItemProvider) o;
        activity.onBindResult(itemProvider, null);
        // onBindResult has already run for every result, null included. setDefaultCard follows
        // only when the result code string equals EXECUTE_SUCCESS, so a null provider or any other
        // code skips it.
        if (itemProvider != null && ResultCodeEnum.EXECUTE_SUCCESS.toString().equals(itemProvider.getResultCode())) {
            activity.setDefaultCard(tradeNo);
        }
    }

    @Override
    public final void onFailure(final Throwable t) {
        LoadingDialogs.dismiss(activity);
        activity.logger.log(t);
        ToastUtils.showToast(activity, t.getMessage());
    }

    @Override
    public final void onComplete() {
        LoadingDialogs.dismiss(activity);
    }
}
