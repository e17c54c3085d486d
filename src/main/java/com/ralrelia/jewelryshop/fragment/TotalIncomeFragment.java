/*
 * Full-screen income page that hides the common header and shows its own back row, a radio group
 * and a view pager of income tabs from IncomeTabPagerAdapter. Separate listener objects handle
 * back taps, radio checks and page changes, and each is given this fragment. onActionClick closes
 * the activity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.IncomeTabPagerAdapter;

public class TotalIncomeFragment extends BaseFragment {

    ViewPager pager;
    RadioGroup choiceGroup;

    private IncomeTabPagerAdapter pagerAdapter;

    @Override
    protected final View createFragmentContent(final LayoutInflater inflater, final ViewGroup container,
                                               Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_total_income, container, false);
        LinearLayout back = (LinearLayout) view.findViewById(R.id.ll_back);
        back.setOnClickListener(new TotalIncomeClickListener(this));

        pager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment, which ties them to its lifecycle rather than the activity's.
        pagerAdapter = new IncomeTabPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        choiceGroup = (RadioGroup) view.findViewById(R.id.rg_choice);
        choiceGroup.setOnCheckedChangeListener(new TotalIncomeCheckedListener(this));
        pager.addOnPageChangeListener(new TotalIncomePageListener(this));
        return view;
    }

    /**
     * The page hides the common header, so its own back row closes the activity.
     */
    final void onActionClick() {
        finishActivity();
    }

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }
}
