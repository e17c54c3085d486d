/*
 * Reports an action's outcome: success, or failure with a message.
 */
package com.dorrafen.www.paymentcenter.ui;

public interface ActionCallback {
    void onSuccess();

    void onFailure(String message);
}
