/*
 * The filter screen for product search. It shows a price range bar and up to five choice rows,
 * prefilled from a FilterItem in the arguments, and keeps the chosen values in filterValues. Row
 * choices come from the search conditions cached on the application, or from SearchApi when that
 * cache is empty; only the condition whose style matches the filter item's style is used. Search
 * turns filterValues into a JSON object, posts it on EventBus with index 11 and closes the screen.
 * Clear resets the controls and reopens the price range.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.SearchApi;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.FilterItem;
import com.ralrelia.jewelryshop.model.SearchCondition;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.RangeSeekBar;
import com.ralrelia.jewelryshop.widget.SearchConditionButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchConditionFragment extends BaseFragment
        implements View.OnClickListener, SearchApi.SearchTermsCallback {

    /**
     * Null when no arguments were passed. In that case no choice row is filled, and the price bar
     * starts at the full 0 to 52000 range.
     */
    protected FilterItem filterItem;

    private View sizeRow;
    private View typeRow;
    private View colorRow;
    private View shapeRow;
    private View insetRow;

    public static String searchTag = "find";

    private RangeSeekBar priceSeekBar;

    private SearchConditionButton sizeButton;
    private SearchConditionButton typeButton;
    private SearchConditionButton colorButton;
    private SearchConditionButton shapeButton;
    private SearchConditionButton insetButton;
    TextView minPriceText;
    TextView maxPriceText;
    private SearchApi conditionManager = new SearchApi();

    /**
     * Keys used here are size, color, shape, inset and seed for the rows, plus marketPriceDown and
     * marketPriceUp for the price range.
     */
    HashMap<String, String> filterValues = new HashMap<>();

    /**
     * Set to "cateName-style" only when a condition matches the filter item. Otherwise it stays
     * null, and the JSON sent on search has no category key.
     */
    private String categoryName = null;

    /**
     * Hides the row when the condition offers no values. Otherwise it loads the choices,
     * preselects the filter item's value and records that value in filterValues, even when it is
     * null. This way a prefilled search keeps the value without the user touching the row.
     */
    private void setupFilterRow(View row, SearchConditionButton button, String key, String[] items, String existingValue) {
        if (items == null || items.length <= 0) {
            row.setVisibility(View.GONE);
            return;
        }
        button.setData(items);
        button.setKey(key);
        button.setSelection(existingValue);
        button.refresh();
        row.setVisibility(View.VISIBLE);
        filterValues.put(key, existingValue);
        button.setItemListener(new SearchConditionParamListener(this));
    }

    /**
     * Static bridge that passes a raw list to the private applySearchConditions.
     */
    static void applyLoadedConditions(SearchConditionFragment fragment, ArrayList list) {
        fragment.applySearchConditions(list);
    }

    /**
     * Turns the localized no-limit label into an empty string. A null param stays null, because
     * comparing the label to null returns false.
     */
    private String valueOrEmpty(String param) {
        return getString(R.string.label_no_limit).equals(param) ? "" : param;
    }

    static void setPriceText(TextView textView, String num) {
        textView.setText(String.format("￥%s", num));
    }

    /**
     * Picks the first condition whose style equals the filter item's style, ignoring case. Without
     * a filter item, or without a match, no row is set up and all five keep the visibility they
     * have in the layout.
     */
    private void applySearchConditions(ArrayList<SearchCondition> searchConditions) {
        if (searchConditions == null || searchConditions.size() <= 0) {
            return;
        }
        SearchCondition candidate = null;
        if (filterItem != null) {
            for (int i = 0; i < searchConditions.size(); i++) {
                if (filterItem.style != null && filterItem.style.equalsIgnoreCase(searchConditions.get(i).style)) {
                    candidate = searchConditions.get(i);
                    break;
                }
            }
        }
        if (candidate != null) {
            categoryName = String.format("%s-%s", candidate.cateName, candidate.style);

            setupFilterRow(sizeRow, sizeButton, "size", candidate.sizes, filterItem.size);
            setupFilterRow(colorRow, colorButton, "color", candidate.colors, filterItem.color);
            setupFilterRow(shapeRow, shapeButton, "shape", candidate.shape, filterItem.shape);
            setupFilterRow(insetRow, insetButton, "inset", candidate.inset, filterItem.inset);

            // The type row is stored under "seed", which is also the JSON field that onClick sends
            // for it.
            setupFilterRow(typeRow, typeButton, "seed", candidate.seeds, filterItem.seed);
        }
    }

    /**
     * Used whenever the upper bound is 50000 or more. The bar's top is 52000, so the band above
     * 50000 means no upper limit, and the range stored for it is Double.MAX_VALUE.
     */
    static String getMaxPriceLabel() {
        return String.format("%s以上", Integer.valueOf(50000));
    }

    /**
     * Prefills the price bar from the filter item, capping the upper bound at 52000. For example,
     * 3000 to 60000 is capped to 52000, which is at least 50000, so the bar shows 3000 to its top,
     * the max label is open-ended and the stored range is 3000.0 to Double.MAX_VALUE. A range of
     * 3000 to 20000 is shown and stored as is.
     */
    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_search_condition, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            filterItem = (FilterItem) bundle.getSerializable("com.ralrelia.jewelryshop.FilterItem");
        }
        sizeRow = rootView.findViewById(R.id.rl_size);
        typeRow = rootView.findViewById(R.id.rl_type);
        colorRow = rootView.findViewById(R.id.rl_color);
        shapeRow = rootView.findViewById(R.id.rl_shape);
        insetRow = rootView.findViewById(R.id.rl_inset);
        colorButton = (SearchConditionButton) rootView.findViewById(R.id.btn_color);
        sizeButton = (SearchConditionButton) rootView.findViewById(R.id.btn_size);
        typeButton = (SearchConditionButton) rootView.findViewById(R.id.btn_type);
        shapeButton = (SearchConditionButton) rootView.findViewById(R.id.btn_shape);
        insetButton = (SearchConditionButton) rootView.findViewById(R.id.btn_inset);
        rootView.findViewById(R.id.btn_search).setOnClickListener(this);
        rootView.findViewById(R.id.btn_clear).setOnClickListener(this);
        maxPriceText = (TextView) rootView.findViewById(R.id.tv_max);
        minPriceText = (TextView) rootView.findViewById(R.id.tv_min);
        priceSeekBar = (RangeSeekBar) rootView.findViewById(R.id.sb_price);
        priceSeekBar.setRangeValues(Integer.valueOf(0), Integer.valueOf(52000));
        int leftPrice;
        int rightPrice;
        if (filterItem != null) {
            leftPrice = (int) filterItem.marketPriceDown;
            rightPrice = filterItem.marketPriceUp < 52000.0 ?
                    (int) filterItem.marketPriceUp : 52000;
        } else {
            leftPrice = 0;
            rightPrice = 52000;
        }
        setPriceText(minPriceText, String.valueOf(leftPrice));
        priceSeekBar.setSelectedMinValue(leftPrice);
        if (rightPrice >= 50000) {
            setPriceText(maxPriceText, getMaxPriceLabel());
            priceSeekBar.setSelectedMaxValue(52000);
            putPriceRange(leftPrice, Double.MAX_VALUE);
        } else {
            setPriceText(maxPriceText, String.valueOf(rightPrice));
            priceSeekBar.setSelectedMaxValue(rightPrice);
            putPriceRange(leftPrice, rightPrice);
        }
        priceSeekBar.setOnRangeSeekBarChangeListener(new SearchConditionPriceRangeListener(this));
        // The cached conditions are applied at once. Otherwise a progress dialog covers the
        // SearchApi request, and both onError and onTermsLoaded dismiss it.
        ArrayList<SearchCondition> searchConditions = BaseApplication.getInstance().getSearchConditions();
        if (searchConditions != null && searchConditions.size() > 0) {
            applySearchConditions(searchConditions);
        } else {
            ProgressDialogs.showProgressWithoutText(getActivity());
            conditionManager.loadSearchTerms(this);
        }
        return rootView;
    }

    @Override
    protected final boolean isHeaderVisible() {
        return true;
    }

    @Override
    protected final String getTitle() {
        return "筛选条件";
    }

    /**
     * Stores the doubles as strings, so 3000 becomes "3000.0" and the open top becomes the text
     * "1.7976931348623157E308".
     */
    protected final void putPriceRange(double min, double max) {
        filterValues.put("marketPriceDown", String.valueOf(min));
        filterValues.put("marketPriceUp", String.valueOf(max));
    }

    @Override
    public final void onError(String info) {
        dismissLoading();
        showMessageAsync(info);
    }

    /**
     * A null result only dismisses the dialog. A real list goes to SearchConditionSaveRunnable on
     * the UI thread, and only while attached.
     */
    @Override
    public final void onTermsLoaded(ArrayList<SearchCondition> result) {
        dismissLoading();
        if (result != null && getActivity() != null) {
            getActivity().runOnUiThread(new SearchConditionSaveRunnable(this, result));
        }
    }

    @Override
    public final String getSubtitle() {
        return searchTag;
    }

    @Override
    protected final boolean isBackEnabled() {
        return true;
    }

    /**
     * On search, each value goes through valueOrEmpty, and keys that are still null are left out
     * of the JSON. category is dropped when null, because JSONObject.put with a null value removes
     * the key. The JSON text is posted with index 11, which the receiving side uses to tell this
     * event apart. On clear, the bar, the five buttons and the map are reset, and the price range
     * is reinstated as 0 to the open top with matching labels. categoryName is not reset, so later
     * searches keep the category.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                String size = filterValues.get("size");
                String type = filterValues.get("seed");
                String color = filterValues.get("color");
                String price = filterValues.get("price");
                String shape = filterValues.get("shape");
                String inset = filterValues.get("inset");
                String marketPriceDown = filterValues.get("marketPriceDown");
                String marketPriceUp = filterValues.get("marketPriceUp");
                JSONObject node = new JSONObject();
                try {
                    size = valueOrEmpty(size);
                    type = valueOrEmpty(type);
                    color = valueOrEmpty(color);
                    price = valueOrEmpty(price);
                    shape = valueOrEmpty(shape);
                    inset = valueOrEmpty(inset);
                    marketPriceDown = valueOrEmpty(marketPriceDown);
                    marketPriceUp = valueOrEmpty(marketPriceUp);
                    node.put("category", categoryName);
                    if (size != null) {
                        node.put("size", size);
                    }
                    if (type != null) {
                        node.put("seed", type);
                    }
                    if (color != null) {
                        node.put("color", color);
                    }
                    if (price != null) {
                        node.put("price", price);
                    }
                    if (shape != null) {
                        node.put("shape", shape);
                    }
                    if (inset != null) {
                        node.put("inset", inset);
                    }
                    if (marketPriceDown != null) {
                        node.put("marketPriceDown", marketPriceDown);
                    }
                    if (marketPriceUp != null) {
                        node.put("marketPriceUp", marketPriceUp);
                    }
                } catch (JSONException e) {
                }
                EventBus.getDefault().post(new ValueIndexPair(node.toString(), 11));
                // Records the search_submit analytics event before the screen closes.
                MobclickAgent.onEvent(getActivity(), "search_submit");
                finishActivity();
                break;
            case R.id.btn_clear:
                priceSeekBar.resetSelectedValues();
                filterValues.clear();
                colorButton.reset();
                shapeButton.reset();
                insetButton.reset();
                sizeButton.reset();
                typeButton.reset();
                putPriceRange(0, Double.MAX_VALUE);
                setPriceText(minPriceText, "0");
                setPriceText(maxPriceText, getMaxPriceLabel());
                break;
        }
    }

    /**
     * Logs a search_page analytics event through Umeng each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getContext(), "search_page");
    }
}
