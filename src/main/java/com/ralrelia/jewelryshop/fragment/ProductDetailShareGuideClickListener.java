/*
 * Click listener that passes each click on its view to the share-guide fragment's static
 * onGuideClick, together with the fragment it was built with.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class ProductDetailShareGuideClickListener implements View.OnClickListener {
  final ProductDetailShareGuideFragment fragment;

  ProductDetailShareGuideClickListener(ProductDetailShareGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      ProductDetailShareGuideFragment.onGuideClick(this.fragment);
  }
}
