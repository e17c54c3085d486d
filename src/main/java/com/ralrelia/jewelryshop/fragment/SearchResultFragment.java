/*
 * Searches products for a keyword taken from the "searchKey" argument and shows the results in a
 * pull-to-refresh list. createFragmentContent builds the list with its empty and network-error
 * views and a SearchResultRefreshListener, shows a loading dialog, and asks SearchApi for the
 * current page. SearchApi answers through the ProductListCallback methods of this fragment. Each
 * of them posts a small updater Runnable to the UI thread, because the list views must be changed
 * there.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.api.ProductListCallback;
import com.ralrelia.jewelryshop.api.SearchApi;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.ralrelia.jewelryshop.widget.LoadingDialogs;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SearchResultFragment extends BaseFragment implements
        ProductListCallback {

    PullToRefreshListView listView;

    private SearchApi presenter;

    /**
     * Stays null when the fragment has no arguments, and is then passed to searchGoods as null.
     */
    private String keyword;

    DelegateAdapter adapter;

    /**
     * This is a 1-based page number, sent with each search and set back to 1 by resetPage.
     */
    int page = 1;

    /**
     * Back to the first page, for a fresh search.
     */
    final void resetPage() {
        page = 1;
    }

    final void loadResults() {
        presenter.searchGoods(keyword, page, this);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater,
                                               ViewGroup container, Bundle saved) {
        View rootView = inflater.inflate(R.layout.layout_search_result,
                container, false);
        presenter = new SearchApi();
        final Bundle bundle = getArguments();
        if (null != bundle) {
            keyword = bundle.getString("searchKey");
        }

        listView = (PullToRefreshListView) rootView
                .findViewById(R.id.lv_product);
        ListView lv = listView.getRefreshableView();
        lv.setDividerHeight(2);
        adapter = new DelegateAdapter(getActivity());
        listView.setAdapter(adapter);

        View emptyView = inflater.inflate(R.layout.layout_search_result_empty,
                null, false);
        listView.setEmptyView(emptyView);
        View networkErrorView = inflater.inflate(
                R.layout.layout_network_error_listview, null, false);
        // A separate empty view for network errors, set alongside the plain empty view above.
        listView.setNetworkErrorEmptyView(networkErrorView);

        listView.setOnRefreshListener(new SearchResultRefreshListener(this));

        // Shown before the first request; onError and onProductsLoaded dismiss it.
        LoadingDialogs.showLoading(getActivity());

        loadResults();

        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_search_result);
    }

    @Override
    public final void onError(String message) {
        dismissLoading();
        // getActivity() is null once the fragment is detached, so a late answer is dropped instead
        // of posted.
        if (null != getActivity()) {
            getActivity().runOnUiThread(new SearchResultErrorUpdater(this,
                    message));
        }
    }

    @Override
    public final void onProductsLoaded(List<Product> products) {
        dismissLoading();
        if (null != getActivity()) {
            getActivity().runOnUiThread(new SearchResultListUpdater(this,
                    products));
        }
    }

    @Override
    public final void onErrorMessage(String message) {
        // Unlike the other two callbacks, this one neither dismisses loading nor checks the
        // activity. A null activity throws here, and the exception is caught and ignored.
        try {

            getActivity().runOnUiThread(
                    new SearchResultNetworkErrorUpdater(this));
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onEvent(getContext(), "search_results_page");
    }
}
