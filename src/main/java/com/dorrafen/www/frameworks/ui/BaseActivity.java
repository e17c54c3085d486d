/*
 * Base for the app's activities: each instance pushes itself onto the shared ActivityStack when
 * created and removes itself when destroyed.
 */
package com.dorrafen.www.frameworks.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dorrafen.www.frameworks.activities.ActivityStack;
import com.dorrafen.www.frameworks.utils.Logger;

public abstract class BaseActivity extends FragmentActivity {
	
	public final Logger logger = new Logger(getClass());
	
	/**
	 * The cast is unchecked, so a wrong target type throws ClassCastException where the result is
	 * assigned.
	 */
	@SuppressWarnings("unchecked")
	public final <T> T findView(int id) {
        return (T)getWindow().findViewById(id);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
	}
	
	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}
	
}
