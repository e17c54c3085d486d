/*
 * Shows a paged list of promotion items of one product type, reusing the list handling of
 * ProductListFragment. onCreate reads the type, title visibility and pull direction from the
 * arguments. initViews pads the list and, when asked, limits pulling to the list end and puts the
 * list into its refreshing state. loadData asks PromotionApi for the current page with this
 * fragment as listener. Items come back through onSpecialPromotions and are posted to the UI
 * thread, while onError3 steps the page counter back and shows the message.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.PromotionApi;
import com.ralrelia.jewelryshop.listener.ActionListener;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 补货商品列表框架
 */
public class PatchProductListFragment extends ProductListFragment implements ActionListener, PromotionApi.SpecialPromptListener {

    /**
     * One PromotionApi per fragment, used for every page request.
     */
    protected PromotionApi promotionApi = new PromotionApi();

    /**
     * Read from the "number" argument in onCreate; false when that key is absent.
     */
    protected boolean pullFromEnd;
    /**
     * Sent with each page request and returned by getCode; Integer.MIN_VALUE when the arguments
     * lack "type", and 0 when there are no arguments at all.
     */
    protected int   productType;

    public static PatchProductListFragment newInstance(Bundle params) {
        PatchProductListFragment fragment = new PatchProductListFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_promote_product);
    }

    @Override
    protected final void initViews(LayoutInflater inflater) {
        super.initViews(inflater);

        int padding = getResources().getDimensionPixelSize(R.dimen.patch_product_list_padding);
        listView.setPadding(padding, 0, padding, 0);
        // Only this case changes the list mode; otherwise the mode set by the superclass stays.
        if (pullFromEnd) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listView.setRefreshing();
        }
    }

    @Override
    protected final void loadData() {
        // Requests page number page with a fixed page size of 10; this fragment gets either the
        // items or the error.
        promotionApi.fetchPagedPromotions(productType, page, 10, this);
    }

    @Override
    public final void onSpecialPromotions(List<PromotionItem> items) {
        // The answer may come after the fragment is detached; then getActivity() is null and the
        // items are dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new PatchProductListRunnable(this, items));
        }
    }

    @Override
    public final int getCode() {
        return productType;
    }

    @Override
    public final void onError3(String msg) {
        // Moves the page counter back by one, so a later loadData asks again for the page that
        // failed.
        decrementPage();
        showToast2(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            productType = args.getInt("type", Integer.MIN_VALUE);
            // titleVisible is inherited; it stays true unless the argument says otherwise.
            titleVisible = args.getBoolean("boolean", true);
            pullFromEnd = args.getBoolean("number");
        }
    }

    @Override
    public final void reset() {
        resetAndRefresh();
    }
}
