/*
 * Handles the bind-cards query result for PaymentCenter.queryBindCards. It dismisses the loading
 * dialog on completion or error. On a successful response it caches the partner user id and the
 * cards, then opens the bank card list screen; a failed response or an error shows a toast
 * instead.
 */
package com.dorrafen.www.paymentcenter;

import android.content.Context;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;
import com.dorrafen.www.paymentcenter.ui.dialog.LoadingDialog;
import com.dorrafen.www.paymentcenter.ui.activities.bindcard.MyBankCardListActivity;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;

import rx.Observer;

final class BindCardsObserver implements Observer {
    final LoadingDialog loadingDialog;
    final Context context;
    final PreparedUserInfo userInfo;
    final String partnerUserId;

    BindCardsObserver(LoadingDialog loadingDialog, Context context, String partnerUserId) {
        this.loadingDialog = loadingDialog;
        this.context = context;
        this.userInfo = null;
        this.partnerUserId = partnerUserId;
    }

    @Override
    public final void onCompleted() {
        // Rx calls onCompleted only after a normal end, so onError has to dismiss the dialog as
        // well.
        this.loadingDialog.dismiss();
    }

    @Override
    public final void onError(Throwable throwable) {
        loadingDialog.dismiss();
        PaymentCenter.LOG.warn(throwable);
        ToastUtils.showToast(context, "打开绑卡列表失败");
    }

    @Override
    public final void onNext(Object response) {
        // A value of another type throws ClassCastException here; null passes the cast and takes
        // the failure branch.
        QueryBindCardsResponse queryResponse = (QueryBindCardsResponse) response;
        // Success means the result code string equals EXECUTE_SUCCESS's toString.
        if (queryResponse != null && ResultCodeEnum.EXECUTE_SUCCESS.toString().equals(queryResponse.getResultCode())) {
            CacheManager cacheManager = CacheManager.getInstance();
            CacheManager.getInstance().put("r_prepared_user_info", userInfo);
            cacheManager.put("r_current_partnerUserId", partnerUserId);
            BindCardUtils.cacheBindCards(queryResponse);
            MyBankCardListActivity.start(context, partnerUserId);
        } else {
            ToastUtils.showToast(context, "读取银行卡列表失败，请重试！");
        }
    }
}
