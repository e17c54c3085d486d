/*
 * Shows a swipeable guide of three full-bleed images with a circle page indicator. The enter
 * button and the skip text share one NormalGuideClickListener. Page changes are routed through the
 * indicator to NormalGuidePageChangeListener. GuidePagerAdapter builds one ImageView per page and
 * loads its image through Universal Image Loader. Views are handed to BaseApplication.releaseView
 * when a page is destroyed and when the fragment is destroyed.
 */
package com.ralrelia.jewelryshop.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.widget.CirclePageIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NormalGuideFragment extends BaseFragment {
    protected View rootView;
    TextView enterButton;
    GuidePagerAdapter adapter;
    /**
     * Both listeners are built with the fragment as their field initializers, so they exist before
     * createFragmentContent wires them.
     */
    private View.OnClickListener clickListener = new NormalGuideClickListener(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new NormalGuidePageChangeListener(this);

    @Override
    public final View createFragmentContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_normal_guide, container, false);
        enterButton = (TextView) rootView.findViewById(R.id.btn_enter);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        adapter = new GuidePagerAdapter(getActivity());
        pager.setAdapter(adapter);
        CirclePageIndicator indicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // The page-change listener is set on the indicator, which was bound to the pager in the
        // line before.
        indicator.setOnPageChangeListener(pageChangeListener);
        enterButton.setOnClickListener(clickListener);
        rootView.findViewById(R.id.tv_ignore).setOnClickListener(clickListener);
        rootView.setSystemUiVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public final String getSubtitle() {
        return "NormalGuideFragment";
    }

    @Override
    protected final boolean isHeaderVisible() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The root view is released before super.onDestroy, and a garbage collection is requested
        // afterwards.
        BaseApplication.releaseView(rootView);
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    final class GuidePagerAdapter extends PagerAdapter {
        /**
         * The page count is the length of this array, so there are three pages, one for each
         * resource.
         */
        private int[] guideImages = new int[]{R.mipmap.ic_normal_guide_one, R.mipmap.ic_normal_guide_two, R.mipmap.ic_normal_guide_three};
        private Context context;

        public GuidePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Each page object is the ImageView itself, so it can be cast back to a View for
            // release.
            BaseApplication.releaseView((View) object);
        }

        @Override
        public final int getCount() {
            return guideImages.length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imageUri = String.format("drawable://%d", guideImages[position]);
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.ARGB_8888);
            ImageLoader.getInstance().displayImage(imageUri, view, builder.build());
            container.addView(view);
            return view;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Identity check: instantiateItem returns the view it adds, so a page's key and its
            // view are the same object.
            return view == (View) object;
        }
    }
}
