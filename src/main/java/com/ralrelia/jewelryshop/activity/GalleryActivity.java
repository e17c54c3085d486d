/*
 * Full-screen image gallery. start serializes a list of image URLs and a start index into the
 * Intent, and initFragment reads them back, finishing at once if the list is null or empty. A
 * ViewPager backed by ImagePagerAdapter inflates one page per URL and loads each image
 * asynchronously through Universal Image Loader, showing a spinner while it loads. The "n/total"
 * indicator is set for the start page, and onDestroy releases the root view and requests garbage
 * collection.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.photoview.PhotoView;
import com.ralrelia.jewelryshop.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;
import java.util.List;

public class GalleryActivity extends TranslucentStatusBarActivity {

	private List<String> imageUrls;
	private int startPosition;
	private TextView indicator;
	private ViewPager viewPager;
	private View parentView;
	/**
	 * One listener instance is shared by every page and is built with this activity during field
	 * initialization.
	 */
	private PhotoViewAttacher.OnViewTapListener tapListener = new GalleryTapListener(
			this);

	/**
	 * Static, so it keeps no reference to the activity. Each page gets its own instance tied to
	 * that page's spinner, which shows on start and hides on completion, failure or cancel alike.
	 */
	private static final class ProgressListener implements ImageLoadingListener {

		private ProgressBar progressBar;

		public ProgressListener(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public final void onLoadingCancelled(String imageUri, View view) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public final void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public final void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public final void onLoadingStarted(String imageUri, View view) {
			progressBar.setVisibility(View.VISIBLE);
		}

	}

	void updateIndicator(int position) {
		// position is zero-based, so page 0 of 5 images reads "1/5".
		indicator.setText(String.format("%s/%s", position + 1,
				imageUrls.size()));
	}

	public static void start(Context context, List<String> images, int position) {
		try {
			Intent intent = new Intent(context, GalleryActivity.class);
			// The list must be Serializable at runtime; a failed cast is logged along with any
			// launch error.
			intent.putExtra("com.ralrelia.jewelryshop.Data", (Serializable) images);
			intent.putExtra("number", position);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e("GalleryActivity", "Unable to open gallery", e);
		}
	}

	@Override
	protected final void initFragment() {
		Intent intent = getIntent();
		imageUrls = (List<String>) intent
				.getSerializableExtra("com.ralrelia.jewelryshop.Data");
		// Defaults to 0 when the extra is missing.
		startPosition = intent.getIntExtra("number", 0);
		boolean valid = imageUrls != null && imageUrls.size() > 0;
		if (!valid) {
			// After finish, the views stay uninitialized and parentView stays null.
			finish();
		} else {
			parentView = findViewById(R.id.parent_view);
			indicator = (TextView) findViewById(R.id.tv_indicator);
			viewPager = (ViewPager) findViewById(R.id.vp);
			ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this,
					imageUrls);
			viewPager.setAdapter(pagerAdapter);
			// The adapter is set first so the pager knows the page count before moving to the
			// start page.
			viewPager.setCurrentItem(startPosition);
			updateIndicator(startPosition);
			viewPager
					.setOnPageChangeListener(new GalleryPageChangeListener(this));
		}
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.viewpage_image;
	}

	final class ImagePagerAdapter extends PagerAdapter {

		private Context context = null;
		private List<String> urls;

		public ImagePagerAdapter(Context context, List<String> urls) {
			this.context = context;
			this.urls = urls;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position,
				Object object) {
			// The page root is removed first; the callbacks on its PhotoView drawable and
			// background are then cleared, so those drawables no longer point back to the detached
			// view.
			container.removeView((View) object);
			View imageLayout = (View) object;
			View imageView = imageLayout.findViewById(R.id.photoview);
			if (null != imageView && imageView instanceof ImageView) {
				Drawable image = ((ImageView) imageView).getDrawable();
				if (null != image) {
					image.setCallback(null);
				}
				Drawable bg = ((ImageView) imageView).getBackground();
				if (null != bg) {
					bg.setCallback(null);
				}
			}
		}

		@Override
		public final int getCount() {
			// A null list yields zero pages instead of throwing.
			return (null == urls) ? 0 : urls.size();
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.photo_viewpager_item, container, false);
			PhotoView imageView = (PhotoView) view.findViewById(R.id.photoview);
			ProgressBar progressBar = (ProgressBar) view
					.findViewById(R.id.progress);
			// The load runs asynchronously with the application-wide default options; the
			// ProgressListener keeps the spinner visible until it ends.
			String url = urls.get(position);
			ImageLoader.getInstance().displayImage(url, imageView,
					BaseApplication.getDefaultImageOptions(), new ProgressListener(progressBar));
			imageView.setOnViewTapListener(tapListener);
			container.addView(view);
			return view;
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page root itself as the key, so an identity check is
			// enough.
			return view == object;
		}

	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy; parentView is still null here if initFragment finished
		// early.
		BaseApplication.releaseView(parentView);
		super.onDestroy();
		// The collection request is only a hint to the runtime.
		Runtime.getRuntime().gc();
	}
}
