/*
 * Starts the same name-and-args fragment host under its own activity class, and silently discards
 * any launch exception without logging it.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CommonGuideActivity extends CommonFragmentActivity {
	public static void startGuide(Context context, String name, Bundle bundle) {
		try {
			Intent intent = new Intent();
			intent.setClass(context, CommonGuideActivity.class);
			intent.putExtra("name", name);
			intent.putExtra("args", bundle);
			context.startActivity(intent);
		} catch (Exception ex) {

		}
	}
}
