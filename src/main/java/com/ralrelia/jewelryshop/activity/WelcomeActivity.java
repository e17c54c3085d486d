/*
 * Records the default display's pixel height and width in BaseApplication, then shows
 * NormalWelcomeFragment as the opening screen.
 */
package com.ralrelia.jewelryshop.activity;

import android.util.DisplayMetrics;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.fragment.NormalWelcomeFragment;

public class WelcomeActivity extends TranslucentStatusBarActivity {

	@Override
	protected final void initFragment() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		BaseApplication.getInstance().setScreenHeight(dm.heightPixels);
		BaseApplication.getInstance().setScreenWidth(dm.widthPixels);

		NormalWelcomeFragment fragment = new NormalWelcomeFragment();
		showFragment(fragment);
	}
}
