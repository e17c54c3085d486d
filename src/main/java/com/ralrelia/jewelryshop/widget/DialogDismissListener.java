/*
 * When an animation on a ShareMenuPopup ends, this posts a DismissRunnable to a new Handler. That
 * runnable dismisses the popup if it is showing, then fires the popup's share callback.
 */
package com.ralrelia.jewelryshop.widget;

import android.os.Handler;
import android.view.animation.Animation;

final class DialogDismissListener implements Animation.AnimationListener {
    final ShareMenuPopup owner;

    DialogDismissListener(ShareMenuPopup ac) {
	owner = ac;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
	(new Handler()).post(new DismissRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
