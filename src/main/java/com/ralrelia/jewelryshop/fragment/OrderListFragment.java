/*
 * Shows one tab of the user's orders in a pull-to-refresh list. The keyword passed to newInstance,
 * kept across recreation through the saved state, is sent with a page number to OrderApi. Its
 * callbacks post runnables to the UI thread, which fill or fail the adapter. Order change events
 * arriving on EventBus update the list by tab: removing, appending or reloading.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.OrderAdapter;
import com.ralrelia.jewelryshop.api.OrderApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.ralrelia.jewelryshop.widget.LoadingDialogs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public final class OrderListFragment extends BaseFragment  implements OrderApi.OrderListListener {
    private final static String KEY_EXTRA_TITLE = "TestFragment:Content";
    private View rootView;
    PullToRefreshListView refreshListView;

    private OrderApi orderService;
    OrderAdapter orderListAdapter;
    /**
     * Page sent with each request; it starts at 1 and reloadOrders resets it to 1.
     */
    int pageNumber = 1;
    private String keyword = "";

    /**
     * The keyword is stored in the field only, not in the arguments; onSaveInstanceState and
     * onCreate carry it across recreation.
     */
    public static OrderListFragment newInstance(final String keyword){
        OrderListFragment result = new OrderListFragment();
        result.keyword = keyword;
        return result;
    }

    /**
     * Clears the shown orders before fetching page 1 so a reload does not append to the old rows.
     */
    final void reloadOrders() {
        orderListAdapter.clearOrders();
        pageNumber = 1;
        loadOrders();
    }

    final void loadOrders() {
        orderService.getOrdersByUserId(keyword, pageNumber, this);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is built once and reused. On later calls it is detached from its old
        // parent first, because a view that already has a parent cannot be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_search_record, container, false);
            refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_product);
            ListView listView = refreshListView.getRefreshableView();
            listView.setDividerHeight(20);

            orderListAdapter = new OrderAdapter(getActivity());
            refreshListView.setAdapter(orderListAdapter);

            View emptyView = inflater.inflate(R.layout.layout_order_empty, null, false);
            refreshListView.setEmptyView(emptyView);

            View errorView = inflater.inflate(R.layout.layout_network_error_listview, null, false);
            refreshListView.setNetworkErrorEmptyView(errorView);

            // Pull gestures go to OrderListRefreshListener, which works through this fragment.
            refreshListView.setOnRefreshListener(new OrderListRefreshListener(this));
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public final void onError(String err) {
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new OrderListLoadFailedRunnable(this, err));
        }
    }

    @Override
    public final void onOrders(List<Order> list) {
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new OrderListLoadedRunnable(this, list));
        }
    }

    @Override
    public final void onEmpty() {
        dismissLoading();

        // Unlike onError and onOrders there is no null check here; the catch absorbs failures such
        // as a detached activity.
        try {
            getActivity().runOnUiThread(new OrderListErrorRunnable(this));
        } catch (Exception e) {
        }
    }

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole life.
        EventBus.getDefault().register(this);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_EXTRA_TITLE)) {
                keyword = savedInstanceState.getString(KEY_EXTRA_TITLE);
            }
        }

        orderService = new OrderApi();

        LoadingDialogs.showLoading(getActivity());
        // The first page is requested in onCreate, before the view exists; results come back
        // through the listener methods.
        loadOrders();
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public final void onEvent(ValueIndexPair pair) {
        // Only events with index 7 apply. keyword must then hold an integer: tab 0 drops the
        // order, tab -1 reloads from page 1, tab 1 appends it, and any other tab ignores it.
        if (pair != null && pair.index == 7) {
            int tab = Integer.parseInt(keyword);
            Order data = (Order) pair.value;
            if (tab == 0) {
                orderListAdapter.removeOrder(data);
            } else  if(tab == -1){
                reloadOrders();
            }else if(tab == 1){
                List<Order> list = new ArrayList<>();
                list.add(data);
                orderListAdapter.addOrders(list);
                orderListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putString(KEY_EXTRA_TITLE, keyword);
    }
}
