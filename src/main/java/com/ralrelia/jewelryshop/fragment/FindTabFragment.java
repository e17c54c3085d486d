/*
 * Search-filter form in which rows for style, type, color, size, shape, inset and price each open
 * a picker. Creating the view starts loadConditions, which shows a progress dialog and asks
 * SearchApi for the search terms. onTermsLoaded stores the list in conditions and posts
 * FindTabCategoryTask on the UI thread. The style row needs conditions; the other rows need
 * condition and show a toast until it is set. Tag picker choices come back through
 * FindTabTextSetter and price choices through FindTabTitleSetter. The search button turns the row
 * labels into a JSON search key for the shop tab.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.SearchApi;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.SearchCondition;
import com.ralrelia.jewelryshop.widget.NumberPickerDialog;
import com.ralrelia.jewelryshop.widget.ProgressDialogs;
import com.ralrelia.jewelryshop.widget.TagPickerDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindTabFragment extends BaseFragment implements View.OnClickListener, SearchApi.SearchTermsCallback {
    public static String tabKey = "find";

    /**
     * 尺寸的标签
     */
    TextView sizeText;

    /**
     * 类别标签
     */
    TextView typeText;

    /**
     * 颜色的标签
     */
    TextView colorText;

    /**
     * 价格的标签
     */
    TextView priceText;
    /**
     * 形状
     */
    TextView shapeText;

    /**
     * 风格
     */
    TextView styleText;

    /**
     * 镶嵌
     */
    TextView insetText;

    /**
     * 尺寸
     */
    View sizeRow;
    /**
     * 类别
     */
    View typeRow;
    /**
     * 颜色
     */
    View colorRow;
    /**
     * 价格
     */
    View priceRow;

    /**
     * 风格
     */
    private View styleRow;

    /**
     * 形状
     */
    View shapeRow;

    /**
     * 镶嵌
     */
    View insetRow;

    /**
     * 条件的的集合
     */
    private List<SearchCondition> conditions;

    /**
     * 搜索的条件
     */
    SearchCondition condition;

    /**
     * 查找API
     */
    private SearchApi presenter;

    @Override
    protected final boolean isBackEnabled() {
        return false;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.tab_text_find);
    }

    @Override
    public final String getSubtitle() {
        return tabKey;
    }

    @Override
    protected final boolean isHeaderVisible() {
        return true;
    }

    /**
     * 创建一个view创建fragment的内容
     *
     * @param inflater           渲染类
     * @param container          容器
     * @param savedInstanceState 参数
     * @return
     */
    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /**
         * 从layout_tab_find中解析出view,layout目录下的文件
         */
        View triggerView = inflater.inflate(R.layout.layout_tab_find, container, false);
        // 尺寸
        sizeText = (TextView) triggerView.findViewById(R.id.tv_size);
        // 类别
        typeText = (TextView) triggerView.findViewById(R.id.tv_type);
        // 颜色
        colorText = (TextView) triggerView.findViewById(R.id.tv_color);
        // 价格
        priceText = (TextView) triggerView.findViewById(R.id.tv_price);
        //尺寸
        sizeRow = triggerView.findViewById(R.id.rl_size);
        // 监听
        sizeRow.setOnClickListener(this);
        //类别
        typeRow = triggerView.findViewById(R.id.rl_type);
        // 监听
        typeRow.setOnClickListener(this);
        //颜色
        colorRow = triggerView.findViewById(R.id.rl_color);
        // 监听
        colorRow.setOnClickListener(this);
        // 价格
        priceRow = triggerView.findViewById(R.id.rl_price);
        // 监听
        priceRow.setOnClickListener(this);
        // 风格
        styleRow = triggerView.findViewById(R.id.rl_style);
        // 监听
        styleRow.setOnClickListener(this);
        // 形状
        shapeRow = triggerView.findViewById(R.id.rl_shape);
        // 监听
        shapeRow.setOnClickListener(this);
        // 镶嵌
        insetRow = triggerView.findViewById(R.id.rl_inset);
        // 监听
        insetRow.setOnClickListener(this);
        //搜索按钮
        triggerView.findViewById(R.id.btn_search).setOnClickListener(this);

        // 形状
        shapeText = (TextView) triggerView.findViewById(R.id.tv_shape);
        // 风格
        styleText = (TextView) triggerView.findViewById(R.id.tv_style);
        // 镶嵌
        insetText = (TextView) triggerView.findViewById(R.id.tv_inset);

        // 创建查询类
        presenter = new SearchApi();

        // load一些查询的条件，在loadConditions中调用接口的loadSearchTerms()方法
        loadConditions();

        // The style picker is created here, and onClick shows it only once conditions is non-null.
        pickerView = new OptionsPickerView<>(getActivity());

        return triggerView;
    }

    /**
     * 加载条件
     */
    private void loadConditions() {
        // Called on view creation and again from the style row when no terms are loaded, so each
        // style tap before a successful load retries the request.
        ProgressDialogs.showProgressWithoutText(getActivity());
        presenter.loadSearchTerms(this);
    }

    @Override
    public final void onError(String errorMessage) {
        dismissLoading();
        // showMessageAsync is used because this callback may arrive off the UI thread.
        showMessageAsync(errorMessage);
    }

    /**
     * 加载条件成功
     */
    @Override
    public final void onTermsLoaded(ArrayList<SearchCondition> conditions) {
        dismissLoading();
        // Stored even when null, which keeps conditions null and sends the next style tap back to
        // loadConditions.
        this.conditions = conditions;
        if (conditions != null && getActivity() != null) {
            getActivity().runOnUiThread(new FindTabCategoryTask(this, conditions));
        }
    }

    /**
     * 风格的选择器
     */
    OptionsPickerView pickerView;

    /**
     * 点击时的监听器
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_style:
                if (conditions != null) {
                    pickerView.show();
                } else {
                    loadConditions();
                }
                break;
            case R.id.rl_type:
                // Each option row takes its choices from condition. Until condition is set, the
                // toast asks the user to choose a category first.
                if (this.condition != null) {
                    showOptions(this.condition.seeds, typeText);
                } else {
                    showToast("请先选择类别");
                }
                break;
            case R.id.rl_color:
                if (this.condition != null) {
                    showOptions(this.condition.colors, colorText);
                } else {
                    showToast("请先选择类别");
                }
                break;
            case R.id.rl_size:
                if (this.condition != null) {
                    showOptions(this.condition.sizes, sizeText);
                } else {
                    showToast("请先选择类别");
                }
                break;
            case R.id.rl_shape:
                if (this.condition != null) {
                    showOptions(this.condition.shape, shapeText);
                } else {
                    showToast("请先选择类别");
                }
                break;
            case R.id.rl_inset:
                if (this.condition != null) {
                    showOptions(this.condition.inset, insetText);
                } else {
                    showToast("请先选择类别");
                }
                break;
            case R.id.rl_price:
                if (this.condition != null) {
                    String[] values = condition.prices;
                    // Puts the no-limit label in front of the prices. For 3 prices, data has 4
                    // entries: no limit at index 0 and the prices at 1 to 3. The picker opens on
                    // index data.length - 1 = 3, the last price.
                    String[] data = new String[values.length + 1];
                    data[0] = getString(R.string.label_no_limit);
                    System.arraycopy(values, 0, data, 1, values.length);
                    NumberPickerDialog.showNumberPicker(getActivity(), data, data.length - 1, new FindTabTitleSetter(this));
                } else {
                    showToast("请先选择类别");
                }
                break;
            case R.id.btn_search:
                /**
                 * 1 查看哪些条件被选中
                 */
                String style = styleText.getText().toString().trim();
                // Every value is read from the row labels, so whatever the pickers wrote there is
                // what gets searched.
                String size = sizeText.getText().toString().trim();
                String type = typeText.getText().toString().trim();
                String color = colorText.getText().toString().trim();
                String price = priceText.getText().toString().trim();
                //形状
                String shape = shapeText.getText().toString().trim();
                //镶嵌
                String inset = insetText.getText().toString().trim();

                /**
                 * 2 把条件赋值
                 */


                // 通过 json的封装筛选后的条件

                JSONObject object = new JSONObject();
                try {

                    // Labels still reading the no-limit string become empty, which leaves that
                    // filter open. Style goes into the JSON as shown, without this mapping.
                    size = noLimitToEmpty(size);
                    type = noLimitToEmpty(type);
                    color = noLimitToEmpty(color);
                    price = noLimitToEmpty(price);

                    shape = noLimitToEmpty(shape);
                    inset = noLimitToEmpty(inset);

                    object.put("category", style);
                    // The type row's value goes under the key seed; the other keys match their
                    // rows.
                    object.put("size", size);
                    object.put("seed", type);
                    object.put("color", color);
                    object.put("price", price);

                    object.put("shape", shape);
                    object.put("inset", inset);


                } catch (JSONException e) {
                }

                // 加bundle封装要传递的数据
                Bundle data = new Bundle();
                Log.e("---------------", object.toString());
                // The whole filter travels as one JSON string under searchKey.
                data.putString("searchKey", object.toString());
                // 跳转到商品界面
                Navigator.openShopTab(getActivity(), data);

                //添加友盟统计
                MobclickAgent.onEvent(getActivity(), "search_submit");

                break;
            default:
                break;
        }

    }

    /**
     * value=无限制则返回空字符串
     *
     * @param value 传入赋值的参数
     * @return
     */
    private String noLimitToEmpty(String value) {
        // Compares with the same no-limit resource the rows are reset to, so the check matches
        // what the form shows in the current locale.
        return getString(R.string.label_no_limit).equals(value) ? "" : value;
    }

    /**
     * 调用选择 条件的接口
     *
     * @param data 选项的条件
     * @param view 选中后的view
     */
    private void showOptions(String[] data, TextView view) {

        // The row's current label is passed as the preselected tag. FindTabTextSetter writes the
        // choice back into the same TextView.
        String target = view.getText().toString().trim();
        TagPickerDialog.showTagPicker(getContext(), data, target, new FindTabTextSetter(this, view));
    }

    /**
     * Prepares an option row for a newly chosen condition: a row without options is hidden, any
     * other row is shown again with its label back on "no limit".
     *
     * @param options the condition's options for this row
     * @param row     the row
     * @param label   the row's label
     */
    static void resetOptionRow(String[] options, View row, TextView label) {
        label.setText(R.string.label_no_limit);
        // A null array and a zero-length array are treated alike and both hide the row.
        row.setVisibility(options == null || options.length == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 当界面显示时
     */
    @Override
    public void onResume() {
        super.onResume();
        //添加友盟统计
        MobclickAgent.onEvent(getContext(), "search_page");

    }

}
