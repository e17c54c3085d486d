/*
 * Base ViewPager adapter for image and video pages. Subclasses supply each page's view and the
 * media list. This class loads the media's image into that view's R.id.pager_imageview, adds the
 * view to the container and uses the view as the page key.
 */
package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.helper.VideoUtils;
import com.ralrelia.jewelryshop.model.MediaObject;

import java.util.List;

public abstract class BaseMediaPagerAdapter extends PagerAdapter {
	private boolean destroyed = false;
	/**
	 * Stays null when the no-argument constructor is used, and is passed as-is to createItemView.
	 */
	protected Context context;

	public BaseMediaPagerAdapter() {
	}

	public BaseMediaPagerAdapter(Context context) {
		this.context = context;
	}

	protected abstract View createItemView(final Context context, int position);

	protected abstract List<MediaObject> getMediaList();

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof View)
			container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null media list counts as zero pages.
		return getMediaList() == null ? 0 : getMediaList().size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = createItemView(context, position);
		// With a null list the page still gets its view but no image is loaded.
		MediaObject media = getMediaList() == null ? null : getMediaList().get(position);
		ImageView mediaImageView = (ImageView) v.findViewById(R.id.pager_imageview);
		if (media != null) {
			String url = media.url;
			boolean isVideo = false;
			// Type 1 is treated as video: the URL is converted to a server video URL, and the play
			// button is passed so the image loader can handle it.
			if (media.type == 1) {
				url = VideoUtils.toServerVideoUrl(url);
				isVideo = true;
			}

			ImageView playButton = (ImageView) v.findViewById(R.id.iv_play);
			// The image loader receives the video flag together with the play button view.
			BaseApplication.displayImage(url, mediaImageView, playButton, isVideo);
		}
		container.addView(v);
		return v;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

	/**
	 * Makes the adapter ready for use, undoing an earlier markDestroyed.
	 */
	public final void init() {
		this.destroyed = false;
	}

	/**
	 * Sets the flag that init clears again.
	 */
	public final void markDestroyed() {
		this.destroyed = true;
	}
}
