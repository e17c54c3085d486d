/*
 * On click, opens the shop tab with a JSON search key built from the row's category and style,
 * then logs a search_submit analytics event.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

final class CategorySearchClickListener implements View.OnClickListener {
    final CategoryItem categoryItem;
    final int position;
    final LayoutInflater inflater;

    CategorySearchClickListener(CategoryItem categoryItem, int position,
            LayoutInflater inflater) {
        this.categoryItem = categoryItem;
        this.position = position;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View view) {
        JSONObject json = new JSONObject();
        // Joins the two parts with a hyphen: cateName Necklace and style Gold give
        // {"category":"Necklace-Gold"}.
        String style = String.format("%s-%s",
                categoryItem.searchCondition.cateName,
                categoryItem.searchCondition.style);
        // A JSONException is ignored here, and the bundle then carries whatever json holds at that
        // point.
        try {
            json.put("category", style);
        } catch (JSONException e) {
        }
        String tab = categoryItem.searchCondition.style;
        Bundle bundle = new Bundle();
        // The row's position travels as the type int.
        bundle.putInt("type", position);
        bundle.putString("searchKey", json.toString());
        Context context = inflater.getContext();
        // tab is added only for a non-empty style, and the one special literal is swapped for a
        // localized string resource before it is passed on.
        if (!TextUtils.isEmpty(tab)) {
            if (tab.equals("其他")) {
                tab = context.getString(R.string.prod_cate_ch_8);
            }
            bundle.putString("tab", tab);
        }
        Navigator.openShopTab(context, bundle);
        MobclickAgent.onEvent(context, "search_submit");
    }
}
