/*
 * Hosts a single fragment, named by class in the launching intent, under a translucent status bar
 * on KitKat and later. startFragment puts the fragment name and its argument bundle into the
 * intent. initFragmentContainer sets the window flag, inflates the layout given by getLayoutResId,
 * and then calls initFragment to build and show the fragment.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ralrelia.jewelryshop.R;

public class TranslucentStatusBarActivity extends CommonFragmentActivity {

    /**
     * Launch failures are caught and dropped, so the caller gets no error.
     */
    public static void startFragment(Context context, String pageLabel, Bundle args) {
        try {
            Intent pageIntent = new Intent();
            pageIntent.setClass(context, TranslucentStatusBarActivity.class);
            pageIntent.putExtra("name", pageLabel);
            pageIntent.putExtra("args", args);
            context.startActivity(pageIntent);
        } catch (Exception e) {
        }
    }

    @Override
    protected final void initFragmentContainer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams windowLayoutParams;
            windowLayoutParams = this.getWindow().getAttributes();
            // The flag is set before setContentView inflates the layout.
            windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        this.setContentView(this.getLayoutResId());

        this.initFragment();
    }

    /**
     * Subclasses can override this to supply a different container layout.
     */
    protected int getLayoutResId() {
        return R.layout.layout_fragment_container;
    }

    protected void initFragment() {
        Fragment fragment;
        Intent intent;
        if ((intent = this.getIntent()) != null) {
            String fragmentClass;

            // A missing or empty name throws and aborts the screen, while a null intent leaves it
            // with no fragment at all.
            if (TextUtils.isEmpty(fragmentClass = intent.getStringExtra("name"))) {
                throw new IllegalArgumentException("Fragment name should not be empty");
            }

            // The fragment is built from its class name, so the class needs a public no-argument
            // constructor; "args" may be null.
            fragment = Fragment.instantiate(this, fragmentClass, intent.getBundleExtra("args"));
            this.showFragment(fragment);
        }

    }
}
