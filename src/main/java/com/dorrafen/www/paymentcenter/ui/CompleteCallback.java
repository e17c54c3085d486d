/*
 * Signals that an operation has finished, carrying no result or error.
 */
package com.dorrafen.www.paymentcenter.ui;

public interface CompleteCallback {
    void onComplete();
}
