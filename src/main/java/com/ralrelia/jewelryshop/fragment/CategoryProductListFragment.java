/*
 * Product list for one category filter, built on TwinsProductFragment's paging through page and
 * resetAndRefresh. The FilterItem comes from the arguments; if it is missing, a toast is shown and
 * the activity is closed. The filter icons open the search-condition screen with the current
 * FilterItem. Its result returns as an EventBus ValueIndexPair with index 11 carrying JSON. That
 * JSON is merged into filterItem before the list is refreshed. The in-stock checkbox is handled by
 * ProductAmountCheckListener.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.SearchApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.FilterItem;
import com.ralrelia.jewelryshop.helper.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class CategoryProductListFragment
        extends TwinsProductFragment
        implements View.OnClickListener {
    protected FilterItem filterItem;
    protected SearchApi productPresenter = new SearchApi();

    @Override
    protected final String getTitle() {
        // The title is the filter's shape, which the index-11 event can change, and is empty when
        // there is no filter.
        return filterItem == null ? "" : filterItem.shape;
    }

    @Override
    protected final void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        CheckBox amountView = (CheckBox) rootView.findViewById(R.id.cb_in_stock);
        amountView.setOnCheckedChangeListener(new ProductAmountCheckListener(this));
        rootView.findViewById(R.id.tv_filter).setOnClickListener(this);
        rootView.findViewById(R.id.iv_filter).setOnClickListener(this);
    }

    @Override
    protected final void loadData() {
        // Without a filter nothing is requested, so the list stays empty.
        if (filterItem != null) {
            productPresenter.loadFilteredGoods(filterItem, page, this);
        }
    }

    @Override
    protected final boolean isHeaderVisible() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_category_product_list;
    }

    @Override
    protected final boolean hasStatusBarPadding() {
        return true;
    }

    /**
     * 这里只处理筛选
     */
    @Subscribe
    public void onEvent(ValueIndexPair event) {
        if (event == null || event.index != 11) return;
        String value = String.valueOf(event.value);
        try {
            JSONObject searchObject = new JSONObject(value);
            // A missing or null bound is widened. For example, {"marketPriceDown":"100"} gives a
            // range from 100 up to Double.MAX_VALUE.
            if (!searchObject.isNull("marketPriceUp")) {
                // A non-numeric price makes parseDouble throw. The catch then skips the remaining
                // fields and the refresh, but keeps any fields already changed.
                filterItem.marketPriceUp = Double.parseDouble(searchObject.getString("marketPriceUp"));
            } else {
                filterItem.marketPriceUp = Double.MAX_VALUE;
            }
            if (!searchObject.isNull("marketPriceDown")) {
                filterItem.marketPriceDown = Double.parseDouble(searchObject.getString("marketPriceDown"));
            } else {
                filterItem.marketPriceDown = 0;
            }
            // Shape is kept unless the JSON supplies one. The four fields below use optString,
            // which gives "" when a key is absent, so an absent key clears the previous value.
            if (!searchObject.isNull("shape")) {
                filterItem.shape = searchObject.optString("shape");
            }
            filterItem.inset = searchObject.optString("inset");
            filterItem.color = searchObject.optString("color");
            filterItem.seed = searchObject.optString("seed");
            filterItem.size = searchObject.optString("size");
            resetAndRefresh();
        }
        catch (Exception ignored) {}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter:
            case R.id.iv_filter: {
                Bundle config = new Bundle();
                config.putSerializable("com.ralrelia.jewelryshop.FilterItem", filterItem);
                Navigator.openSearchCondition(getActivity(), config);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            filterItem = (FilterItem) bundle.getSerializable("com.ralrelia.jewelryshop.FilterItem");
        }
        // EventBus registration happens before this check, so a fragment that finishes here is
        // still registered until onDestroy.
        if (filterItem == null) {
            showToast("您要找的东西不存在,请换一个试试吧");
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
