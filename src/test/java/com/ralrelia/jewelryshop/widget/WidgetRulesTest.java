/*
 * Robolectric checks of the shop's custom views. Each test builds a bare Activity, puts the view
 * in a sized layout, then drives it with main-looper idles and synthetic touches from touch and
 * drag. The tab strip is tied to a ViewPager filled by TitledPages and checked for selection and
 * reminder badges; the range bar for clamping, ordering and listener calls during a drag; the
 * pull-to-refresh list for which listener method a pull reaches and which empty view it shows.
 */
package com.ralrelia.jewelryshop.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.easemob.model.Reminder;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The shop's own views: the tab strip, the price range bar and the pull-to-refresh list. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    @Test
    public void tabStripFollowsThePagerAndShowsReminderBadges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new TitledPages("Shop", "Market", "Me"));
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fixed heights give the strip and pager a real size once laid out.
        root.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        activity.setContentView(root);
        // As HomeFragment does: the app's tab layout, and the pager's page events go to the strip.
        strip.setOnCustomTabListener(new PagerSlidingTabStrip.a_2() {
            @Override
            public int a() {
                return R.layout.tab_layout_main;
            }

            @Override
            public boolean b() {
                return true;
            }
        });
        strip.setViewPager(pager);
        // Page changes reach the strip only through this listener; the selection checks after
        // setCurrentItem rely on it.
        pager.addOnPageChangeListener(strip);
        // Lets layout and posted work finish so the tabs exist; the first tab starts selected.
        idle();
        assertTrue(tabText(strip, 0).isSelected());

        // Moving to page 2 must take the selected state off tab 0 and put it on tab 2, whose text
        // is the third title.
        pager.setCurrentItem(2);
        idle();
        assertFalse(tabText(strip, 0).isSelected());
        assertTrue(tabText(strip, 2).isSelected());
        assertEquals("Me", tabText(strip, 2).getText().toString());

        // Each count change is followed by refresh before the reminder goes to the strip: a count
        // of 5 shows a visible badge reading "5", and 0 hides it with GONE.
        Reminder reminder = new Reminder(1);
        reminder.setCount(5);
        reminder.refresh();
        strip.setTabReminder(1, reminder);
        TextView badge = (TextView) strip.getTabView(1).findViewById(R.id.unread_msg_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        reminder.setCount(0);
        reminder.refresh();
        strip.setTabReminder(1, reminder);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void headerActionTextHandsItsClickToTheHeadActionListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionTextView action = new ActionTextView(activity);
        View[] clicked = new View[1];
        action.setOnHeadActionListener(view -> clicked[0] = view);
        // performClick hands the ActionTextView itself to the head action listener.
        action.performClick();
        assertSame(action, clicked[0]);
    }

    @Test
    public void rangeBarClampsAndReportsAnOrderedRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RangeSeekBar bar = new RangeSeekBar(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(bar, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // Lays the bar out first so it has its 300-pixel width before values are set and touches
        // sent.
        idle();
        bar.setRangeValues(0, 52000);

        // Out-of-range values clamp to the range: -500 becomes 0 and 60000 becomes 52000.
        bar.setSelectedMinValue(-500);
        bar.setSelectedMaxValue(60000);
        assertEquals(0, bar.getSelectedMinValue());
        assertEquals(52000, bar.getSelectedMaxValue());
        // A min above the max is held at the max: with max 20000, asking for min 30000 leaves min
        // at 20000.
        bar.setSelectedMaxValue(20000);
        bar.setSelectedMinValue(30000);
        assertEquals(20000, bar.getSelectedMinValue());

        // Drag the min thumb from the left end past the max thumb.
        bar.setSelectedMinValue(0);
        List<int[]> heard = new ArrayList<>();
        bar.setOnRangeSeekBarChangeListener((min, max) -> heard.add(new int[]{(Integer) min, (Integer) max}));
        // Ten density-independent pixels; x = radius is where the test expects the min thumb, at
        // value 0, to sit.
        float radius = 10 * activity.getResources().getDisplayMetrics().density;
        float y = bar.getHeight() / 2f;
        // The down must land on the thumb for the bar to claim the gesture.
        assertTrue(touch(bar, MotionEvent.ACTION_DOWN, radius, y));
        touch(bar, MotionEvent.ACTION_MOVE, radius + 30, y);
        // Lifting at the far right would mean 52000, but the min is held at the max of 20000.
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() - radius, y);

        // One report for the move and one for the up: first an ordered pair with min just above 0,
        // then both at 20000.
        assertEquals(2, heard.size());
        assertTrue(heard.get(0)[0] > 0 && heard.get(0)[0] < heard.get(0)[1]);
        assertEquals(20000, heard.get(1)[0]);
        assertEquals(20000, heard.get(1)[1]);
    }

    @Test
    public void pullingCallsRefreshOrLoadMoreAndErrorViewSwaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // BOTH lets one list be pulled down to refresh and pulled up to load more.
        PullToRefreshListView list = new PullToRefreshListView(activity, PullToRefreshBase.Mode.BOTH);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(300, 800));
        activity.setContentView(root);
        idle();
        List<String> calls = new ArrayList<>();
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<android.widget.ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<android.widget.ListView> view) {
                calls.add("refresh");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<android.widget.ListView> view) {
                calls.add("more");
            }
        });

        // Down at y 50 and dragged to 700 is a 650-pixel pull down, which reaches
        // onPullDownToRefresh and leaves the list refreshing until onRefreshComplete and an idle.
        drag(list, 50, 90, 110, 700);
        assertEquals("[refresh]", calls.toString());
        assertTrue(list.isRefreshing());
        list.onRefreshComplete();
        idle();
        assertFalse(list.isRefreshing());

        // The reverse drag from 700 up to 50 pulls up; the adapter is empty, so the list is also
        // at its bottom end and this reaches onPullUpToRefresh.
        drag(list, 700, 660, 640, 50);
        assertEquals("[refresh, more]", calls.toString());
        list.onRefreshComplete();
        idle();

        View empty = new TextView(activity);
        View error = new TextView(activity);
        list.setEmptyView(empty);
        list.setNetworkErrorEmptyView(error);
        // The inner ListView shows the plain empty view until the network-error flag is set, and
        // gets it back when the flag is cleared.
        assertSame(empty, list.getRefreshableView().getEmptyView());
        list.setShowNetworkErrorEmptyView(true);
        assertSame(error, list.getRefreshableView().getEmptyView());
        list.setShowNetworkErrorEmptyView(false);
        assertSame(empty, list.getRefreshableView().getEmptyView());
    }

    /** A finger put down at the first y, moved through the others and lifted at the last. */
    private static void drag(View view, float... ys) {
        // x stays at 100, inside the 300-pixel-wide list; only y changes.
        touch(view, MotionEvent.ACTION_DOWN, 100, ys[0]);
        for (int i = 1; i < ys.length; i++) {
            touch(view, MotionEvent.ACTION_MOVE, 100, ys[i]);
        }
        touch(view, MotionEvent.ACTION_UP, 100, ys[ys.length - 1]);
        // Idles after the up so work the view posts on release runs before the caller checks.
        idle();
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        // Recycled once dispatched; the event is not kept.
        event.recycle();
        return handled;
    }

    private static TextView tabText(PagerSlidingTabStrip strip, int position) {
        return (TextView) strip.getTabView(position).findViewById(R.id.tab_text);
    }

    private static void idle() {
        // Runs every task due now on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pages that show nothing but their titles. */
    private static final class TitledPages extends PagerAdapter {
        private final String[] titles;

        TitledPages(String... titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a TextView added to the container and returned as its own key, which
            // isViewFromObject compares by identity and destroyItem removes.
            TextView page = new TextView(container.getContext());
            page.setText(titles[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
