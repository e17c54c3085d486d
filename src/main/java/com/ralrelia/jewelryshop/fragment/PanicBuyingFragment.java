/*
 * Shows the daily rush-buy promotions as pages of a ViewPager with one tab each. After the
 * promotions of the requested type arrive, setupPager builds the pager and tabs. Each tab's label
 * is driven by a timer aimed at its next start or end, and a promotion that has already ended is
 * removed from both the tabs and the list. All timers are kept in countDownTimers and cancelled in
 * onDestroy.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.PromotionPagerAdapter;
import com.ralrelia.jewelryshop.api.PromotionApi;
import com.ralrelia.jewelryshop.model.PromotionItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PanicBuyingFragment extends MainTabFragment  implements PromotionApi.PromotionsListener {
    private PromotionPagerAdapter panicPagerAdapter;
    ViewPager viewPager;
    private TabLayout fixedTabLayout;
    private TabLayout scrollableTabLayout;

    /**
     * Shared by the pager adapter and the tabs; a tab's position is its index in this list, so
     * removals must happen in both.
     */
    private List<PromotionItem> promotionItems;

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_panic_buying, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        fixedTabLayout = (TabLayout) rootView.findViewById(R.id.fixed_tab);
        scrollableTabLayout = (TabLayout) rootView.findViewById(R.id.scrollable_tab);
        return rootView;
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_everyday_panic_buying);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Promotions are fetched only when arguments carry a type; without arguments the fragment
        // stays empty.
        Bundle bundle = getArguments();
        if(bundle != null){
            int type = bundle.getInt("type");
            new PromotionApi().fetchDailyRushBuy(type, this);
        }
    }

    @Override
    public void onDestroy() {
        // Every created timer is held, and all are cancelled here so none can fire after destroy.
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers.clear();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Removes the tab and its promotion at the same index and then refreshes the adapter. It works
     * on whichever tab layout is in use, found as the fixed one when it has tabs.
     */
    protected final void removePromotion(int position){
        try{
            TabLayout tabLayout = fixedTabLayout.getTabCount() > 0 ? fixedTabLayout : scrollableTabLayout;
            tabLayout.removeTabAt(position);
            promotionItems.remove(position);
            panicPagerAdapter.notifyDataSetChanged();
        }catch(Exception e){

        }
    }

    /**
     * Re-binds one tab's labels from its promotion. Because bindTabItem checks the state, this
     * does not start a second timer for the same phase.
     */
    protected final void refreshTabTitle(TabLayout.Tab tab) {
        try {
            View customView = tab.getCustomView();
            TextView startTimeText = (TextView) customView.findViewById(R.id.tv_title);
            TextView tipsText = (TextView) customView.findViewById(R.id.tv_subtitle);
            int position = tab.getPosition();
            PromotionItem item = promotionItems.get(position);
            bindTabItem(startTimeText, tipsText, item, position);
        } catch (Exception e) {
        }
    }

    /**
     * Holds the most recently started timer; every started timer is also in countDownTimers.
     */
    protected CountDownTimer countDownTimer;

    private final List<CountDownTimer> countDownTimers = new ArrayList<CountDownTimer>();

    private void setupTabs(TabLayout tabLayout){
        tabLayout.setupWithViewPager(viewPager);

        // bindTabItem may remove an ended promotion, shrinking the list. The index then steps back
        // so the item that moved into this slot is bound too. Example: with 3 items where item 0
        // has ended, it is removed and i is 0 again for the former item 1.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item, null);
            TextView startTimeText = (TextView) customView.findViewById(R.id.tv_title);
            TextView tipsText = (TextView) customView.findViewById(R.id.tv_subtitle);

            PromotionItem item = promotionItems.get(i);
            int count = promotionItems.size();
            bindTabItem(startTimeText, tipsText, item,i);
            if (promotionItems.size() < count) {
                i--;
                continue;
            }
            tab.setCustomView(customView);
        }

        tabLayout.setOnTabSelectedListener(new PanicBuyingTabListener(this));

        // Opens on the latest promotion that has started. Example: starts at 10:00, 12:00 and
        // 14:00 with now 13:00 stop at index 2 and select 1. When none has started, the -1 falls
        // back to the last item, and when all have started the last item is kept.
        if(promotionItems != null && promotionItems.size() > 0){
            int position = promotionItems.size() - 1;
            for (int i = 0, count = promotionItems.size(); i < count; i++) {
                PromotionItem promotion = promotionItems.get(i);

                long serverTime = promotion.serverTime;
                long startTime = promotion.startTime;
                long now = serverTime + (SystemClock.elapsedRealtime() - promotion.lastElapsedRealtime);

                if (now < startTime) {
                    position = i - 1;
                    break;
                }
            }

            if (position < 0) {
                position = promotionItems.size() - 1;
            }
            viewPager.setCurrentItem(position);

            // Only the first fixed tab gets the rush-buy indicator background here.
            if (position == 0 && fixedTabLayout.getTabCount() > 0) {
                TabLayout.Tab tab = fixedTabLayout.getTabAt(position);
                setTabBackground(R.mipmap.bg_indicator_panic_buying, tab);
            }
        }
    }

    /**
     * Sets the tab's subtitle from where now lies against the start and end times, and starts a
     * timer to the next boundary. state 10 or 11 records which timer is running, so re-binding the
     * same phase starts no new one. An ended promotion is removed.
     */
    private void bindTabItem(TextView startTimeText, TextView tipsText, PromotionItem item, int position){
        if(item != null){
            long serverTime = item.serverTime;
            long startTime = item.startTime;
            long endTime = item.endTime;
            long now = serverTime + (SystemClock.elapsedRealtime() - item.lastElapsedRealtime);

            if (startTime > 0 && endTime > 0) {
                if(now < startTime){
                    tipsText.setText(BaseApplication.getInstance().getString(R.string.label_next_issue));

                    if(item.state != 10){
                        item.state = 10;
                        // Example: a start 5 minutes after now gives a 5-minute timer for this
                        // position.
                        countDownTimer = new PanicBuyingCountDownTimer(this, startTime - now,position);
                        countDownTimer.start();
                        countDownTimers.add(countDownTimer);
                    }
                }else if(now >= startTime && now < endTime){
                    tipsText.setText(BaseApplication.getInstance().getString(R.string.label_already_panic));
                    if(item.state != 11){
                        item.state = 11;
                        countDownTimer = new PanicBuyingSwitchTimer(this, endTime - now,position);
                        countDownTimer.start();
                        countDownTimers.add(countDownTimer);
                    }
                }else{
                    // finished
                    removePromotion(position);
                }
            }

            // The title is always the start time as hours and minutes, even when the times are not
            // positive.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            Date startDate = new Date(item.startTime);
            String timeText = dateFormat.format(startDate);
            startTimeText.setText(timeText);
        }
    }

    static void setTabBackground(int drawable, TabLayout.Tab tab) {
        try {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView startTimeText = (TextView) customView.findViewById(R.id.tv_title);
                TextView tipsText = (TextView) customView.findViewById(R.id.tv_subtitle);
                // A negative drawable clears the background and disables both texts; any other
                // value sets the drawable and enables them.
                if (drawable < 0) {
                    customView.setBackgroundResource(0);
                    startTimeText.setEnabled(false);
                    tipsText.setEnabled(false);
                } else {
                    customView.setBackgroundResource(drawable);
                    startTimeText.setEnabled(true);
                    tipsText.setEnabled(true);
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public final void onError(String error) {
        showMessageAsync(error);
    }

    @Override
    public final void onPromotions(List<PromotionItem> list) {
        // Stored before posting, so setupTabs and the timers read the same list the runnable
        // passes to setupPager.
        promotionItems = list;

        if (getActivity() != null) {
            getActivity().runOnUiThread(new PanicBuyingListRunnable(this, list));
        }
    }

    protected final void setupPager(List<PromotionItem> items){
        panicPagerAdapter = new PromotionPagerAdapter(getFragmentManager());

        panicPagerAdapter.setPromotions(items);
        viewPager.setAdapter(panicPagerAdapter);

        // More than 4 promotions use the scrollable tabs, so that 5 items scroll; up to 4 share
        // the fixed layout. The unused layout is hidden.
        if (items.size() > 4) {
            setupTabs(scrollableTabLayout);
            fixedTabLayout.setVisibility(View.GONE);
        } else {
            setupTabs(fixedTabLayout);
            scrollableTabLayout.setVisibility(View.GONE);
        }
    }
}
