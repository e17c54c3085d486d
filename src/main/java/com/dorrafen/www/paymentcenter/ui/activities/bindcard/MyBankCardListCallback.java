/*
 * Data listener for the bound-card list on the my-bank-cards screen. Each data object it receives
 * is cast to a bind-cards query response and stored through BindCardUtils.cacheBindCards, so the
 * cached list follows what the list fragment loaded.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.ui.BaseListFragment;
import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;
import com.dorrafen.www.paymentcenter.util.BindCardUtils;

final class MyBankCardListCallback implements BaseListFragment.DataListener {

    final MyBankCardListActivity activity;

    MyBankCardListCallback(MyBankCardListActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onData(Object data) {
        QueryBindCardsResponse response = (QueryBindCardsResponse) data;
        BindCardUtils.cacheBindCards(response);
    }

}
