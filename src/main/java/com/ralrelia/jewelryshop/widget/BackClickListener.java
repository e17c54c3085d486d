/*
 * Closes the screen when a back button is clicked by finishing the button's context, but only when
 * that context is an Activity.
 */
package com.ralrelia.jewelryshop.widget;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final BackButton backButton;

	 BackClickListener(BackButton b)
	{
		backButton = b;
	}

	@Override
    public final void onClick(View v){
		if(backButton.context instanceof Activity){
			Activity mActivity = (Activity)backButton.context;
			mActivity.finish();
		}
	}

}
