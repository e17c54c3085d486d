/*
 * Builds a ShareObject from the page's share options and shows it in a bottom share menu on the
 * webpage fragment. The menu is created once and reused on later clicks.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.model.ShareObject;
import com.ralrelia.jewelryshop.widget.ShareMenuPopup;

final class ShareClickListener implements View.OnClickListener{

    final WebpageShareIconRunnable owner;
    ShareClickListener(WebpageShareIconRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ShareObject shareObject = new ShareObject();
        // optString turns missing option keys into empty strings, so a partial options object
        // still builds a share object.
        shareObject.title = owner.options.optString("shareTitle");
        shareObject.imgUrl = owner.options.optString("shareUrlImg");
        shareObject.webUrl = owner.options.optString("shareUrl");
        shareObject.desc = owner.options.optString("shareDesc");

        // The popup is created lazily and cached on the fragment, so its construction happens only
        // on the first click.
        if(owner.webpageFragment.shareDialog2 == null) {
            owner.webpageFragment.shareDialog2 = new ShareMenuPopup(owner.webpageFragment.getActivity(), owner.webpageFragment.rootView);
        }

        owner.webpageFragment.shareDialog2.setShareObject(shareObject);
        // The multi-photo option is hidden for these page shares on every click, because the
        // cached popup is reused.
        owner.webpageFragment.shareDialog2.setMultiPhotoVisible(View.GONE);
        owner.webpageFragment.shareDialog2.showAtBottom();
    }
}
