/*
 * Loads the market's product categories and shows one pager page per category under a tab strip.
 * onCreate starts the fetch through PromotionApi, with this fragment as the listener. Results and
 * errors come back through onCategories and onError, which post MarketTabLoadTask or
 * MarketTabShowTask to the UI thread. bindCategories builds the adapter, restores a chosen tab and
 * links the tabs to the pager. It reads pager and tabLayout, which are set only in
 * createFragmentContent. Reload and pull-to-refresh each get a listener that holds this fragment.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonGuideActivity;
import com.ralrelia.jewelryshop.adapter.CategoryPagerAdapter;
import com.ralrelia.jewelryshop.api.PromotionApi;
import com.ralrelia.jewelryshop.model.Category;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshScrollView;
import com.ralrelia.jewelryshop.storage.PreferenceStore;
import com.ralrelia.jewelryshop.widget.LoadingDialogs;

import java.util.List;

public class MarketTabFragment extends BaseFragment implements PromotionApi.CategoryListener {
    TabLayout tabLayout;
    ViewPager pager;
    CategoryPagerAdapter pagerAdapter;
    protected RelativeLayout headerLayout;
    protected View reloadView;
    protected PullToRefreshScrollView refreshScrollView;
    /**
     * Integer.MIN_VALUE means no tab has been chosen. bindCategories then gives the adapter no
     * selected category id and opens page 0.
     */
    protected int selectedIndex = Integer.MIN_VALUE;
    private View rootView;
    private PromotionApi presenter;

    /**
     * A stored index past the end is clamped to the last category. For example, selectedIndex 7
     * with 5 categories becomes 4, the adapter gets categories.get(4).id, and the pager opens page
     * 4. The clamped value is written back to the field.
     */
    static void bindCategories(MarketTabFragment fragment, List<Category> categories) {
        fragment.pagerAdapter = new CategoryPagerAdapter(fragment.getChildFragmentManager(), categories);
        if (fragment.selectedIndex != Integer.MIN_VALUE) {
            if (fragment.selectedIndex >= categories.size()) {
                fragment.selectedIndex = categories.size() - 1;
            }
            fragment.pagerAdapter.setSelectedCategoryId(categories.get(fragment.selectedIndex).id);
        }
        // The adapter is set before setupWithViewPager, because that call builds the tabs from the
        // pager's current adapter.
        fragment.pager.setAdapter(fragment.pagerAdapter);
        // more than four categories do not fit, so the tabs scroll
        if (categories.size() > 4) {
            fragment.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            fragment.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        fragment.tabLayout.setupWithViewPager(fragment.pager);
        fragment.pager.setCurrentItem(fragment.selectedIndex == Integer.MIN_VALUE ? 0 : fragment.selectedIndex);
    }

    @Override
    public final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is inflated and wired only once and then reused. On later calls the cached
        // rootView is detached from its old parent before it is returned, because a view that
        // still has a parent cannot be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_tab_market_main, container, false);
            pager = (ViewPager) rootView.findViewById(R.id.market_tab_pager);
            tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
            headerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_header);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Adds top padding equal to the status bar height, so header content starts below
                // the status bar on KitKat and later.
                int heightWithStatusBar = BaseApplication.getInstance().getStatusBarHeight();
                headerLayout.setPadding(0, heightWithStatusBar, 0, 0);
            }
            reloadView = rootView.findViewById(R.id.rl_reload);
            rootView.findViewById(R.id.tv_reload).setOnClickListener(new MarketTabClickListener(this));
            refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.scrollView);
            refreshScrollView.setOnRefreshListener(new MarketTabRefreshListener(this));
        } else {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.tab_text_market);
    }

    @Override
    public final void onError(String message) {
        // The message is shown first. MarketTabShowTask is posted only while the fragment still
        // has an activity; once it is detached, getActivity() is null and the task is skipped.
        showMessageAsync(message);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MarketTabShowTask(this));
        }
    }

    @Override
    public final void onCategories(List<Category> categories) {
        // The callback may arrive after the fragment has detached, so the categories are posted to
        // the UI thread only while an activity exists.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MarketTabLoadTask(this, categories));
        }
    }

    protected final void requestCategories() {
        // The loading dialog opens before the request goes out. One PromotionApi is created lazily
        // and reused for every later request.
        LoadingDialogs.showLoading(getActivity());
        if (presenter == null) {
            presenter = new PromotionApi();
        }
        presenter.fetchCategories(this);
    }

    @Override
    public final boolean finishActivity() {
        return false;
    }

    @Override
    protected final boolean hasStatusBarPadding() {
        return true;
    }

    @Override
    protected final boolean isBackEnabled() {
        return false;
    }

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category fetch starts in onCreate, before the first-run guide check below.
        requestCategories();
        // The first-run guide is shown over this tab until it stores IS_FIRST_MARKET_GUIDE.
        if (!PreferenceStore.getBoolean("IS_FIRST_MARKET_GUIDE")) {
            Bundle params = new Bundle();
            params.putBoolean("translucent", true);
            CommonGuideActivity.startGuide(getActivity(), MarketGuideOneFragment.class.getName(), params);
        }
    }

    protected final void refreshComplete() {
        // refreshScrollView is null until createFragmentContent has run, so this call does nothing
        // before the view exists.
        if (refreshScrollView != null) {
            refreshScrollView.onRefreshComplete();
        }
    }
}
