/*
 * Response handler with no listener and a null ErrorCallback, so a reply only goes through the
 * base JsonCallback handling.
 */
package com.ralrelia.jewelryshop.api;

final class NoopHandler extends HttpUtils.JsonCallback {
    final ShopApi owner;
    
    NoopHandler(ShopApi api) {
        super(((HttpUtils.ErrorCallback) null));
        owner = api;
    }
    
    @Override
    public final void onRawResponse(String data) {
        super.onRawResponse(data);
    }
}
