/*
 * Media pager whose pages are inflated from R.layout.layout_product_info_image. Each page's image
 * passes a click to the selection listener together with every media URL and the page position.
 * setMediaList stores the list the base class draws from and collects the URLs in the same order.
 */
package com.ralrelia.jewelryshop.adapter;

import android.content.Context;
import android.support.v4.util.Pools;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.SelectionListener;
import com.ralrelia.jewelryshop.model.MediaObject;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerAdapter extends BaseMediaPagerAdapter {
	static final String TAG = MediaPagerAdapter.class.getSimpleName();

	private static final Pools.SynchronizedPool<MediaPagerAdapter> pool = new Pools.SynchronizedPool<MediaPagerAdapter>(
			10);

	/**
	 * URLs in media-list order, built by setMediaList and handed to the listener on each click.
	 */
	List<String> urls;
	SelectionListener listener;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	private List<MediaObject> mediaList;

	private MediaPagerAdapter() {
	}

	public MediaPagerAdapter(Context context) {
		super(context);
	}

	@Override
	protected final View createItemView(final Context context, final int position) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent; the base class adds the view to the container afterwards.
		View v = inflater.inflate(R.layout.layout_product_info_image, null);
		ImageView mediaImageView = (ImageView) v.findViewById(R.id.pager_imageview);
		// Each page gets its own listener holding its position, so a click reports which page was
		// tapped.
		mediaImageView.setOnClickListener(new ImageClickListener(this, position));
		// scaleType is read when a page is created, so setScaleType only affects pages created
		// after the call.
		mediaImageView.setScaleType(scaleType);
		return v;
	}

	public final void setScaleType(ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	public final void setOnItemClickListener(SelectionListener listener) {
		this.listener = listener;
	}

	public final void setMediaList(List<MediaObject> mediaList) {
		this.mediaList = mediaList;

		// 准备链接地址集
		if (this.mediaList != null && this.mediaList.size() > 0) {
			urls = new ArrayList<String>(this.mediaList.size());
			for (int i = 0; i < this.mediaList.size(); ++i) {
				MediaObject object = this.mediaList.get(i);
				urls.add(object.url);
			}
		}
	}

	@Override
	protected final List<MediaObject> getMediaList() {
		return mediaList;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

}
