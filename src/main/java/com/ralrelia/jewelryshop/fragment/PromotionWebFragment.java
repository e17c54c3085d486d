/*
 * Shows a promotion entry's H5 page through the shared web page fragment. onCreate reads the
 * PromotionItem from the arguments, and getUrl and getTitle return its H5url and name, or empty
 * strings when no item was passed.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.model.PromotionItem;

public class PromotionWebFragment extends WebpageFragment {

    private PromotionItem item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            item = (PromotionItem) bundle.getSerializable("com.ralrelia.jewelryshop.Data");
        }
    }

    @Override
    protected final String getUrl() {
        return item == null ? "" : item.H5url;
    }

    @Override
    protected final String getTitle() {
        return item == null ? "" : item.name;
    }

}
