/*
 * Lists withdrawal records page by page in a pull-to-refresh list. The first load shows a loading
 * dialog and requests page 1 through getWithdrawals. Each non-null reply appends its rows and
 * advances pageIndex. Pulling to refresh clears the rows and requests page 1 again. A failure
 * stops the refresh animation and removes the empty view.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.adapter2.WithdrawRecordItem;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.WithdrawRecord;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.ralrelia.jewelryshop.widget.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordFragment extends BaseFragment implements ShopApi.WithdrawRecordListCallback {

    PullToRefreshListView listView;
    DelegateAdapter adapter;

    private ShopApi presenter = new ShopApi();
    /**
     * Next page to request; it starts at 1 and advances only when a non-null list arrives.
     */
    int pageIndex = 1;

    final void resetPageIndex() {
        pageIndex = 1;
    }

    final void loadRecords() {
        presenter.getWithdrawals(pageIndex, this);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The address-manager layout is reused; its list id lv_address is the records list.
        View rootView = inflater.inflate(R.layout.layout_address_manager, container, false);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_address);
        ListView lv = (ListView) listView.getRefreshableView();
        lv.setDividerHeight(2);

        adapter = new DelegateAdapter(getActivity());
        listView.setAdapter(adapter);

        View emptyView = inflater.inflate(R.layout.layout_withdraw_record_empty, null, false);
        listView.setEmptyView(emptyView);

        // 网络连接失败时显示的空视图
        View networkErrorEmptyView = inflater.inflate(R.layout.layout_network_error_listview, null, false);
        listView.setNetworkErrorEmptyView(networkErrorEmptyView);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh requests page 1 again, in place of the rows shown.
                adapter.clearItems();
                pageIndex = 1;
                loadRecords();
            }
        });

        LoadingDialogs.showLoading(getActivity());
        loadRecords();

        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_withdraw_record);
    }

    @Override
    public final void onError(String message) {
        dismissLoading();

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    // Removing the empty view keeps the "no records" layout from appearing after a
                    // failed load.
                    listView.setEmptyView(null);
                }
            });
        }
    }

    @Override
    public final void onLoaded(final List<WithdrawRecord> records) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null list changes nothing, so pageIndex stays the same and no rows are
                    // added.
                    if (records == null) {
                        return;
                    }
                    listView.onRefreshComplete();
                    // After page 1 loads, pageIndex becomes 2; an empty list still advances it.
                    pageIndex++;

                    List<ListItem> items = new ArrayList<>();
                    for (WithdrawRecord record : records) {
                        items.add(new WithdrawRecordItem(record));
                    }
                    // Rows are appended, so only the refresh listener's clearItems resets the
                    // list.
                    adapter.addItems(items);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
