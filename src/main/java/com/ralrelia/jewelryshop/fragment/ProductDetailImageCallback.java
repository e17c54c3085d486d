package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.activity.GalleryActivity;
import com.ralrelia.jewelryshop.listener.SelectionListener;

import java.util.List;

/**
 * Selection callback that opens GalleryActivity on the chosen image, using the URL list and
 * position the caller supplies.
 */
final class ProductDetailImageCallback implements SelectionListener {

    final ProductDetailFragment fragment;

    ProductDetailImageCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsSelected(List<String> urls, int position) {
        GalleryActivity.start(fragment.getActivity(), urls, position);
    }
}
