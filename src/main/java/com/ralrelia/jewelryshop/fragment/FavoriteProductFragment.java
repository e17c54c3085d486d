/*
 * Lists the customer's favorite products in a pull-to-refresh list fed page by page from
 * ShopApi.getFavoriteGoods. Loading starts in onCreate, before the view exists. The result
 * callbacks post runnables to the UI thread, and those work on the adapter and list. The view and
 * adapter are built once in createFragmentContent and kept in rootView. Pull-to-refresh goes
 * through FavoriteRefreshListener. reloadFromFirstPage clears the adapter, resets pageNo to 1 and
 * fetches again.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.FavoriteItem;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.ralrelia.jewelryshop.widget.LoadingDialogs;

import java.util.List;

/**
 * 顾客心仪的商品fragment
 */
public class FavoriteProductFragment extends BaseFragment implements ShopApi.FavoriteListCallback {


    PullToRefreshListView productList;
    /**
     * 列表适配器
     */
    DelegateAdapter adapter;
    private View rootView;
    private ShopApi presenter = new ShopApi();
    /**
     * 当前页码
     */
    int pageNo = 1;

    /**
     * Bound to the looper of the thread that creates the fragment; used for the delayed post in
     * onCreate.
     */
    private Handler handler = new Handler();

    /**
     * 清空列表并从第一页重新加载
     */
    static void reloadFromFirstPage(FavoriteProductFragment fragment) {
        // Needs createFragmentContent to have run, since adapter is set there. Items are cleared
        // before the page is reset, so the reload starts from an empty list.
        fragment.adapter.clearItems();
        fragment.pageNo = 1;
        fragment.loadPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingDialogs.showLoading(getActivity());
        loadPage();
        // FavoriteClearRunnable runs 100 ms later through handler, after the request above has
        // been sent.
        handler.postDelayed(new FavoriteClearRunnable(this), 100);
    }

    @Override
    protected final String getTitle() {
        return "顾客心仪商品";
    }

    /**
     * 加载一页数据
     */
    final void loadPage() {
        presenter.getFavoriteGoods(pageNo, this);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_search_record, container, false);
            productList = (PullToRefreshListView) rootView.findViewById(R.id.lv_product);
            ((ListView) productList.getRefreshableView()).setDividerHeight(20);
            adapter = new DelegateAdapter(getActivity());
            productList.setAdapter(adapter);
            View emptyView = inflater.inflate(R.layout.layout_favorite_product_empty, null, false);
            productList.setEmptyView(emptyView);
            View errorView = inflater.inflate(R.layout.layout_network_error_listview, null, false);
            productList.setNetworkErrorEmptyView(errorView);
            productList.setOnRefreshListener(new FavoriteRefreshListener(this));
        } else {
            // A cached view is detached from its old parent so the new container can add it again.
            ViewGroup p = (ViewGroup) rootView.getParent();
            p.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public final void onError(String errorMessage) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new FavoriteErrorRunnable(this, errorMessage));
        }
    }

    @Override
    public final void onLoaded(List<FavoriteItem> items) {
        dismissLoading();
        if (getActivity() != null) {
            // Posted to the UI thread because the callback may come from another thread. It is
            // dropped when the fragment has no activity.
            getActivity().runOnUiThread(new FavoriteListRunnable(this, items));
        }
    }

    @Override
    public final void onError() {
        try {
            // A missing activity throws here; the exception is caught and ignored.
            getActivity().runOnUiThread(new FavoriteDoneCallback(this));
        } catch (Exception e) {
        }
    }

}
