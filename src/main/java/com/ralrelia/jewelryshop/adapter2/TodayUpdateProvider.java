/*
 * Supplies a today-update banner row of view type 7 that shows imageUrl when it is non-empty.
 * Recycled views are reused only when tagged with this provider's holder; otherwise a fresh one is
 * inflated.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrelia.jewelryshop.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class TodayUpdateProvider implements TypedItemProvider {
    private static final class TodayUpdateHolder {

        private ImageView imageView;

        public TodayUpdateHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.iv_update_today);
            view.setTag(this);
        }
    }

    private TodayUpdateHolder holder;
    /**
     * Null by default and nothing here assigns it, so the banner image loads only after a subclass
     * or same-package code sets it.
     */
    protected String imageUrl = null;

    @Override
    public final int getViewType() {
        return 7;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
            LayoutInflater inflater) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_today_update, parent, false);
            holder = new TodayUpdateHolder(view);
        } else {
            Object object = view.getTag();
            if (object instanceof TodayUpdateHolder) {
                holder = (TodayUpdateHolder) object;
            } else {
                view = inflater.inflate(R.layout.list_item_today_update, parent, false);
                holder = new TodayUpdateHolder(view);
            }
        }
        // An empty url skips loading, so a recycled view keeps whatever image it showed before.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, holder.imageView);
        }
        return view;
    }

}
