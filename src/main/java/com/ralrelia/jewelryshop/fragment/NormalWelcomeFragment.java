/*
 * Launcher screen that shows a version label and asks for the storage-write and phone-state
 * permissions. After onPermissionsGranted it posts NormalWelcomeRunnable with a 2000 ms delay.
 * openLoginAndFinish opens the login screen and then calls finishActivity. onDestroy removes the
 * pending runnable, so it cannot fire after the fragment is gone.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.helper.Navigator;

public class NormalWelcomeFragment extends BaseFragment {
    /**
     * Handler and runnable are created when the fragment is constructed. The same runnable
     * instance is posted and later removed, which lets removeCallbacks match it.
     */
    private Handler handler = new Handler();
    private Runnable delayedStart = new NormalWelcomeRunnable(this);

    static void openLoginAndFinish(NormalWelcomeFragment fragment) {
        Navigator.openLogin(fragment.getActivity());
        fragment.finishActivity();
    }

    @Override
    public final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_normal_launcher, container, false);
        TextView versionName = (TextView) rootView.findViewById(R.id.tv_version);
        // The label resource is a format string, and the version text is filled in as its first
        // argument.
        versionName.setText(String.format(getString(R.string.label_version),
                "1.4.0"));
        checkAndRequestPermissions(new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE"
        });
        return rootView;
    }

    @Override
    public final String getSubtitle() {
        return "NormalWelcomeFragment";
    }

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Removing delayedStart stops a post that is still waiting from opening the login screen
        // for a destroyed fragment.
        if (handler != null) {
            handler.removeCallbacks(delayedStart);
        }
        BaseApplication.releaseView(rootLayout);
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    protected final void onPermissionsGranted() {
        super.onPermissionsGranted();
        // The 2000 ms delay starts only once permissions are granted, so the runnable is never
        // posted from this code while they are still pending.
        handler.postDelayed(delayedStart, 2000);
    }
}
