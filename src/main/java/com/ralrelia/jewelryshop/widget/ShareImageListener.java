/*
 * An image-loader listener that fetches a share thumbnail for a ShareMenuPopup. A progress dialog
 * appears when loading starts, and every outcome closes it. A cancelled load, a failed load or a
 * null bitmap shows the share-failure toast. A loaded bitmap goes to postShareImage together with
 * the share type given at construction.
 */
package com.ralrelia.jewelryshop.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.ralrelia.jewelryshop.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ShareImageListener implements ImageLoadingListener {
    /**
     * This share type is passed through unchanged; WxShareTask treats 1 differently from every
     * other value.
     */
    final int shareType;
    final ShareMenuPopup owner;

    ShareImageListener(ShareMenuPopup ac, int i) {
	owner = ac;
	shareType = i;
    }

    @Override
    public final void onLoadingCancelled(String uri, View view) {
	ShareMenuPopup.dismissProgress();
	Toast.makeText(owner.anchorView.getContext(), R.string.toast_share_fail, 0).show();
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
	ShareMenuPopup.dismissProgress();
	// A null bitmap counts as a failure, so only a real thumbnail is posted to the share.
	if (bitmap == null) {
	    Toast.makeText(owner.anchorView.getContext(), R.string.toast_share_fail, 0).show();
	    return;
	} else {
	    ShareMenuPopup.postShareImage(owner, shareType, bitmap);
	    return;
	}
    }

    @Override
    public final void onLoadingFailed(String uri, View view, FailReason failreason) {
	ShareMenuPopup.dismissProgress();
	Toast.makeText(owner.anchorView.getContext(), R.string.toast_share_fail, 0).show();
    }

    @Override
    public final void onLoadingStarted(String uri, View view) {
	ProgressDialogs.showProgressOptions(owner.activity, false, true);
    }
}
