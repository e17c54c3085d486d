/*
 * Hands a loaded trade record, with its partner configuration, to a listener.
 */
package com.dorrafen.www.paymentcenter.ui;

import com.dorrafen.www.paymentcenter.entities.TradeInfoWithPartnerConfig;

public interface TradeInfoCallback {
    void onTradeInfoLoaded(TradeInfoWithPartnerConfig tradeInfo);
}
