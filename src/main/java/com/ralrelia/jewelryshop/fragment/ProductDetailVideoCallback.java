package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.listener.SelectionListener;

import java.util.List;

/**
 * Selection callback for product videos: an empty URL shows a not-existed toast, and otherwise the
 * URL is passed to the video player page.
 */
final class ProductDetailVideoCallback implements SelectionListener {

    final ProductDetailFragment fragment;

    ProductDetailVideoCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsSelected(List<String> urls, int position) {
        // TextUtils.isEmpty treats both null and "" as missing; the position must be a valid index
        // into urls.
        if (TextUtils.isEmpty(urls.get(position))) {
            fragment.showToast(fragment.getString(R.string.label_video_not_existed));
        } else {
            Bundle data = new Bundle();
            // The URL goes under the app's shared data key, which the player page reads.
            data.putString("com.ralrelia.jewelryshop.Data", urls.get(position));
            Navigator.openVideoPlayer(fragment.getActivity(), data);
        }
    }
}
