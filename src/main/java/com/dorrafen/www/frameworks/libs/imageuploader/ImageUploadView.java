/*
 * A widget that shows either a default image or an uploaded one, together with a clear button and
 * a progress bar from an inflated layout. Taps on the container go to handleClick, and taps on the
 * clear button go through a confirmation dialog to reset. localPath and serverPath together mark
 * the uploaded state: showImage sets both and reset clears both.
 */
package com.dorrafen.www.frameworks.libs.imageuploader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrafen.www.paymentcenter.ResourceIds;

import java.io.File;

public class ImageUploadView extends RelativeLayout {
	RelativeLayout container;
	ImageView clearButton;
	ImageView imageView;
	ProgressBar progressBar;
	private int defaultImageRes;
	private View.OnClickListener clickListener;
	private OnImageUploadedListener uploadedListener;
	private OnPreviewClickListener previewListener;

	public ImageUploadView(Context context) {
		super(context);
		initView();
	}
	public ImageUploadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	/**
	 * Also called from showLoading and setDefaultImage; it shows the default resource and hides
	 * the clear button.
	 */
	final void reset() {
		this.localPath = null;
		this.serverPath = null;
		this.clearButton.setVisibility(View.GONE);
		this.imageView.setImageResource(defaultImageRes);
	}
	private void initView() {
		LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.common_widget_imageview_uploader, this);
		container = (RelativeLayout) findViewById(ResourceIds.ViewIds.common_widget_imageview_uploader_container_rl);
		clearButton = (ImageView) findViewById(ResourceIds.ViewIds.common_widget_imageview_uploader_clear_iv);
		imageView = (ImageView) findViewById(ResourceIds.ViewIds.common_widget_imageview_uploader_img_iv);
		progressBar = (ProgressBar) findViewById(ResourceIds.ViewIds.common_widget_imageview_uploader_loading_pb);
		
		container.setOnClickListener(new UploadClickListener(this));
		clearButton.setOnClickListener(new DeleteClickListener(this));
	}
	/**
	 * Reads only the bounds first, then picks a sample size from the ratio of the image to half
	 * the screen width and to the full screen height, keeping the larger. Example: a 3000x4000
	 * photo on a 1080x1920 screen gives ceil(3000/540) = 6 and ceil(4000/1920) = 3, so scale is 6.
	 */
	private void setImage(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;                              //只解析图片边沿，获取宽高   
		BitmapFactory.decodeFile(path, opts);     
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		final int sw = metrics.widthPixels / 2;
		final int sh = metrics.heightPixels;
		
		int scale = 1;
		
		if (opts.outWidth > sw) {
			scale = Math.max((int) Math.ceil(opts.outWidth / (double) sw), 1);
		}
		if (opts.outHeight > sh) {
			scale = Math.max((int) Math.ceil(opts.outHeight / (double) sh), scale);
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = scale;
		
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, opts));
	}
	/**
	 * Clears any previous image before showing the spinner, so during an upload the view is in the
	 * empty state.
	 */
	public final void showLoading() {
		reset();
		clearButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}
	public final void setUploadedImage(File imagePath, String serverPath) {
		showImage(imagePath, serverPath);
	}
	public final void handleClick() {
		// Once both paths are set, a click never reaches clickListener; it is called only in the
		// empty state.
		if (this.serverPath != null && this.localPath != null) {
			if(previewListener != null){
				// the preview listener defines no callback
				localPath.getAbsolutePath();
			}
		} else if (clickListener != null) {
			clickListener.onClick(this);
		}
	}
	public final void showImage(File localPath, String serverPath) {
		clearButton.setVisibility(View.VISIBLE);
		this.localPath = localPath;
		this.serverPath = serverPath;
		setImage(this.localPath.getAbsolutePath());
	}
	private File localPath;
	public File getLocalPath() {
		return localPath;
	}
	private String serverPath;
	public String getServerPath() {
		return serverPath;
	}
	public void setDefaultImage(int defaultImageRes) {
		this.defaultImageRes = defaultImageRes;
		reset();
	}
	/**
	 * Overridden to store the listener rather than register it, because the container's own
	 * listener routes clicks through handleClick.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	public static interface OnImageUploadedListener {
	}
	public void setOnImageUploadedListener(OnImageUploadedListener l) {
		this.uploadedListener = l;
	}
	public void setOnPreviewClickListener(OnPreviewClickListener l){
		this.previewListener = l;
	}

	public static interface OnPreviewClickListener{}

}
