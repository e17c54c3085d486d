/*
 * Takes a pay-config response, initialises the payment SDK with its partner id and sign key, then
 * asks the SDK for the cards bound to the partner user.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;

import org.json.JSONObject;

final class BankCardBindTask implements Runnable {
    final BankCardFragment fragment;
    final JSONObject response;

    BankCardBindTask(BankCardFragment fragment, JSONObject response) {
        this.fragment = fragment;
        this.response = response;
    }
    public final void run() {
        // optString returns an empty string for a missing key, so absent fields pass through as
        // empty instead of failing.
        String merchantId = this.response.optString("partnerId");
        String md5Key = this.response.optString("signKey");
        String partnerUserId = this.response.optString("partnerUserId");
        BaseApplication.initPaymentSdk(merchantId, md5Key);

        // Exceptions from the card query are printed and swallowed, and nothing is shown to the
        // user here.
        try {
            com.dorrafen.www.paymentcenter.PaymentCenter.queryBindCards(fragment.getContext(), partnerUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
