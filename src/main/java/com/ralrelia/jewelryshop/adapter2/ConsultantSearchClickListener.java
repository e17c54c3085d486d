/*
 * Handles the offline-consultant search click by closing the activity and broadcasting the
 * product's label.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.view.View;

import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.LabelProduct;

import org.greenrobot.eventbus.EventBus;

final class ConsultantSearchClickListener implements View.OnClickListener {

    final ConsultantOfflineProvider provider;

    ConsultantSearchClickListener(ConsultantOfflineProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onClick(View v) {
        this.provider.activity.finish();
        // The cast requires the provider's product to be a LabelProduct; any other Product throws
        // ClassCastException here.
        EventBus.getDefault().post(
                new ValueIndexPair(((LabelProduct) this.provider.product).label, 1));
    }
}
