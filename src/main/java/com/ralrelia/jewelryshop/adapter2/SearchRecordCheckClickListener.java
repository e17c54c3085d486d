/*
 * Click handler for a search record's check button that opens product detail with the product, a
 * fixed type tag and the product's state.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.helper.Navigator;

final class SearchRecordCheckClickListener implements View.OnClickListener {

    final SearchRecordProvider provider;
    final LayoutInflater inflater;

    SearchRecordCheckClickListener(SearchRecordProvider provider, LayoutInflater inflater) {
        this.provider = provider;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.inflater.getContext();
        Bundle data = new Bundle();
        data.putSerializable("com.ralrelia.jewelryshop.Data", this.provider.product);
        data.putString("type", "goods_from_video_pushing_page");
        // The product's state is passed as "number"; the provider's current product is read at
        // click time.
        data.putInt("number", this.provider.product.state);
        Navigator.openProductDetail(context, data);

    }
}
