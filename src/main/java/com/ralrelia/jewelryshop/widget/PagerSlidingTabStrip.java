/*
 * Builds one tab view per page of a ViewPager's adapter inside a horizontal LinearLayout and draws
 * an underline under the current tab, sliding it toward the next tab as the pager scrolls.
 * setViewPager must come first, since notifyDataSetChanged reads the pager's adapter to rebuild
 * every tab. The strip does not register itself on the pager. Its page callbacks update the
 * underline position and the selected text colour, and when scrolling stops they adjust the
 * strip's scroll offset. Each tab gets a click listener, a double-tap gesture detector and weight
 * 1, so all tabs share the width.
 */
package com.ralrelia.jewelryshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.easemob.model.Reminder;

/**
 * A row of tabs, one per page of a ViewPager, with an underline under the current tab. The owner
 * forwards the pager's page events to onPageScrolled/onPageSelected/onPageScrollStateChanged.
 * A tap on a tab selects its page (or reports a reselect), a double tap is reported to the
 * double-tap listener, and each tab can show a reminder badge with a count.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /** Told when the tab of the page already shown is tapped. */
    public interface TabClickListener {
        void onTabReselected(int position);
    }

    /** Told when a tab is double tapped. */
    public interface TabScrollListener {
        void onTabScrolled(int position);
    }

    /**
     * Supplies custom tab views: when b() answers true every tab is inflated from the layout a(),
     * whose R.id.tab_text shows the title and R.id.unread_msg_number the reminder badge.
     */
    public static abstract class a_2 {
        public abstract int a();

        public abstract boolean b();
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until setViewPager; notifyDataSetChanged needs it set.
     */
    ViewPager pager;
    TabClickListener tabReselectedListener;
    TabScrollListener tabDoubleTapListener;
    private a_2 customTabListener;
    /**
     * Page index last reported by onPageScrolled; together with currentPositionOffset it places
     * the underline.
     */
    int currentPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition's tab to the next tab.
     */
    private float currentPositionOffset;
    private int tabCount;
    private int indicatorHeight;
    private int indicatorColor = 0xFFD32F2F;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFFD32F2F;
    private int tabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the weighted tabs stretch across the whole width when their content would not fill
        // it.
        setFillViewport(true);
        // The strip is a ViewGroup, so without this onDraw, which paints the underline, would be
        // skipped.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A 2dp underline and 12dp side padding per tab, converted to pixels.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        // An adapter is required because the tab count and the titles come from it.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.pager = pager;
        notifyDataSetChanged();
    }

    public void setOnTabClickListener(TabClickListener listener) {
        this.tabReselectedListener = listener;
    }

    public void setOnTabDoubleTapListener(TabScrollListener listener) {
        this.tabDoubleTapListener = listener;
    }

    public void setOnCustomTabListener(a_2 listener) {
        this.customTabListener = listener;
        // With no pager bound there is nothing to rebuild yet; the provider is used at the next
        // notifyDataSetChanged.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        // Recolours the tabs at once, treating currentPosition as the selected tab.
        setChooseTabViewTextColor(currentPosition);
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        setChooseTabViewTextColor(currentPosition);
    }

    public int getTabCount() {
        return tabCount;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The view of tab i, or null. */
    public View getTabView(int position) {
        // getChildAt gives null for an index outside the tabs.
        return tabsContainer.getChildAt(position);
    }

    public void notifyDataSetChanged() {
        // Rebuilds from scratch, dropping the old tabs with their listeners and reading tabCount
        // again, so it must be called after the adapter's page count or titles change.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            View tab;
            // The custom layout is used only when a provider is set and its b() answers true;
            // otherwise a centred single-line TextView holds the title.
            if (customTabListener != null && customTabListener.b()) {
                tab = inflater.inflate(customTabListener.a(), tabsContainer, false);
                TextView text = (TextView) tab.findViewById(R.id.tab_text);
                // A custom layout without R.id.tab_text keeps its own content and gets no title.
                if (text != null) {
                    text.setText(title);
                }
            } else {
                TextView text = new TextView(getContext());
                text.setText(title);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                tab = text;
            }
            addTab(i, tab);
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
    }

    private void addTab(int position, View tab) {
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Each tab's listeners capture its index when they are created, so tabs must be rebuilt
        // when pages are added or reordered.
        tab.setOnClickListener(new TabStripClickListener(this, position));
        // The detector, fed by TabTouchListener, drives a TabDoubleTapListener bound to this tab's
        // index.
        GestureDetector detector = new GestureDetector(getContext(), new TabDoubleTapListener(this, position));
        tab.setOnTouchListener(new TabTouchListener(this, detector));
        // Width 0 with weight 1 splits the strip evenly: four tabs on a 400px strip get 100px
        // each.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private static TextView findTabText(View tab) {
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        // A plain tab is the TextView itself; in a custom tab the code looks for R.id.tab_text,
        // which gives null when it is missing.
        return tab == null ? null : (TextView) tab.findViewById(R.id.tab_text);
    }

    /**
     * Gives the tab at position the selected text colour and every other tab the normal one.
     */
    public void setChooseTabViewTextColor(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView text = findTabText(tabsContainer.getChildAt(i));
            if (text != null) {
                // Tabs without a text view are skipped; setSelected also lets selector drawables
                // or colour lists show the chosen state.
                text.setTextColor(i == position ? selectedTextColor : textColor);
                text.setSelected(i == position);
            }
        }
    }

    /**
     * Shows the reminder's count on the badge of tab position while the reminder is visible (after
     * its refresh/update) with a count above 0; otherwise hides the badge.
     */
    public void setTabReminder(int position, Reminder reminder) {
        View tab = tabsContainer.getChildAt(position);
        // A missing tab or a null reminder leaves the badge unchanged.
        if (tab == null || reminder == null) {
            return;
        }
        View badge = tab.findViewById(R.id.unread_msg_number);
        // Plain TextView tabs have no badge view, so only custom layouts can show reminders.
        if (badge == null) {
            return;
        }
        int count = reminder.getCount();
        if (reminder.isVisible() && count > 0) {
            // Counts above 99 are capped in the text: 150 shows as "99+", 7 as "7".
            if (badge instanceof TextView) {
                ((TextView) badge).setText(count > 99 ? "99+" : String.valueOf(count));
            }
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the strip so that the tab at position is at its left edge (as far as it can go).
     */
    static void scrollToTab(PagerSlidingTabStrip strip, int position) {
        // With no tabs there is nothing to scroll to.
        if (strip.tabCount == 0) {
            return;
        }
        View tab = strip.tabsContainer.getChildAt(position);
        if (tab != null) {
            // HorizontalScrollView clamps the offset, so near the end the strip scrolls only until
            // its content reaches the right edge.
            strip.scrollTo(tab.getLeft(), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout preview in edit mode draws no underline.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0f && nextTab != null) {
            // Blends the edges of the two tabs linearly. With the current tab at 0–100px, the next
            // at 100–200px and an offset of 0.25, the underline spans 25 to 125px.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        indicatorPaint.setColor(indicatorColor);
        // The bar sits at the bottom edge and is indicatorHeight pixels tall.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The owner forwards these calls while the pager scrolls; the redraw moves the underline.
        currentPosition = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the text colours follow the selection here; the underline moves with
        // onPageScrolled.
        setChooseTabViewTextColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
            // Once the pager is idle, the strip scrolls the selected tab toward its left edge.
            scrollToTab(this, pager.getCurrentItem());
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only the position is restored; the scroll offset is not saved.
        currentPosition = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.currentPosition = currentPosition;
        return savedState;
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new PagerSlidingTabStripStateCreator();
        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read in the same order in which writeToParcel writes it.
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
