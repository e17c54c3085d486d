/*
 * Base for fragments used as pager tabs; the selection hooks and static tab methods have empty
 * bodies here, and setTabAdapter only stores the listener.
 */
package com.ralrelia.jewelryshop.fragment;

/**
 * Description: abstract base tab fragment
 */
public abstract class TabFragment extends BaseFragment {
    private TabListener tabListener;

    public void onPageSelected() {
    }

    public void onPageDeselected() {
    }

    public static void clearTabs() {
    }

    public static void restoreTabs() {
    }

    public static void resetTabs() {
    }

    public final void setTabAdapter(TabListener listener) {
        this.tabListener = listener;
    }

    public interface TabListener {
    }
}
