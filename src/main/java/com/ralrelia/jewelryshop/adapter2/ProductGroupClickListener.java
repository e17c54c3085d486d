/*
 * Handles the group's more button by starting CommonFragmentActivity to host
 * PatchProductListFragment, named by its class name. The group's categoryId goes along as the int
 * argument "type".
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.PatchProductListFragment;

final class ProductGroupClickListener implements View.OnClickListener {
    final ProductGroupView outer;
    final LayoutInflater inflater;

    ProductGroupClickListener(ProductGroupView outer, LayoutInflater inflater) {
        this.outer = outer;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        Bundle args = new Bundle();
        // Here "type" carries an int category id, while ProductDetailClickListener puts a String
        // under the same key for its screen.
        args.putInt("type", outer.categoryId);
        CommonFragmentActivity.start(inflater.getContext(), PatchProductListFragment.class.getName(), args);
    }
}
