/*
 * API callback for the product page's promotion list: errors go to the fragment's onError, and a
 * successful load only ends the refresh on the UI thread.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.PromotionItem;

import java.util.List;

final class ProductPageDataCallback implements ShopApi.PromotionItemListCallback {
  final ProductPageFragment fragment;

  ProductPageDataCallback(ProductPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onError(String message) {
    this.fragment.onError(message);
  }

  @Override
  public final void onLoaded(List<PromotionItem> items) {
    // This step is skipped when getActivity returns null, because runOnUiThread needs the
    // activity.
    if (this.fragment.getActivity() != null) {
      this.fragment.getActivity().runOnUiThread(new ProductPageHideLoadingRunnable(this));
    }
  }
}
