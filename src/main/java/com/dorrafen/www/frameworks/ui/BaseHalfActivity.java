/*
 * Turns an activity's window into a bottom-anchored panel: once the layout is set, the window
 * spans the full display width and half its height, so 1920 pixels gives 960.
 */
package com.dorrafen.www.frameworks.ui;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class BaseHalfActivity extends BaseActivity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);  
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels; 
        lp.height = dm.heightPixels / 2;
        window.setAttributes(lp);
	}
	
}
