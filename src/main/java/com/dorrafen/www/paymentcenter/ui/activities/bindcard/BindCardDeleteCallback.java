/*
 * Finishes unbinding a card shown in BindCardsListFragment. On a success reply it removes the card
 * from the fragment's items and from the cached "r_current_bindCardList", then refreshes the list
 * view and its height. When selectNext is set, it makes the first remaining cached card the
 * default, or clears both cached card keys if none are left. Any other reply shows a failure toast
 * and leaves the list and the cache untouched.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.entities.ItemProvider;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.service.RequestCallback;
import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.utils.ToastUtils;
import com.dorrafen.www.paymentcenter.entities.BindCard;
import com.dorrafen.www.paymentcenter.entities.ResultCodeEnum;

import java.util.List;

final class BindCardDeleteCallback implements RequestCallback {

    final BindCardsListFragment fragment;
    final BindCard              bindCard;
    final boolean               selectNext;

    BindCardDeleteCallback(BindCardsListFragment fragment, BindCard bindCard,
            boolean selectNext) {
        this.fragment = fragment;
        this.bindCard = bindCard;
        this.selectNext = selectNext;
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
            fragment.getItems().remove(bindCard);
            fragment.getAdapter().notifyDataSetChanged();
            // The height is recomputed after the item count changes, so the list view fits the
            // shorter list.
            fragment.updateListHeight();
            // remove the deleted one from bankCard list
            List<BindCard> list = (List<BindCard>) CacheManager.getInstance().get(
                    "r_current_bindCardList");
            if (list != null && !list.isEmpty()) {
                // Walks backwards and stops at the first entry whose pact number matches, so only
                // one entry is removed. Null entries and null pact numbers are skipped. Example:
                // pact numbers [A, B, A] when deleting A removes index 2 and leaves [A, B].
                for (int i = list.size() - 1; i >= 0; i--) {
                    BindCard item = list.get(i);
                    if (item != null && item.getPactNo() != null
                            && item.getPactNo().equals(bindCard.getPactNo())) {
                        list.remove(i);
                        break;
                    }
                }
            }
            // check if deleted card was current one,
            // if it was , then set the first item of list as current
            if (selectNext) {
                if (list != null && !list.isEmpty()) {
                    // Uses the list as it stands after the removal above, so index 0 is the first
                    // card left.
                    fragment.setDefaultCard(list.get(0));
                } else {
                    // With no cards left, both keys are cleared so no current card survives the
                    // deletion.
                    CacheManager.getInstance().remove("r_current_bindCard");
                    CacheManager.getInstance().remove("r_current_bindCardList");
                }
            }
        } else {
            ToastUtils.showToast(fragment.getContext(), "解绑银行卡失败");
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
