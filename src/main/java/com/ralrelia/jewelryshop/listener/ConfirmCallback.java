/*
 * Callback with one no-argument method, onConfirm, for implementers to handle.
 */
package com.ralrelia.jewelryshop.listener;

public interface ConfirmCallback {

    void onConfirm();

}
