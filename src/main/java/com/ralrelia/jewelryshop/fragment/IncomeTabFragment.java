/*
 * Shows one tab of settlement logs, labelled settled or unsettled according to the "type" argument
 * set by newInstance. Creation reads the type, wires the list with empty and network-error views,
 * and enables pulling from both ends. It then shows loading, requests the page in pageNo and sets
 * the heading. The API answers through onLoaded, onError or onFinish. Each dismisses loading and
 * posts a UI-thread task that applies the income result, shows the error, or shows the empty
 * state.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.api.ShopApi;
import com.ralrelia.jewelryshop.model.Income;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.ralrelia.jewelryshop.widget.LoadingDialogs;

public class IncomeTabFragment extends BaseFragment implements ShopApi.IncomeCallback {
    private TextView nameView;
    TextView moneyView;
    private ShopApi incomeApi = new ShopApi();
    PullToRefreshListView listView;
    DelegateAdapter recordAdapter;
    /**
     * The settlement type sent to the API; 1 selects the settled heading, and any other value
     * selects the unsettled one.
     */
    private int incomeType;
    /**
     * The page to request next; resetPageNo puts it back to 1 before reloading from the top.
     */
    int pageNo = 1;

    /**
     * The type goes into the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static IncomeTabFragment newInstance(int type) {
        IncomeTabFragment fragment = new IncomeTabFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_income_detail);
    }

    @Override
    public final void onLoaded(final Income income) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new IncomeTabLoadTask(this, income));
        }
    }

    @Override
    public final void onError(String error) {
        dismissLoading();
        // There is no attachment check here; if getActivity() is null, the resulting exception is
        // caught and ignored.
        try {
            getActivity().runOnUiThread(new IncomeTabErrorTask(this, error));
        } catch (Exception ignored) {

        }
    }

    final void resetPageNo() {
        pageNo = 1;
    }

    final void loadIncome() {
        incomeApi.getSettlementLogs(incomeType, pageNo, this);
    }

    /**
     * Inflates a new empty view on each call and installs it in the list.
     */
    final void showEmptyView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.layout_income_empty, null, false);
        listView.setEmptyView(contentView);
    }

    public final void showNetworkErrorView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_network_error_listview, null, false);
        listView.setNetworkErrorEmptyView(view);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_income_tab, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without "type" gives 1; with no arguments at all, incomeType stays 0 and
            // the unsettled heading is shown.
            incomeType = bundle.getInt("type", 1);
        }
        listView = (PullToRefreshListView) contentView.findViewById(R.id.lv_income);
        nameView = (TextView) contentView.findViewById(R.id.tv_name);
        moneyView = (TextView) contentView.findViewById(R.id.tv_money);
        recordAdapter = new DelegateAdapter(getActivity());
        listView.setAdapter(recordAdapter);
        showEmptyView();
        showNetworkErrorView();

        // BOTH enables pulling from the start and from the end of the list, and each pull is
        // reported to the refresh listener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new IncomeTabRefreshListener(this));
        LoadingDialogs.showLoading(getActivity());
        loadIncome();
        if (incomeType == 1) {
            nameView.setText(getString(R.string.label_income_checkouted));
        } else {
            nameView.setText(getString(R.string.label_income_uncheckouted));
        }
        return contentView;
    }

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    /**
     * Dismisses loading like the other callbacks, then posts the task that shows the empty state
     * while the fragment is attached.
     */
    @Override
    public final void onFinish() {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new IncomeTabEmptyTask(this));
        }
    }
}
