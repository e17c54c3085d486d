/*
 * Handles the category-list reply. On code 200 it parses the data array into Category objects,
 * sets each one's fname to the class name of TwinsProductFragment, and hands the list to
 * onCategories. Non-200 codes go to onError with msg or the parse-error text. Any exception, such
 * as a missing data array, is printed and reported as a parse error.
 */
package com.ralrelia.jewelryshop.api;

import android.text.TextUtils;

import com.ralrelia.jewelryshop.fragment.TwinsProductFragment;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.model.Category;

import java.util.List;

import org.json.JSONObject;

/**
 * PromotionApi.fetchCategories passes the same listener both as the base error callback and as the
 * result listener.
 */
final class CategoryListHandler extends HttpUtils.JsonCallback {
    final PromotionApi api;
    final PromotionApi.CategoryListener listener;

    CategoryListHandler(PromotionApi jewellerApi, HttpUtils.ErrorCallback errorCallback, PromotionApi.CategoryListener listener) {
        super(errorCallback);
        this.api = jewellerApi;
        this.listener = listener;
    }

    @Override
    public final void onRawResponse(String str) {
        super.onRawResponse(str);
        try {
            JSONObject json = new JSONObject(str);
            String code = json.optString("code");
            if (TextUtils.isEmpty(code) || Integer.parseInt(code) != 200) {
                if (!json.isNull("msg")) {
                    this.listener.onError(json.optString("msg"));
                    return;
                } else {
                    this.listener.onError(HttpUtils.getDataParseError());
                    return;
                }
            }
            // getJSONArray throws when data is missing or is not an array, so such a reply goes to
            // the catch instead of delivering a list.
            List categoryList = JsonUtil.fromJsonArray(json.getJSONArray("data").toString(), Category.class);
            // The null and size checks let a null or empty list pass to onCategories without any
            // fname being set.
            if (categoryList != null && categoryList.size() > 0) {
                for (int i = 0; i < categoryList.size(); i++) {
                    ((Category) categoryList.get(i)).fname = TwinsProductFragment.class.getName();
                }
            }
            this.listener.onCategories(categoryList);
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError(HttpUtils.getDataParseError());
        }
    }
}
