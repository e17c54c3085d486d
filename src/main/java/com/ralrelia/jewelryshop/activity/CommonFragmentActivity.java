/*
 * Generic host that builds one fragment from a class name and an argument Bundle carried in its
 * launch Intent. start packs the name under "name" and the Bundle under "args". When the activity
 * is created, initFragmentContainer reads them back, can make the status bar translucent, inflates
 * the container layout and shows the fragment. Payment result codes for request 88 become toasts,
 * and the first fragment gets a chance to consume back presses.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.fragment.BaseFragment;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.helper.LogUtils;

import java.util.List;

public class CommonFragmentActivity extends BaseFragmentActivity {
	public static void start(Context context, String clazz, Bundle bundle) {
		// -1 means no extra flags are added to the intent.
		start(context, clazz, bundle, -1);
	}

	public static void start(Context context, String clazz, Bundle bundle,
			int flags) {
		// A failed launch is logged, and the caller gets no signal.
		try {
			Intent intent = new Intent();
			intent.setClass(context, CommonFragmentActivity.class);
			intent.putExtra("name", clazz);
			intent.putExtra("args", bundle);
			// -1 is the no-flags sentinel; any other value is added to the intent's flags, e.g.
			// FLAG_ACTIVITY_NEW_TASK when starting from a non-activity context.
			if (flags != -1) {
				intent.addFlags(flags);
			}
			context.startActivity(intent);
		} catch (Exception ex) {
			LogUtils.log("start failed:", String.valueOf(ex));
		}
	}

	protected void initFragmentContainer() {
		Intent intent = getIntent();
		String name = null;
		Bundle args = null;
		boolean translucent = false;

		if (intent != null) {
			name = intent.getStringExtra("name");
			args = intent.getBundleExtra("args");
			if (args != null) {
				// A missing "translucent" key reads as false, so the status bar stays opaque by
				// default.
				translucent = args.getBoolean("translucent");
			}
		}
		// FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older versions skip it; the flag
		// is set before setContentView.
		if (translucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = getWindow();
			WindowManager.LayoutParams attrs = win.getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}

		setContentView(R.layout.layout_fragment_container);

		// This runs after setContentView, so an empty name throws out of onCreate instead of
		// leaving a blank container.
		if (TextUtils.isEmpty(name)) {
			throw new IllegalArgumentException(
					"Fragment name should not be empty");
		}

		// The fragment class is created by reflection through its no-argument constructor with
		// args attached; an unknown class name throws.
		Fragment fragment = Fragment.instantiate(this, name, args);
		showFragment(fragment);
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		initFragmentContainer();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Only request 88 is handled here. The five listed result codes each map to a toast
		// (cancelled, error, failed, success, in progress), and other codes show nothing. Success
		// also posts a ValueIndexPair with index 21 on the default EventBus. super is still called
		// afterwards, so fragments receive the result too.
		if (88 == requestCode) {
			if (300 == resultCode) {
				showToast("支付取消");
			} else if (401 == resultCode) {
				showToast("支付异常");
			} else if (400 == resultCode) {
				showToast("支付失败");
			} else if (200 == resultCode) {
				showToast("支付成功");
				org.greenrobot.eventbus.EventBus.getDefault().post(
						new ValueIndexPair(null, 21));
			} else if (201 == resultCode) {
				showToast("支付中");
			}
			if (data != null && data.hasExtra("message")) {
				LogUtils.log("message:",
						data.getStringExtra("message"));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		FragmentManager manager = getSupportFragmentManager();
		// Only the first fragment in the manager's list is asked. finishActivity returning true
		// consumes the press; false, or a fragment that is not a BaseFragment, falls back to
		// default back handling.
		List<Fragment> fragments = manager.getFragments();
		if (fragments != null && fragments.size() > 0
				&& fragments.get(0) instanceof BaseFragment) {
			if (!((BaseFragment) fragments.get(0)).finishActivity()) {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}
}
