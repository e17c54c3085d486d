package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter2.PatchCardItem;
import com.ralrelia.jewelryshop.adapter2.TypedItemProvider;
import com.ralrelia.jewelryshop.model.PromotionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies one loaded page of promotion items to the patch product list. Each item is wrapped in a
 * PatchCardItem with the fragment's shared click listener, and the cards are appended to the
 * fragment's adapter. An empty or null result steps the fragment's page back, and only shows a
 * no-more-data toast past the first page.
 */
final class PatchProductListRunnable implements Runnable {

    final PatchProductListFragment fragment;
    final List list;

    PatchProductListRunnable(PatchProductListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        // The refresh indicator is stopped before either branch runs.
        fragment.listView.onRefreshComplete();
        if (list != null && list.size() > 0) {
            List<TypedItemProvider> providers = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) {
                // Each element must be a PromotionItem, or the cast throws ClassCastException.
                PatchCardItem card = new PatchCardItem((PromotionItem) list.get(i));
                // All cards share the fragment's one refresh listener.
                card.setListener(fragment.itemClickListener);
                providers.add(card);
            }
            // Items are appended, and the adapter is attached only with the first batch.
            boolean firstBatch = fragment.adapter.getCount() == 0;
            fragment.adapter.addItems(providers);
            if (firstBatch) {
                fragment.listView.setAdapter(fragment.adapter);
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            // tell the user there is no more data beyond the first page
            if (fragment.page > 1) {
                fragment.showToast(fragment.getString(R.string.label_no_more_data));
            }
            fragment.decrementPage();
            // An empty adapter is notified so the list can show its empty state.
            if (fragment.adapter.getCount() == 0) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
