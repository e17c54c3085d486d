/*
 * Handles the reply to a set-default-card request from BindCardsListFragment. A success marks the
 * card as selected in adapter3, redraws the list, and caches the card's pact number. Any other
 * reply shows a failure toast and changes nothing.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

final class SetDefaultBindCardCallback implements RequestCallback {

    final BindCardsListFragment fragment;
    final BindCard              bindCard;

    SetDefaultBindCardCallback(BindCardsListFragment fragment,
            BindCard bindCard) {
        this.fragment = fragment;
        this.bindCard = bindCard;
    }

    @Override
    public void onStart() {
        LoadingDialogs.show(fragment.getContext(), "加载中...");
    }

    @Override
    public void onResult(Object result) {
        ItemProvider itemProvider = (ItemProvider) result;
        if (itemProvider != null
                && ResultCodeEnum.EXECUTE_SUCCESS.toString().equals(itemProvider.getResultCode())) {
            // The adapter tracks the selection by pact number, so the redraw highlights the row
            // whose card carries it.
            fragment.adapter3.setSelectedPactNo(bindCard.getPactNo());
            fragment.adapter3.notifyDataSetChanged();
            // Only the pact number is cached, under its own key, separate from the
            // "r_current_bindCard" entry that BindCardDeleteCallback clears.
            CacheManager.getInstance().put("r_current_defaultBindCard", bindCard.getPactNo());
        } else {
            ToastUtils.showToast(fragment.getContext(), "设置默认银行卡失败");
        }
    }

    @Override
    public void onFailure(Throwable t) {
        LoadingDialogs.dismiss(fragment.getContext());
        fragment.logger.onError(t);
        ToastUtils.showToast(fragment.getContext(), t.getMessage());
    }

    @Override
    public void onComplete() {
        LoadingDialogs.dismiss(fragment.getContext());
    }

}
