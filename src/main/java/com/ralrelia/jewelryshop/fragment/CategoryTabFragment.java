/*
 * Category tab that lists search conditions as CategoryItem rows in a pull-to-refresh parallax
 * list. Conditions are cached in BaseApplication. When the cache is non-empty they are shown
 * directly; otherwise they are loaded through SearchApi. The loaded list reaches showCategories
 * through CategoryListRunnable on the UI thread. The root view is built once and reused each time
 * the view is recreated.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.DelegateAdapter;
import com.ralrelia.jewelryshop.api.SearchApi;
import com.ralrelia.jewelryshop.adapter2.CategoryItem;
import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.model.SearchCondition;
import com.ralrelia.jewelryshop.parallax.ParallaxListView;
import com.ralrelia.jewelryshop.parallax.PullToRefreshParallaxListView;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabFragment
        extends BaseFragment
        implements SearchApi.SearchTermsCallback {
    public static String tabId = "find";
    private View rootView;
    PullToRefreshParallaxListView pullToRefreshList;
    DelegateAdapter categoryAdapter;
    private SearchApi categoryPresenter = new SearchApi();
    private Handler handler = new Handler();

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse, the kept view is detached from its old parent before being returned, because a
        // view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_tab_category, container, false);
            pullToRefreshList = (PullToRefreshParallaxListView) rootView.findViewById(R.id.parallaxListView);
            categoryAdapter = new DelegateAdapter(getActivity());
            ((ParallaxListView) pullToRefreshList.getRefreshableView()).setAdapter(categoryAdapter);
            pullToRefreshList.setOnRefreshListener(new CategoryRefreshListener(this));
        } else {
            ViewGroup group = (ViewGroup) rootView.getParent();
            group.removeView(rootView);
        }

        // The cache is checked on every view creation, so the network is used only while the cache
        // is null or empty.
        ArrayList<SearchCondition> conditions = BaseApplication.getInstance().getSearchConditions();
        if (conditions == null || conditions.size() == 0) {
            loadCategories();
        } else {
            showCategories(conditions);
        }
        return rootView;
    }

    void showCategories(ArrayList<SearchCondition> conditions) {
        if (conditions != null) {
            // The list is written back to the cache even when it came from the cache.
            BaseApplication.getInstance().saveSearchConditions(conditions);
            List<ListItem> items = new ArrayList<>();
            for (int i = 0; i < conditions.size(); i++) {
                items.add(new CategoryItem(conditions.get(i)));
            }
            categoryAdapter.clearItems();
            categoryAdapter.addItems(items);
            categoryAdapter.notifyDataSetChanged();
            // After the immediate notify, a second adapter refresh runs 200 ms later through
            // CategoryAdapterRefreshRunnable.
            handler.postDelayed(new CategoryAdapterRefreshRunnable(this), 200);
        }
    }

    final void loadCategories() {
        ProgressDialogs.showProgressWithoutText(getActivity());
        categoryPresenter.loadSearchTerms(this);
    }

    @Override
    protected final boolean isBackEnabled() {return false;}

    @Override
    protected final boolean isHeaderVisible() {
        return true;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.tab_text_find);
    }

    @Override
    public final void onError(String message) {
        dismissLoading();
        showMessageAsync(message);
        if (getActivity() != null) {
            // After an error, CategoryLoadDoneRunnable is posted on the UI thread, and only while
            // the fragment is still attached.
            getActivity().runOnUiThread(new CategoryLoadDoneRunnable(this));
        }
    }

    @Override
    public final void onTermsLoaded(ArrayList<SearchCondition> conditions) {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new CategoryListRunnable(this, conditions));
        }
    }
}
