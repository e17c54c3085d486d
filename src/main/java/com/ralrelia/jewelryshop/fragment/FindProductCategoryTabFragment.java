/*
 * Category grid for product search. Eight clickable rows map to indexes 0 to 7 of the
 * prod_cate_keys string array, which is read in createFragmentContent. A click builds a JSON
 * search key holding the full category string and derives a tab label from that string. It then
 * opens the shop tab through Navigator and logs a search_submit event. categories is filled only
 * when the view is created, so openCategory relies on createFragmentContent having run.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选商品时，一般界面
 */

public class FindProductCategoryTabFragment extends BaseFragment implements View.OnClickListener {
    public static String tabKey = "find";

    /**
     * 产品分类的名字 String[]数组
     */
    private String[] categories;

    /**
     * @return false
     */
    @Override
    protected final boolean isBackEnabled() {
        return false;
    }

    /**
     * 有头部显示
     *
     * @return true
     */
    @Override
    protected final boolean isHeaderVisible() {
        return true;
    }

    /**
     * 标题通过读取字符串 R.string.tab_text_find
     */
    @Override
    protected final String getTitle() {
        return getString(R.string.tab_text_find);
    }

    /**
     * 子标题为自己标记的 tabKey,此处为 find
     *
     * @return find
     */
    @Override
    public final String getSubtitle() {
        return tabKey;
    }

    /**
     * 创建内容的方法
     */
    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View triggerView = inflater.inflate(R.layout.layout_tab_find_product_category, container, false);
        triggerView.findViewById(R.id.rlay_tab_prod_cate_1).setOnClickListener(this);
        triggerView.findViewById(R.id.rlay_tab_prod_cate_2).setOnClickListener(this);
        triggerView.findViewById(R.id.rlay_tab_prod_cate_3).setOnClickListener(this);
        triggerView.findViewById(R.id.rlay_tab_prod_cate_4).setOnClickListener(this);
        triggerView.findViewById(R.id.rlay_tab_prod_cate_5).setOnClickListener(this);
        triggerView.findViewById(R.id.rlay_tab_prod_cate_6).setOnClickListener(this);
        triggerView.findViewById(R.id.rlay_tab_prod_cate_7).setOnClickListener(this);
        triggerView.findViewById(R.id.rlay_tab_prod_cate_8).setOnClickListener(this);
        // The array must hold at least eight entries, since onClick passes indexes up to 7 to
        // openCategory.
        categories = getResources().getStringArray(R.array.prod_cate_keys);
        return triggerView;
    }


    /**
     * 根据指定的type类型跳转到对应的搜索界面
     *
     * @param type 类型 0-7
     */
    private void openCategory(int type) {

        JSONObject object = new JSONObject();
        String category = categories[type];
        try {
            // The search key keeps the whole category string, before the trimming below.
            object.put("category", category);
        } catch (JSONException e) {
        }
        if (!TextUtils.isEmpty(category)) {
            /**
             *给 category重新赋值，只保留第一个"-"之后的部分
             */
            category = category.substring(category.indexOf("-") + 1, category.length());
        }
        /**
         * 传递跳转到商品列表需要的数据
         */
        Bundle data = new Bundle();
        // type carries the clicked index, 0 to 7, alongside the JSON key.
        data.putInt("type", type);
        data.putString("searchKey", object.toString());
        if (!TextUtils.isEmpty(category)) {
            // Set only when the trimmed name is not empty. The value 其他 is replaced by the
            // prod_cate_ch_8 string, and any other name is used as it is.
            data.putString("tab", category.equals("其他") ? getString(R.string.prod_cate_ch_8) : category);
        }
        // 打开商品显示界面
        Navigator.openShopTab(getActivity(), data);

        //添加友盟统计
        MobclickAgent.onEvent(getActivity(), "search_submit");

    }

    /**
     * 根据不同的点击跳转到不同的搜索界面
     *
     * @param v 传入的view
     */
    @Override
    public void onClick(View v) {
        // Each row id maps to a fixed index; ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.rlay_tab_prod_cate_1:
                openCategory(0);
                break;
            case R.id.rlay_tab_prod_cate_2:
                openCategory(1);
                break;
            case R.id.rlay_tab_prod_cate_3:
                openCategory(2);
                break;
            case R.id.rlay_tab_prod_cate_4:
                openCategory(3);
                break;
            case R.id.rlay_tab_prod_cate_5:
                openCategory(4);
                break;
            case R.id.rlay_tab_prod_cate_6:
                openCategory(5);
                break;
            case R.id.rlay_tab_prod_cate_7:
                openCategory(6);
                break;
            case R.id.rlay_tab_prod_cate_8:
                openCategory(7);
                break;

            default:
                break;
        }

    }
}
