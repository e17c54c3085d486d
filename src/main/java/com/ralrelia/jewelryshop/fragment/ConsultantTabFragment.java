/*
 * Shows a pull-to-refresh list of consultants loaded page by page through ConsultantApi, with this
 * fragment as the list callback. Each onResume sets pageNo back to 1 and requests that page. The
 * loading dialog appears only on the first resume. Results, errors and completion come back
 * through the callback methods. These dismiss the loading dialog and post runnables to the UI
 * thread. The list view and adapter are built once and cached in rootView, so
 * createFragmentContent must run before any of those runnables touch them.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.api.ConsultantApi;
import com.ralrelia.jewelryshop.model.Consultant;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;
import com.ralrelia.jewelryshop.widget.LoadingDialogs;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ConsultantTabFragment extends MainTabFragment implements ConsultantApi.ConsultantListCallback {
    public static String tabKey = "consultant";

    /**
     * 商品列表
     */
    PullToRefreshListView productList;

    /**
     * 列表适配器
     */
    DelegateAdapter adapter;
    /**
     * 当前页码
     */
    int pageNo = 1;

    /**
     * 咨询API
     */
    private ConsultantApi presenter;

    /**
     * Limits the loading dialog to the first onResume; later resumes refresh the list without it.
     */
    private boolean firstResume = true;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created here, so reload and loadPage work only after onCreate has run.
        presenter = new ConsultantApi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.tab_text_consultant);
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    @Override
    protected final boolean isBackEnabled() {
        return false;
    }

    /**
     * 每次显示的时候都刷新一下
     */
    @Override
    public void onResume() {
        super.onResume();

        // 只有第一次显示的时候才开启progress.
        if (firstResume) {
            firstResume = false;
            LoadingDialogs.showLoading(getActivity());
        }
        reload();

        //添加友盟统计
        MobclickAgent.onEvent(getContext(), "video_page");

    }

    /**
     * 从第一页重新加载
     */
    final void reload() {
        pageNo = 1;
        loadPage();
    }

    /**
     * 加载一页数据
     */
    final void loadPage() {
        presenter.loadConsultants(pageNo, this);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused. On later calls it is detached from its old parent,
        // because Android does not let a view that still has a parent be added to the new
        // container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_tab_consultant, container, false);
            productList = (PullToRefreshListView) rootView.findViewById(R.id.lv_product);
            View errorView = inflater.inflate(R.layout.layout_network_error_listview, null, false);
            productList.setNetworkErrorEmptyView(errorView);
            adapter = new DelegateAdapter(getActivity());
            ((ListView) productList.getRefreshableView()).setDividerHeight(getResources().getDimensionPixelSize(R.dimen.common_horizontal_margin));
            productList.setAdapter(adapter);
            // 设置刷新
            productList.setOnRefreshListener(new ConsultantRefreshListener(this));

        } else {
            ViewGroup p = (ViewGroup) rootView.getParent();
            p.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public final void onError(String errorMessage) {
        dismissLoading();
        if (getActivity() != null) {
            // The callback may arrive off the UI thread, so the update is posted with
            // runOnUiThread. When the fragment is detached, getActivity is null and the error is
            // dropped.
            getActivity().runOnUiThread(new ConsultantErrorRunnable(this, errorMessage));
        }
    }

    /**
     * 加载成功后
     */
    @Override
    public final void onConsultantsLoaded(List<Consultant> Consultants, boolean showMessage) {
        dismissLoading();
        if (getActivity() != null) {
            // Like onError, it skips the list update when the fragment has no activity. The
            // loading dialog is still dismissed first.
            getActivity().runOnUiThread(new ConsultantListRunnable(this, showMessage, Consultants));
        }
    }

    @Override
    public final void onComplete() {
        try {
            // Unlike the other callbacks there is no null check here. If the fragment has no
            // activity, the exception is caught and ignored.
            getActivity().runOnUiThread(new ConsultantNetworkErrorRunnable(this));
        } catch (Exception e) {
        }
    }

}
