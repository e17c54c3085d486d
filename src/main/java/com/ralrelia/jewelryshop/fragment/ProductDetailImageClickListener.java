package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.activity.GalleryActivity;

import java.util.List;

/**
 * Click listener bound to one image: it opens GalleryActivity with the image list and index fixed
 * when the listener was built.
 */
final class ProductDetailImageClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;
    final List images;
    final int position;

    ProductDetailImageClickListener(ProductDetailFragment fragment, List images, int position) {
        this.fragment = fragment;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The captured list is passed as it is, so later changes to that list show up in the
        // gallery.
        GalleryActivity.start(fragment.getActivity(), images, position);
    }
}
