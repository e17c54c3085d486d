/*
 * Combines one trade-info response and one partner-config response, in the order zip passes them,
 * into a TradeInfoWithPartnerConfig for TradeInfoCallback; call does not read the presenter field.
 */
package com.dorrafen.www.paymentcenter.presenter2;

import com.dorrafen.www.paymentcenter.entities.QueryPartnerConfigResponse;
import com.dorrafen.www.paymentcenter.entities.TradeInfoResponse;
import com.dorrafen.www.paymentcenter.entities.TradeInfoWithPartnerConfig;

import rx.functions.Func2;

final class TradeInfoZipFunc implements Func2 {

    final TradeInfoPresenter presenter;

    TradeInfoZipFunc(TradeInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object first, Object second) {
        // Cast order follows the zip sources: trade info first, partner config second.
        TradeInfoResponse tradeInfo = (TradeInfoResponse)first;
        QueryPartnerConfigResponse partnerConfig = (QueryPartnerConfigResponse)second;
        TradeInfoWithPartnerConfig config = new TradeInfoWithPartnerConfig();
        config.setTradeInfo(tradeInfo);
        config.setPartnerConfig(partnerConfig);
        return config;
    }
}
