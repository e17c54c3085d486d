/*
 * Web page fragment for the terms of service, with its title from a string resource and its URL
 * from AppConfig.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.AppConfig;

public class TermOfServiceFragment extends WebpageFragment {

    @Override
    protected final String getTitle() {
        return getString(R.string.label_term_of_service);
    }

    @Override
    protected final String getUrl() {
        return AppConfig.getInstance().getTermOfServiceUrl();
    }

}
