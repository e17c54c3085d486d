package com.ralrelia.jewelryshop.model;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.fragment.ConsultantTabFragment;
import com.ralrelia.jewelryshop.fragment.MainTabFragment;

/**
 * The tabs of the home pager: position, title, the reminder shown on the tab (see ReminderId) and
 * the fragment that fills it.
 */
public enum MainTab {
    CONSULTANT(0, R.string.tab_text_consultant, ReminderId.CONTACT, ConsultantTabFragment.class);

    public final int tabIndex;
    public final int resId;
    public final int reminderId;
    public final Class<? extends MainTabFragment> clazz;

    MainTab(int tabIndex, int resId, int reminderId, Class<? extends MainTabFragment> clazz) {
        this.tabIndex = tabIndex;
        this.resId = resId;
        this.reminderId = reminderId;
        this.clazz = clazz;
    }

    /** The tab at a pager position, or null. */
    public static MainTab fromTabIndex(int tabIndex) {
        for (MainTab tab : values()) {
            if (tab.tabIndex == tabIndex) {
                return tab;
            }
        }
        return null;
    }

    /** The tab that shows a reminder, or null. */
    public static MainTab fromReminderId(int reminderId) {
        if (reminderId == ReminderId.INVALID) {
            return null;
        }
        for (MainTab tab : values()) {
            if (tab.reminderId == reminderId) {
                return tab;
            }
        }
        return null;
    }
}
