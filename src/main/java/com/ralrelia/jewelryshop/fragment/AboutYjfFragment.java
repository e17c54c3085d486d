/*
 * Shows a fixed screen inflated from the layout_about_yjf layout under a title from string
 * resources; it keeps no state and loads no data.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;

public class AboutYjfFragment extends BaseFragment {

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false makes the inflater use the container only for layout parameters, so the
        // view is returned unattached.
        return inflater.inflate(R.layout.layout_about_yjf, container, false);
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.label_about_yjf_title);
    }

}
