/*
 * Classifies a trade response by its status string. Only TRADE_FINISHED counts as finished, and
 * the five listed statuses count as pending or failed; a null response or any other status is
 * neither.
 */
package com.dorrafen.www.paymentcenter.util;

import com.dorrafen.www.paymentcenter.entities.TradeInfoResponse;

/**
 * 用于判断订单状态
 */

public final class TradeStatusUtils {
    public static boolean isTradeFinished(TradeInfoResponse response) {
        return response != null
                && "TRADE_FINISHED".equals(response.getTradeStatus());
    }

    public static boolean isTradePendingOrFailed(TradeInfoResponse response) {
        // Matching is exact and case-sensitive, and a null status matches nothing.
        return response != null
                && ("WAIT_BUYER_PAY".equals(response.getTradeStatus())
                || "DEDUCT_FAIL".equals(response.getTradeStatus())
                || "NFC_VERIFY_SUCCESS".equals(response.getTradeStatus())
                || "NFC_VERIFY_FAIL".equals(response.getTradeStatus())
                || "NO_MONEY".equals(response.getTradeStatus()));
    }
}
