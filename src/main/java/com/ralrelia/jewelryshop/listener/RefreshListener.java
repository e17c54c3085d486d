/*
 * Callback with one no-argument method, onRefresh, for implementers to handle.
 */
package com.ralrelia.jewelryshop.listener;

public interface RefreshListener {

    void onRefresh();

}
