/*
 * Builds the account settings screen: a row that opens the password editor, a logout button, the
 * member's name and an online switch. Clicks on the row and the logout button go through onClick,
 * while the switch's changes go to AccountSwitchListener, which is given this fragment.
 * updateOnlineStatus sends a chosen state to the server through MemberApi, and
 * AccountManagerCallback receives the result. The switch starts from the state kept in
 * PreferenceStore.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

public class AccountManagerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in createFragmentContent, so it is null until the view has been built.
     */
    CheckBox onlineCheckBox;

    // Sends the chosen online state to the server
    static void updateOnlineStatus(AccountManagerFragment fragment, int status) {
        // The result goes to AccountManagerCallback, which holds this fragment.
        new MemberApi().setOnline(status, new AccountManagerCallback(fragment));
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_account_setting, container, false);

        View modifyLayout = view.findViewById(R.id.rl_modify_password);
        modifyLayout.setOnClickListener(this);

        View logout = view.findViewById(R.id.tv_logout);
        logout.setOnClickListener(this);

        View onlineLayout = view.findViewById(R.id.rl_online);
        TextView amountDisplay = (TextView) view.findViewById(R.id.tv_amount);
        User user = BaseApplication.getInstance().getCurrentUser();
        if (user != null) {
            amountDisplay.setText(user.memberName);
            // The online row keeps its layout default visibility unless a user is present and
            // memberType equals 4.
            if (user.memberType == 4) {
                onlineLayout.setVisibility(View.VISIBLE);
            }
        }

        onlineCheckBox = (CheckBox) view.findViewById(R.id.cb_online);
        // The stored state is applied before the listener is attached, so restoring it does not
        // count as a user change and sends nothing to the server.
        onlineCheckBox.setChecked(PreferenceStore.isOnline());
        onlineCheckBox.setOnCheckedChangeListener(new AccountSwitchListener(this));

        return view;
    }


    @Override
    protected final String getTitle() {
        return getString(R.string.label_account_manager);
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_password:
                CommonFragmentActivity.start(getActivity(), ModifyPasswordFragment.class.getName(), null);
                break;
            case R.id.tv_logout:
                // Logout runs first, then the login screen opens, and the host activity is
                // finished so Back does not return to this page.
                BaseApplication.getInstance().logout();
                Navigator.openLogin(getActivity());
                getActivity().finish();
                break;
        }
    }
}
