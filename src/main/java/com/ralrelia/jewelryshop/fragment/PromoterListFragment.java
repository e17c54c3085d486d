/*
 * Lists promoters page by page in a pull-to-refresh list that can be pulled from both ends, with a
 * title row as the list header. createFragmentContent shows a loading dialog and requests the
 * current page. ShopApi answers through onLoaded or one of the two onError methods, and each of
 * these dismisses loading and then posts a runnable to the UI thread. page, resetPage and
 * loadPromoters are package-private, so other classes in this package can drive paging.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.Promoter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.ralrelia.jewelryshop.widget.LoadingDialogs;

import java.util.List;

public class PromoterListFragment extends BaseFragment implements ShopApi.ClerkListCallback {

    PullToRefreshListView promoterListView;

    DelegateAdapter promoterAdapter;

    private ShopApi promotionApi = new ShopApi();

    /**
     * Sent by loadPromoters. Within this class only resetPage changes it, setting it back to 1.
     */
    int page = 1;

    @Override
    protected final String getTitle() {
        return getString(R.string.label_my_promoter);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View promoterLayout = inflater.inflate(R.layout.layout_address_manager, container, false);
        promoterListView = (PullToRefreshListView) promoterLayout.findViewById(R.id.lv_address);
        ((ListView) promoterListView.getRefreshableView()).addHeaderView(inflater.inflate(R.layout.list_item_title, null, false));
        promoterListView.setMode(PullToRefreshBase.Mode.BOTH);
        promoterAdapter = new DelegateAdapter(getActivity());
        promoterListView.setAdapter(promoterAdapter);
        View emptyView = inflater.inflate(R.layout.layout_promoter_empty, null, false);
        promoterListView.setEmptyView(emptyView);
        View errorView = inflater.inflate(R.layout.layout_network_error_listview, null, false);
        // A separate view for network failure, apart from the empty view.
        promoterListView.setNetworkErrorEmptyView(errorView);
        promoterListView.setOnRefreshListener(new PromoterListRefreshListener(this));

        LoadingDialogs.showLoading(getActivity());
        loadPromoters();
        return promoterLayout;
    }

    final void resetPage() {
        page = 1;
    }

    final void loadPromoters() {
        promotionApi.getClerkList(page, this);
    }

    @Override
    public final void onError(final String errorMessage) {
        dismissLoading();
        try {
            // If the fragment is detached, getActivity() returns null and the resulting exception
            // is swallowed, so the error is dropped silently.
            getActivity().runOnUiThread(new PromoterListErrorRunnable(this, errorMessage));
        } catch (Exception e) {}
    }

    @Override
    public final void onLoaded(final List<Promoter> promoters) {
        dismissLoading();
        // Loading is dismissed before the posted update runs.
        if (getActivity() != null) getActivity().runOnUiThread(new PromoterListUpdateRunnable(this, promoters));
    }

    @Override
    public final void onError() {
        dismissLoading();
        try {
            getActivity().runOnUiThread(new PromoterListFailureRunnable(this));
        } catch (Exception e) {}
    }

}
