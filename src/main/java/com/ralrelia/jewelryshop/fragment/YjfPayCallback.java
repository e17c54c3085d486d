/*
 * Handles the Yjf registration result for BaseYjfFragment. While the fragment is attached, errors
 * are posted to the UI thread as a YjfErrorRunnable alert. On success it builds a PromotionItem
 * whose H5url is the Yjf URL plus the returned query string, and opens it in YijipayWebFragment
 * inside CommonFragmentActivity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.model.PromotionItem;

final class YjfPayCallback implements OrderApi.DealerRegisterListener {
    final BaseYjfFragment fragment;

    YjfPayCallback(BaseYjfFragment target) {
        fragment = target;
    }

    @Override
    public void onError(String errorMessage) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(
                    new YjfErrorRunnable(this, errorMessage));
        }
    }

    @Override
    public void onRegistered(String params) {
        // The params are used exactly as given: with base B and params a=1&b=2 the URL becomes
        // B?a=1&b=2.
        String token = String.format("%s?%s", AppConfig.getInstance().getYjfUrl(), params);
        PromotionItem item = new PromotionItem();
        item.name = "易极付支付";
        item.H5url = token;
        Bundle extra = new Bundle();
        extra.putSerializable("com.ralrelia.jewelryshop.Data", item);
        CommonFragmentActivity.start(fragment.getActivity(),
                YijipayWebFragment.class.getName(), extra);
    }

}
