/*
 * Fragment pager with one page per MainTab. For each tab it reuses a fragment the FragmentManager
 * already holds or creates one, links it back to this adapter and its tab, and stores it at the
 * tab's index in the fragments array. Titles come from each tab's string resource.
 */
package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.ralrelia.jewelryshop.fragment.MainTabFragment;
import com.ralrelia.jewelryshop.model.MainTab;

import java.util.List;

public final class MainTabPagerAdapter extends TabPagerAdapter {
	public MainTabPagerAdapter(FragmentManager fm, Context context, ViewPager cacheView) {
		// The application context is kept, so titles do not hold a reference to the calling
		// activity.
		super(fm, MainTab.values().length, context.getApplicationContext(), cacheView);

		for (MainTab tab : MainTab.values()) {
			try {
				// 先从fragment管理器中查询
				List<Fragment> fragments = fm.getFragments();
				MainTabFragment f1 = null;
				if (fragments != null) {
					for (Fragment f : fragments) {
						if (f != null && f.getClass() == tab.clazz) {
							f1 = (MainTabFragment) f;
							break;
						}
					}
				}

				// 1.2 没有再新建
				if (f1 == null) {
					// Creation by reflection needs an accessible no-argument constructor on the
					// tab's class.
					f1 = tab.clazz.newInstance();
				}

				// 1.3 设置创建者
				f1.setTabAdapter(this);

				// 1.4 设置页面对象
				f1.setTab(tab);

				// 1.5 添加到缓存数组
				this.fragments[tab.tabIndex] = f1;
			} catch (InstantiationException e) {
				// When creation fails, the stack trace is printed and that tab's slot in the
				// fragments array is left as it was.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	// 获取Tab的数量
	public static int getTabCount() {
		return MainTab.values().length;
	}

	// 获取tab名称
	@Override
	public final CharSequence getPageTitle(int position) {
		MainTab tab = MainTab.fromTabIndex(position);
		int id = 0;
		if (tab != null)
			id = tab.resId;

		// An unknown position or a zero resource id gives an empty title.
		return id == 0 ? "" : context.getText(id);
	}

	@Override
	public final int getCount() {
		return MainTab.values().length;
	}

}
