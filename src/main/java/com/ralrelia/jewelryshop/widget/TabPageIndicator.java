/*
 * Keeps a row of tabs in step with a ViewPager. It makes itself the pager's page-change listener
 * and forwards every event to an optional second listener. setViewPager must be called first: it
 * checks the adapter, registers the listener and builds the tabs through notifyDataSetChanged, and
 * setCurrentItem throws until a pager is bound. selectedTabIndex is the state that carries the
 * selection across a rebuild of the tabs.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of text tabs, one per page; tapping a tab shows its page, and the tab of the
 * current page is selected.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
    /**
     * Sole child of the scroll view. It holds the TabView instances in page order, so a child's
     * position equals its page index.
     */
    private final LinearLayout tabLayout;
    /**
     * A single listener instance is shared by every tab that notifyDataSetChanged creates.
     */
    private final OnClickListener tabClickListener = new TabClickListener(this);
    ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedTabIndex;

    /** One tab; getIndex() is its page. */
    public class TabView extends TextView {
        private final int index;

        public TabView(Context context, int index) {
            super(context);
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so the tabs are not rebuilt.
        if (viewPager == view) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        // The indicator takes the pager's listener slot. Callers who want page events register
        // through this class's setOnPageChangeListener and get them forwarded.
        viewPager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Drops every tab and rebuilds them all from the adapter's current count and titles.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext(), i);
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setFocusable(true);
            tab.setOnClickListener(tabClickListener);
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Keeps the old selection where possible but clamps it to the last page. Selection 5 with
        // 3 pages gives min(5, 2) = 2. With 0 pages, max(0, -1) = 0, so the index is never
        // negative.
        setCurrentItem(Math.min(selectedTabIndex, Math.max(0, adapter.getCount() - 1)));
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedTabIndex = item;
        viewPager.setCurrentItem(item);
        // Only the tab at item is marked selected and every other tab is cleared. When item is
        // past the last tab, none is selected.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == item);
        }
        // Guards against an item with no tab, such as 0 when the adapter is empty.
        if (item < tabLayout.getChildCount()) {
            smoothScrollTo(tabLayout.getChildAt(item).getLeft(), 0);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the tabs before forwarding, so the outer listener sees the indicator already in
        // step.
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
