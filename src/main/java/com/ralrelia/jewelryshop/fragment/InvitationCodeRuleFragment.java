/*
 * Static screen that explains invitation codes: a title taken from resources and an inflated
 * layout, with no listeners and no data loading.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;

public class InvitationCodeRuleFragment extends BaseFragment {

    @Override
    protected final String getTitle() {
        return getString(R.string.label_what_is_invitation_code);
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the caller adds the returned view to the container.
        View contentView = inflater.inflate(R.layout.layout_invitation_code_rule, container, false);
        return contentView;
    }
}
