/*
 * The screen shown after a successful registration, offering two ways on. One opens certification
 * with a boolean flag in the bundle. The other enters the app: it opens the guide or main screen
 * and finishes the host activity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.helper.Navigator;

public class RegisterSuccessFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starts the guide or main screen before finishing the host activity, and returns true. The
     * enter button calls this same method, so pressing it and this method's other callers end the
     * same way.
     */
    @Override
    public final boolean finishActivity() {
        Navigator.openGuideOrMain(getActivity());
        if (getActivity() != null)
            getActivity().finish();
        return true;
    }

    @Override
    protected final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_register_success, container, false);
        rootView.findViewById(R.id.btn_certification).setOnClickListener(this);
        rootView.findViewById(R.id.btn_enter).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_enter:
                finishActivity();
                break;
            case R.id.btn_certification:
                Bundle bundle = new Bundle();
                bundle.putBoolean("boolean", true);
                Navigator.openCertification(getActivity(), bundle);
                break;
        }
    }

    @Override
    protected final String getTitle() {
        return getString(R.string.session_login_register_text);
    }

    @Override
    public final String getSubtitle() {
        return null;
    }


}
