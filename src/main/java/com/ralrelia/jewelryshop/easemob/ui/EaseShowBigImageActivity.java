/*
 * Shows one chat picture full screen. A local path is picked from the "uri" extra or from an
 * existing "localUrl" file. That file is decoded, sampled against the screen size. When there is
 * no local path or decoding yields null, ImageLoader loads the "remotepath" picture instead.
 * Tapping the picture finishes the activity.
 */
package com.ralrelia.jewelryshop.easemob.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.activity.BaseFragmentActivity;
import com.ralrelia.jewelryshop.easemob.utils.ImageUtils;

import java.io.File;

/**
 * A chat picture on the whole screen: the file of extra "uri" when the picture is on this
 * device, else the one at "localUrl" when it exists, else the picture at "remotepath". A tap
 * closes it.
 */
public class EaseShowBigImageActivity extends BaseFragmentActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.ease_activity_show_big_image);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setOnClickListener(new CloseClickListener(this));

        Uri uri = getIntent().getParcelableExtra("uri");
        String localUrl = getIntent().getStringExtra("localUrl");
        String path = null;
        // A uri wins over localUrl but is not checked for existence. A missing file there ends in
        // a null bitmap and so in the remote load.
        if (uri != null && uri.getPath() != null) {
            path = uri.getPath();
        } else if (localUrl != null && new File(localUrl).exists()) {
            path = localUrl;
        }

        Bitmap bitmap = null;
        if (path != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The screen's width and height in pixels are the target size, so a large photo is
            // decoded smaller instead of at full resolution.
            bitmap = ImageUtils.decodeSampledBitmap(path, metrics.widthPixels, metrics.heightPixels);
        }
        // A null bitmap covers both no local path and a failed decode; either way the remote
        // picture is loaded.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            ImageLoader.getInstance().displayImage(getIntent().getStringExtra("remotepath"), imageView,
                    BaseApplication.getDefaultImageOptions());
        }
    }

    /**
     * The listener sits on the picture itself, so any tap on it closes the screen.
     */
    private static final class CloseClickListener implements View.OnClickListener {
        final EaseShowBigImageActivity activity;

        CloseClickListener(EaseShowBigImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
