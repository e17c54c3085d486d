/*
 * Main screen holding a tab strip and a ViewPager of main tabs served by MainTabPagerAdapter.
 * Page-change events are forwarded to the tab strip, and the visible tab is refreshed through
 * selectPage once the pager is idle. Reminder badges come from EventBus events and from the unread
 * chat count read in onResume. Each badge is placed on the tab that MainTab.fromReminderId
 * returns. The right header image switches to the active icon on one event. onDataRefresh sets it
 * back to normal and opens SearchRecordFragment.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.adapter.DepthPageTransformer;
import com.ralrelia.jewelryshop.adapter.MainTabPagerAdapter;
import com.ralrelia.jewelryshop.easemob.model.Reminder;
import com.ralrelia.jewelryshop.easemob.utils.ChatUtils;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.MainTab;
import com.ralrelia.jewelryshop.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页：tabs + ViewPager。
 * 
 */
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

	/**
	 * The <code>PagerSlidingTabStrip</code> that contains the tabs.
	 */
	private PagerSlidingTabStrip tabStrip;

	/**
	 * The <code>{@link ViewPager}</code> to switch between tabs.
	 */
	private ViewPager pager;

	/**
	 * The 适配器 for the <code>ViewPager</code>.
	 */
	private MainTabPagerAdapter pagerAdapter;

	/**
	 * 当前的滚动状态
	 */
	private int currentPosition;

	/**
	 * 在提醒编号对应的选项卡上显示提醒
	 * 
	 * @param reminder
	 */
	private void showReminder(Reminder reminder) {
		// Reminder ids with no matching tab give null and are ignored.
		MainTab tab = MainTab.fromReminderId(reminder.getReminderId());
		if (tab != null) {
			tabStrip.setTabReminder(tab.tabIndex, reminder);
		}
	}


	@Override
	protected final String getTitle() {
		return getString(R.string.tab_text_consultant);
	}


	@Override
	protected final boolean isBackEnabled() {
		return false;
	}

	/**
	 * 刷新当前页
	 */
	private void refreshCurrentTab() {
		/**
		 * 1. 检查是否处于静止状态
		 * 
		 * 2. 刷新当前选项卡数据
		 */
		if (currentPosition == 0) {
			// currentPosition holds the pager scroll state, and 0 is ViewPager.SCROLL_STATE_IDLE,
			// so a refresh happens only when scrolling has stopped. A page selected mid-swipe is
			// refreshed later, when onPageScrollStateChanged reports idle.
			pagerAdapter.selectPage(pager.getCurrentItem());
		}
	}

	private View rootView;

	@Override
	public final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and cached. Later calls detach it from its old parent so the new
		// container can add it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_tab_home, container, false);
			tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabStrip);
			pager = (ViewPager) rootView.findViewById(R.id.main_tab_pager);
			pagerAdapter = new MainTabPagerAdapter(getFragmentManager(), getActivity(), pager);
			// Keeping as many offscreen pages as there are tabs leaves every tab page alive, so
			// switching tabs does not rebuild them.
			pager.setOffscreenPageLimit(MainTabPagerAdapter.getTabCount());
			pager.setPageTransformer(true, new DepthPageTransformer());
			pager.setAdapter(pagerAdapter);
			pager.setOnPageChangeListener(this);
			tabStrip.setOnCustomTabListener(new HomeCustomTabListener(this));
			tabStrip.setViewPager(pager);
			// The adapter also handles tab clicks and double taps.
			tabStrip.setOnTabClickListener(pagerAdapter);
			tabStrip.setOnTabDoubleTapListener(pagerAdapter);
		} else {
			ViewGroup p = (ViewGroup) rootView.getParent();
			p.removeView(rootView);
		}
		return rootView;
	}

	@Override
	protected final void onDataRefresh() {
		setRightImage(R.mipmap.ic_msg_alert_normal);
		CommonFragmentActivity.start(getActivity(), SearchRecordFragment.class.getName(), null);
	}

	@Override
	public final boolean finishActivity() {
		return false;
	}

	@Override
	protected final boolean hasStatusBarPadding() {
		return true;
	}

	@Override
	protected final boolean hasRightImage() {
		return true;
	}

	@Override
	protected final int getRightImageResId() {
		return R.mipmap.ic_msg_alert_normal;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events reach the fragment for its
		// whole life, even while its view is gone.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEvent(ValueIndexPair pair) {
		if (pair != null) {
			// Index 12 carries a Reminder in value, and index 2 only switches the right image to
			// the active icon. Other indexes are ignored.
			if (pair.index == 12) {
				Reminder reminder = (Reminder) pair.value;
				if (reminder != null)
					showReminder(reminder);
			} else if (pair.index == 2) {
				setRightImage(R.mipmap.ic_msg_alert_actived);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		tabStrip.onPageScrollStateChanged(arg0);
		// The state is stored before refreshCurrentTab reads it.
		currentPosition = arg0;
		pager.getCurrentItem();
		refreshCurrentTab();

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		tabStrip.onPageScrolled(arg0, arg1, arg2);
		pagerAdapter.onTabScrolled(arg0);
	}

	@Override
	public void onPageSelected(int arg0) {
		tabStrip.onPageSelected(arg0);
		refreshCurrentTab();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 未读消息数
		int count = ChatUtils.getUnreadCount();
		Reminder reminder = new Reminder(1);
		reminder.setCount(count);
		reminder.refresh();
		showReminder(reminder);
	}

}
