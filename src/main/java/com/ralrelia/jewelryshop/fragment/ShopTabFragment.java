/*
 * Mall tab that searches products by a key, shows them in a pull-to-refresh staggered grid, and
 * lets the user pick products to promote. onCreate reads the search key, a type and the tab title
 * from the arguments. An EventBus event with index 11 replaces the key and reloads from page 1.
 * SearchApi answers through the ProductListCallback methods, which post updater Runnables to the
 * UI thread. In select mode, onProductToggled keeps selectedProducts within maxSelection. The
 * promotion button sends that list to ShopApi.spreadGoods, and its ShareObject answer is shown
 * through showShareObjectAsync.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.ProductListAdapter;
import com.ralrelia.jewelryshop.api.ProductListCallback;
import com.ralrelia.jewelryshop.api.SearchApi;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.listener.ProductToggleListener;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.ralrelia.jewelryshop.model.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelia.jewelryshop.staggeredgridview.PullToRefreshStaggeredGridView;
import com.ralrelia.jewelryshop.staggeredgridview.StaggeredGridView;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ShopTabFragment extends BaseFragment implements View.OnClickListener,
        ProductToggleListener, ProductListCallback, ShopApi.ShareObjectCallback {

    public static String defaultTab = "home";

    /**
     * This caps selectedProducts; onProductToggled rejects a pick once the list already holds 20.
     */
    private static int maxSelection = 20;

    public static void resetState() {
    }

    PullToRefreshStaggeredGridView productGrid;

    ProductListAdapter adapter;

    private View rootView;

    private String searchKey;

    /**
     * Requests the current page for searchKey; the answer comes back through the
     * ProductListCallback methods.
     */
    final void loadProducts() {
        presenter.searchGoods(searchKey, page, this);
    }

    private TextView promotionButton;

    private TextView chooseButton;

    private TextView actionButton;

    private View bottomBar;

    /**
     * Resets to a fresh list. It empties the adapter and the selection, leaves select mode with
     * the bottom bar hidden and the promotion button disabled, and reloads from page 1. onEvent
     * calls it when the search key changes.
     */
    final void exitMultiChoice() {
        adapter.clearProducts();
        selectedProducts.clear();
        selectMode = false;
        updatePromotionButton();
        chooseButton.setEnabled(!selectMode);
        actionButton.setText(getString(R.string.label_multi_choice));
        bottomBar.setVisibility(View.GONE);
        promotionButton.setEnabled(selectMode);
        adapter.setSelectable(selectMode);
        adapter.notifyDataSetChanged();
        page = 1;
        loadProducts();
    }

    String tabName;

    /**
     * This is a 1-based page number, and exitMultiChoice sets it back to 1.
     */
    int page = 1;

    private void updatePromotionButton() {
        String buttonLabel;
        // With 3 products picked, the label is label_promotion_amount formatted with 3 and the
        // button is enabled. With none picked, the plain label is shown and the button is
        // disabled.
        if (null != selectedProducts && selectedProducts.size() > 0) {
            buttonLabel = String.format(
                    getString(R.string.label_promotion_amount),
                    selectedProducts.size());
            promotionButton.setEnabled(true);
        } else {
            buttonLabel = getString(R.string.label_promotion_without_amount);
            promotionButton.setEnabled(false);
        }
        promotionButton.setText(buttonLabel);
    }

    private void toggleMultiChoice() {
        User user = BaseApplication.getInstance().getCurrentUser();
        // Users with memberType 4 get an alert, and the mode stays as it was.
        if (user != null && user.memberType == 4) {
            showAlert(getString(R.string.label_can_not_promotion));
        } else {
            selectMode = !selectMode;
            adapter.setSelectable(selectMode);
            chooseButton.setEnabled(selectMode ? false : true);
            // The selected flags on previously picked products are cleared before the redraw, so
            // no item still looks selected after the mode flips.
            if (null != selectedProducts && selectedProducts.size() > 0) {
                for (int i = 0; i < selectedProducts.size(); i++) {
                    selectedProducts.get(i).isSelected = false;
                }
                selectedProducts.clear();
            }
            adapter.notifyDataSetChanged();
            if (selectMode) {
                actionButton.setText(getString(R.string.label_cancel_choice));
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                actionButton.setText(getString(R.string.label_multi_choice));
                bottomBar.setVisibility(View.GONE);
                selectedProducts.clear();
                updatePromotionButton();
            }
        }
    }

    private SearchApi presenter;

    private List<Product> selectedProducts;

    private boolean selectMode;

    /**
     * This stays Integer.MIN_VALUE when the "type" argument is absent, and the choose button
     * passes it on to the search-condition screen as it is.
     */
    private int type = Integer.MIN_VALUE;

    public ShopTabFragment() {
        super();
        presenter = new SearchApi();
        selectedProducts = new ArrayList<>();
        selectMode = false;
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater,
            ViewGroup container, Bundle saved) {
        rootView = inflater.inflate(R.layout.layout_tab_shop, container, false);
        promotionButton = (TextView) rootView
                .findViewById(R.id.tv_promotion);
        promotionButton.setOnClickListener(this);
        chooseButton = (TextView) rootView.findViewById(R.id.tv_choose);
        chooseButton.setOnClickListener(this);
        actionButton = (TextView) rootView.findViewById(R.id.tv_action);
        actionButton.setOnClickListener(this);
        bottomBar = rootView.findViewById(R.id.rl_bottom);
        productGrid = (PullToRefreshStaggeredGridView) rootView
                .findViewById(R.id.gv_product);
        // BOTH enables pulling from both the top and the bottom, and each pull goes to
        // ShopTabRefreshListener.
        productGrid.setMode(PullToRefreshBase.Mode.BOTH);
        StaggeredGridView sgv = productGrid.getRefreshableView();
        sgv.setEmptyView(rootView.findViewById(R.id.rl_empty_view));
        adapter = new ProductListAdapter(getActivity());
        adapter.setSelectionListener(this);
        sgv.setAdapter(adapter);
        productGrid.setOnRefreshListener(new ShopTabRefreshListener(this));
        loadProducts();
        return rootView;
    }

    @Override
    protected final String getTitle() {
        return tabName;
    }

    @Override
    public final void onProductToggled(Product product, boolean isSelected) {
        if (isSelected) {
            // At the cap, the tapped product's isSelected flag is turned back off and the grid is
            // redrawn. So with 20 picked, a 21st tap is undone and a toast names the limit.
            if (selectedProducts.size() >= maxSelection) {
                showToast(String.format("最多只能选择%s个", maxSelection));
                product.isSelected = false;
                adapter.notifyDataSetChanged();
            } else {
                selectedProducts.add(product);
            }
        } else {
            // remove(Object) matches by equals, so removing a product that is not in the list
            // changes nothing.
            selectedProducts.remove(product);
        }
        updatePromotionButton();
    }

    @Override
    public final void onLoaded(ShareObject obj) {
        showShareObjectAsync(obj);
    }

    @Override
    public final void onError(String message) {
        dismissLoading();
        if (null != getActivity()) {
            getActivity().runOnUiThread(new ShopTabErrorUpdater(this, message));
        }
    }

    @Override
    public final void onProductsLoaded(List<Product> products) {
        // Unlike onError, this does not dismiss loading. Results are dropped once the fragment is
        // detached.
        if (null != getActivity()) {
            getActivity().runOnUiThread(
                    new ShopTabProductsUpdater(this, products));
        }
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final void onErrorMessage(String msg) {
        // A detached fragment's null activity throws here, and the exception is caught and
        // ignored.
        try {
            getActivity().runOnUiThread(new ShopTabLoadFinisher(this));
        } catch (Exception e) {

        }
    }

    @Override
    protected final void onDataRefresh() {
        // This only acts when at least one product is picked. It shows a progress dialog, sends
        // the list to spreadGoods through a new ShopApi, and logs the sharing_click analytics
        // event.
        if (null != selectedProducts && selectedProducts.size() > 0) {
            ProgressDialogs.showProgressWithoutText(getActivity());
            ShopApi presenter = new ShopApi();
            presenter.spreadGoods(selectedProducts, true, this);

            MobclickAgent.onEvent(getContext(), "sharing_click");
        }
    }

    @Override
    protected final boolean isHeaderVisible() {
        return true;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.tv_choose:
                bundle = new Bundle();
                bundle.putInt("type", type);
                Navigator.openSearchCondition(getContext(), bundle);
                break;
            case R.id.tv_action:
                toggleMultiChoice();
                break;
            case R.id.tv_promotion:
                onDataRefresh();
                break;
        }
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        EventBus.getDefault().register(this);

        // Without arguments, searchKey and tabName stay null, so loadProducts searches with a null
        // key and getTitle returns null. With arguments but no "tab" entry, the title falls back
        // to tab_text_home.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchKey = bundle.getString("searchKey");
            type = bundle.getInt("type", Integer.MIN_VALUE);
            tabName = bundle.getString("tab",
                    getString(R.string.tab_text_home));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means no event reaches the fragment during the
        // parent's teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ValueIndexPair bean) {
        if (bean != null) {
            // For index 11, the value becomes the new search key, and exitMultiChoice clears the
            // selection and reloads page 1 with it. A null value becomes "null" through
            // String.valueOf.
            if (bean.index == 11) {
                searchKey = String.valueOf(bean.value);
                exitMultiChoice();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onEvent(getContext(), "mall_page");
    }
}
