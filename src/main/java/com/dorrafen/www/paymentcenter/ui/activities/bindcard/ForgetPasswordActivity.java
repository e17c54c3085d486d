/*
 * Hosts the single-line bound card list so the user can pick a card in the forgot-password flow.
 * It can be started for a result, with request code 11 and flag true, or plainly, with flag false
 * and an optional target class. onCreate stores both values in fields and places the list
 * fragment, built from the cached partner user id, into the list container with a
 * ForgetPasswordCardSelectListener that receives this activity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.ui.BaseActivity;
import com.dorrafen.www.paymentcenter.ResourceIds;

/**
 * 忘记密码。
 */
public class ForgetPasswordActivity extends BaseActivity {

	boolean resultRequested;
	Class<?> targetClass;

	public static void startForResult(Activity context) {
		Intent intent = new Intent(context, ForgetPasswordActivity.class);
		intent.putExtra("flag", true);
		context.startActivityForResult(intent, 11);
	}

	public static void start(Context context, Class<?> targetClass) {
		Intent intent = new Intent(context, ForgetPasswordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("flag", false);
		if (targetClass != null) {
			// A Class object is Serializable, so it travels as an extra and is read back with
			// getSerializableExtra.
			intent.putExtra("targetClass", targetClass);
		}
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutIds.paymentcenter_bindcard_forgetpassword_activity);
		resultRequested = getIntent().getBooleanExtra("flag", false);
		if (getIntent().hasExtra("targetClass")) {
			targetClass = (Class<?>) getIntent().getSerializableExtra("targetClass");
		}
		BindCardsSingleLineListFragment listFragment = BindCardsSingleLineListFragment.newInstance((String) CacheManager.getInstance().get("r_current_partnerUserId"));
		listFragment.setDataListener(new ForgetPasswordCardSelectListener(this));
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(ResourceIds.ViewIds.paymentcenter_bindcard_forgetpassword_activity_listContainer_fl, listFragment);
		ft.commit();
	}

}
