/*
 * Delivers the Throwable from a failed operation to a listener.
 */
package com.dorrafen.www.paymentcenter.ui;

public interface ErrorCallback {
    void onError(Throwable error);
}
