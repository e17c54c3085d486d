/*
 * Shows an adapter's item views as plain children of a LinearLayout, one child per item, in
 * adapter order. setAdapter does all the work in one pass. The click listener and footer count are
 * only stored and handed back by the getters.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {
    private BaseAdapter adapter;
    private View.OnClickListener onClickListener = null;
    private int footerViewsCount = 0;

    public LinearLayoutForListView(Context context) {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdapter getAdpater() {

        return adapter;

    }

    public int getFooterViewsCount() {

        return footerViewsCount;

    }

    public View.OnClickListener getOnclickListner() {

        return onClickListener;

    }

    /**
     * Children are added only when the adapter is set. Existing children are kept, and later
     * changes to the adapter's data do not show up. Each item view is built fresh with no
     * convertView and no parent, so no view is recycled.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        final int count = this.adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(this.adapter.getView(i, null, null), i);
        }
    }

    public void setOnclickLinstener(View.OnClickListener onclickLinstener) {
        this.onClickListener = onclickLinstener;
    }

}
