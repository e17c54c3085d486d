/*
 * Abstract base for main-screen tabs that inflates a shared container layout and keeps the MainTab
 * passed to setTab. The loaded flag records whether onPageSelected has run at least once.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.model.MainTab;

public abstract class MainTabFragment extends TabFragment {
    private MainTab tab;
    /**
     * Becomes true on the first page selection and stays true afterwards.
     */
    private boolean loaded;

    public MainTabFragment() {
        loaded = false;
    }

    @Override
    protected View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_tab_fragment_container, container, false);
    }

    public final void setTab(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onPageSelected() {
        super.onPageSelected();
        if (!this.loaded) {
            this.loaded = true;
        }
    }
}
