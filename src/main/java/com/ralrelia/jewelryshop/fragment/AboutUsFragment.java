/*
 * Shows the about-us page as a web page fragment with a string-resource title, no subtitle, and an
 * address read from the AppConfig singleton.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.R;

public class AboutUsFragment extends WebpageFragment {
    @Override
    protected final String getTitle() {
        return getString(R.string.label_about_us);
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    protected final String getUrl() {
        return AppConfig.getInstance().getAboutUsUrl();
    }
}
