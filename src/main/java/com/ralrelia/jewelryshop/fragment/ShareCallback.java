/*
 * Bridges the share-object request to BaseFragment. A loaded object is shown through the async
 * share path, and an error dismisses loading and shows the message.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.api.ShopApi.ShareObjectCallback;
import com.ralrelia.jewelryshop.model.ShareObject;

final class ShareCallback implements ShareObjectCallback {

    final BaseFragment fragment;

    ShareCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ShareObject object) {
        fragment.showShareObjectAsync(object);
    }

    @Override
    public void onError(String message) {
        fragment.dismissLoading();
        fragment.showMessageAsync(message);
    }
}
