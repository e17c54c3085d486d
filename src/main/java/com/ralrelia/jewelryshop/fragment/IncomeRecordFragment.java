/*
 * Lists income and expense records page by page in a pull-to-refresh list. Creation sets up the
 * adapter, an empty view and a network-error view, then attaches a refresh listener. It then shows
 * loading and fetches the page held in pageNo. Results come back through onLoaded or onError,
 * which dismiss loading and post a load or error task on the UI thread. The listener receives this
 * fragment, and resetPageNo and loadRecords let a caller reload from page 1 or fetch the current
 * page.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.IncomeRecord;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.ralrelia.jewelryshop.widget.LoadingDialogs;

import java.util.List;

public class IncomeRecordFragment extends BaseFragment implements ShopApi.IncomeRecordListCallback {

    PullToRefreshListView recordList;
    DelegateAdapter recordAdapter;
    private ShopApi incomeApi = new ShopApi();
    /**
     * The next page to request, starting at 1; loadRecords sends whatever value it holds, so it
     * must be put back to 1 before a full reload.
     */
    int pageNo = 1;

    @Override
    protected final String getTitle() {
        return getString(R.string.label_income_detail);
    }

    @Override
    public final void onError(String error) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new IncomeRecordErrorTask(this));
        }
    }

    @Override
    public final void onLoaded(List<IncomeRecord> incomeRecords) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new IncomeRecordLoadTask(this, incomeRecords));
        }
    }

    final void resetPageNo() {
        pageNo = 1;
    }

    final void loadRecords() {
        // Sends pageNo as it stands; this method never advances it.
        incomeApi.getIncomeExpenses(pageNo, this);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the address-manager layout, whose lv_address list holds the records.
        View contentView = inflater.inflate(R.layout.layout_address_manager, container, false);

        recordList = (PullToRefreshListView) contentView.findViewById(R.id.lv_address);
        recordAdapter = new DelegateAdapter(getActivity());
        recordList.setAdapter(recordAdapter);
        // Inflated without a parent, because the list places its empty views itself.
        View emptyView = inflater.inflate(R.layout.layout_withdraw_record_empty, null, false);
        recordList.setEmptyView(emptyView);
        View networkErrorEmptyView = inflater.inflate(R.layout.layout_network_error_listview, null, false);
        recordList.setNetworkErrorEmptyView(networkErrorEmptyView);

        recordList.setOnRefreshListener(new IncomeRecordRefreshListener(this));
        LoadingDialogs.showLoading(getActivity());
        loadRecords();
        return contentView;
    }
}
