/*
 * Shows a paged, pull-to-refresh list of products for the category and active id taken from the
 * fragment arguments. On the first createFragmentContent call, initViews wires the list, adapter
 * and listeners, then resetAndRefresh clears the adapter, sets page to 1 and asks the requester
 * for that page with this fragment as the callback. Results and errors reach the UI thread through
 * runnables posted to the activity, and loaded products are appended to the adapter as
 * ProductCardView items. Failed or empty loads step page back by one. Subclasses change the source
 * or the layout by overriding getCateId, loadData, refresh, showProducts or getLayoutId.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.ProductAdapter;
import com.ralrelia.jewelryshop.adapter2.ProductCardView;
import com.ralrelia.jewelryshop.adapter2.TypedItemProvider;
import com.ralrelia.jewelryshop.api.ProductListCallback;
import com.ralrelia.jewelryshop.api.ProductListRequester;
import com.ralrelia.jewelryshop.listener.ProductListener;
import com.ralrelia.jewelryshop.listener.RefreshListener;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends MainTabFragment implements ProductListCallback {

    protected View rootView;

    protected PullToRefreshListView listView;

    /**
     * Page number sent with each request. It starts at 1, resetAndRefresh sets it back to 1, and
     * decrementPage lowers it after a failed or empty load.
     */
    protected int page = 1;

    /**
     * Set in onCreate from a PromotionItem argument. Without one it stays at the int default of 0.
     */
    protected int cateId;

    protected int activeId;

    protected String title;

    protected ProductAdapter adapter;

    protected View backToTopView;

    protected PromotionItem promotionItem;

    /**
     * Read from the "boolean" argument and returned by isHeaderVisible.
     */
    protected boolean titleVisible = false;

    protected ProductListRequester requester = new ProductListRequester();

    /**
     * Given to every card in showProducts as its countdown listener.
     */
    protected RefreshListener itemClickListener = new ProductListRetryListener(this);

    /**
     * Given to every card in showProducts as its share listener.
     */
    protected ProductListener itemListener = new ProductListProductClickListener(this);

    @Override
    protected String getTitle() {
        return this.title;
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view outlives view recreation. It is inflated, wired and loaded only on the
        // first call, and later calls return the same instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initViews(inflater);
            resetAndRefresh();
        } else {
            // A View can have only one parent, so it is detached from its old container first.
            // Otherwise the new container would throw IllegalStateException when it adds the view.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        return rootView;
    }

    protected int getCateId() {
        return this.cateId;
    }

    /**
     * Requires rootView to be inflated, and must run before resetAndRefresh, which uses the
     * adapter created here.
     */
    protected void initViews(LayoutInflater inflater) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_product);
        backToTopView = rootView.findViewById(R.id.iv_back_to_top);
        ((ListView) listView.getRefreshableView())
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.common_horizontal_margin));
        adapter = new ProductAdapter(getActivity());
        listView.setAdapter(adapter);
        // Once the adapter is empty, the list shows this view in its place.
        listView.setEmptyView(createEmptyView(inflater));
        listView.setOnRefreshListener(new ProductListRefreshListener(this));
        listView.setOnScrollListener(new ProductListScrollListener(this));
        backToTopView.setOnClickListener(new ProductListScrollToTopClickListener(this));
    }

    protected View createEmptyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_product_list_empty, null, false);
    }

    /**
     * Clears the shown items before requesting page 1, so a reload never appends to stale rows.
     */
    protected final void resetAndRefresh() {
        adapter.clearItems();
        page = 1;
        refresh();
    }

    protected void refresh() {
        loadData();
    }

    /**
     * Goes through getCateId rather than the field, so a subclass override decides the category
     * that is sent. The result comes back to onProductsLoaded or to one of the error callbacks.
     */
    protected void loadData() {
        requester.getGoodsPage(getCateId(), activeId, page, this);
    }

    /**
     * Has no lower bound: a failure on page 1 leaves page at 0 until resetAndRefresh runs.
     */
    protected final void decrementPage() {
        page--;
    }

    /**
     * Skipped when the fragment is detached, because getActivity() is then null and there is no
     * thread to post to.
     */
    protected final void showToast2(final String text) {
        if (getActivity() != null) getActivity().runOnUiThread(new ProductListErrorRunnable(this, text));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleVisible = bundle.getBoolean("boolean", false);
            Serializable serializable = bundle.getSerializable("com.ralrelia.jewelryshop.Data");
            // Only a PromotionItem argument sets cateId, title and activeId. Any other type leaves
            // them at their defaults.
            if (serializable instanceof PromotionItem) {
                promotionItem = (PromotionItem) serializable;
                if (promotionItem != null) {
                    this.cateId = promotionItem.cateId;
                    this.title = promotionItem.name;
                    this.activeId = promotionItem.activeId;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Passes the inherited rootLayout to BaseApplication.releaseView and drops rootView, so
        // the next createFragmentContent inflates and loads again.
        BaseApplication.releaseView(rootLayout);
        rootView = null;
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onProductsLoaded(final List<Product> products) {
        if (getActivity() != null) {
            // Results that arrive after the fragment is detached are dropped.
            getActivity().runOnUiThread(new ProductListUpdateRunnable(this, products));
        }
    }

    @Override
    public final void onError(final String message) {
        // Unlike onErrorMessage, this also dismisses the loading indicator.
        decrementPage();
        dismissLoading();
        showToast2(message);
    }

    @Override
    public final void onErrorMessage(final String message) {
        decrementPage();
        showToast2(message);
    }

    protected void showProducts(List<Product> products) {
        // Stops the pull indicator first, whether or not data arrived.
        listView.onRefreshComplete();
        if (products != null && products.size() > 0) {
            List<TypedItemProvider> data = new ArrayList<>(products.size());
            for (int i = 0; i < products.size(); i++) {
                ProductCardView key = new ProductCardView(products.get(i));
                key.setCountdownListener(itemClickListener);
                key.setShareListener(itemListener);
                data.add(key);
            }
            adapter.addItems(data);
            adapter.notifyDataSetChanged();
        } else {
            // An empty or null page does not count. For example, if page is 3 and nothing comes
            // back, page returns to 2.
            decrementPage();
            // The adapter is only notified when it holds no rows, so the empty view can appear.
            // Existing rows are left untouched.
            if (adapter.getCount() == 0) adapter.notifyDataSetChanged();
        }
    }

    protected void onProductClick(Product product) {
        shareProduct(product);
    }

    @Override
    protected boolean isHeaderVisible() {
        return titleVisible;
    }

    /**
     * The layout must contain lv_product and iv_back_to_top, which initViews looks up and uses
     * without null checks.
     */
    protected int getLayoutId() {
        return R.layout.layout_tab_market;
    }

}
