package com.ralrelia.jewelryshop.fragment;

/**
 * Description: abstract base tab fragment
 */
public abstract class TabFragment extends BaseFragment {
    private TabListener tabListener;

    public void onShow() {
    }

    public void onHide() {
    }

    public static void clearTabs() {
    }

    public static void restoreTabs() {
    }

    public static void resetTabs() {
    }

    public final void setTabListener(TabListener listener) {
        this.tabListener = listener;
    }

    public interface TabListener {
    }
}
