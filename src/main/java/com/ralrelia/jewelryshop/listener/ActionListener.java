/*
 * Callback contract that exposes an integer code and a reset hook.
 */
package com.ralrelia.jewelryshop.listener;

public interface ActionListener {
    int getCode();
    void reset();
}
