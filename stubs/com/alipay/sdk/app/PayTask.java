package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's payment task (a billing service, not rebuilt here). No payment
 * service is reachable, so every payment answers unpaid: resultStatus 4000 (failed), never 9000.
 * The answer has the Alipay result form that PayHandler takes apart:
 * resultStatus={...};memo={...};result={...}
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers at once; the order string is not sent anywhere. */
    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={no payment service};result={}";
    }
}
