/*
 * Shows the user's orders as tabbed pages, one per order status, with a back control handled by
 * OrderListBackListener. STATUS_TYPES and the titles array are passed together to
 * OrderPagerAdapter, and the tab strip is bound to the pager. An optional "type" extra then picks
 * the page that opens first.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.OrderPagerAdapter;

public class OrderListActivity extends BaseFragmentActivity {
    private OrderPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Index i pairs STATUS_TYPES[i] with titles[i] in initContent, so both arrays must keep the
     * same length and order; -1 sits under the "All" title.
     */
    private static final int[] STATUS_TYPES = new int[]{-1, 0, 2, 8, 1, 7};

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        this.setContentView(R.layout.layout_order_list_activity);
        ((TextView) this.findViewById(R.id.title)).setText(this.getString(R.string.label_all_order));
        LinearLayout backView = (LinearLayout) this.findViewById(R.id.ll_back);
        backView.setEnabled(true);
        backView.setOnClickListener(new OrderListBackListener(this));
        this.tabLayout = (TabLayout) this.findViewById(R.id.tabs);
        String[] titles = new String[]{this.getString(R.string.label_all), this.getString(R.string.label_unpaid), this.getString(R.string.label_paid), this.getString(R.string.label_finished), this.getString(R.string.label_canceled), this.getString(R.string.label_closed)};
        this.pagerAdapter = new OrderPagerAdapter(this.getSupportFragmentManager(), STATUS_TYPES, titles);
        this.viewPager = (ViewPager) this.findViewById(R.id.pager);
        this.viewPager.setAdapter(this.pagerAdapter);
        // With six statuses the tabs scroll rather than squeeze into fixed widths.
        if (STATUS_TYPES.length > 4) {
            this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        this.tabLayout.setupWithViewPager(this.viewPager);
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // "type" is a page index, not a status code: 2 opens the third tab (status 2,
                // "Paid"), and a missing value opens "All".
                int type = extras.getInt("type", 0);
                this.viewPager.setCurrentItem(type);
            }
        }
    }
}
