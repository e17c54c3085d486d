/*
 * Binds a PromotionItem to a grid cell with icon, label, optional badge image and message dot, and
 * makes the item itself the click listener. On an item's first bind it starts a
 * PromotionGridCountDownTimer for the time left in the promotion window, which calls the listener
 * given to setListener when the window closes. The holder lives in the view's tag.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.RefreshListener;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.storage.PreferenceStore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public final class PromotionItemProvider implements ItemProvider {
    private PromotionItem item;
    private PromotionItemHolder holder;

    public static final class PromotionItemHolder {

        public ImageView imageView;
        public TextView labelView;
        public View dotView;
        public ImageView newView;

    }

    public PromotionItemProvider(PromotionItem item) {
        this.item = item;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
            LayoutInflater inflater) {

        View view = convertView;
        if (view == null) {
            holder = new PromotionItemHolder();
            view = inflater.inflate(R.layout.grid_item_tag, null, false);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_icon);
            holder.labelView = (TextView) view.findViewById(R.id.tv_label);
            holder.dotView = view.findViewById(R.id.iv_msg_dot);
            holder.newView = (ImageView) view.findViewById(R.id.iv_new);

            Resources resources = inflater.getContext().getResources();
            int col = resources.getInteger(R.integer.promotion_grid_size);
            // Cell height equals one column's width, e.g. a 1080-pixel screen with 4 columns gives
            // 270, and the badge is capped at a third of that, 90.
            int height = BaseApplication.getInstance().getScreenWidth() / col;
            view.setMinimumHeight(height);
            int max = height / 3;
            holder.newView.setMaxHeight(max);
            holder.newView.setMaxWidth(max);

            view.setTag(holder);
        } else {
            holder = (PromotionItemHolder) view.getTag();
        }

        PromotionItem product = this.item;
        if (product != null) {
            // The item receives the current context before it is set as the click listener below.
            item.setContext(inflater.getContext());
            if (!TextUtils.isEmpty(item.name)) {
                holder.labelView.setText(item.name);
            }

            ImageLoader loader = ImageLoader.getInstance();
            DisplayImageOptions options = BaseApplication.getDefaultImageOptions();

            if (!TextUtils.isEmpty(item.iconUrl)) {
                // a numeric icon url is a drawable resource id
                if (TextUtils.isDigitsOnly(item.iconUrl)) {
                    int resId = Integer.parseInt(item.iconUrl);
                    holder.imageView.setImageResource(resId);
                } else {
                    loader.displayImage(item.iconUrl, holder.imageView, options);
                }
            }
            if (!TextUtils.isEmpty(item.subIconUrl)) {
                holder.newView.setVisibility(View.VISIBLE);
                options = BaseApplication.getDefaultImageOptions();
                loader.displayImage(item.subIconUrl, holder.newView, options);
            } else {
                holder.newView.setVisibility(View.GONE);
            }
            // Hidden first so a recycled cell never keeps a dot from its previous item; only
            // actionType 4 with H5url JSON whose type is 1, while a favourite product is stored,
            // shows it.
            holder.dotView.setVisibility(View.GONE);
            if (item.actionType == 4) {
                // An H5url that is not valid JSON leaves the dot hidden.
                try {
                    JSONObject json = new JSONObject(item.H5url);
                    if (json.optInt("type") == 1 && PreferenceStore.isFavoriteProductExisted()) {
                        holder.dotView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                }
            }

            // state is set to 11 before the window check, so each item instance gets at most one
            // timer across rebinds, even when it is outside its window.
            if (product.state != 11) {
                product.state = 11;
                // Current server time is estimated as the stored server time plus the elapsed time
                // since it was recorded, e.g. serverTime 1,000,000 and 5,000 ms elapsed give
                // 1,005,000; with endTime 1,065,000 that is inside the window and the timer runs
                // 60,000 ms.
                long now = product.serverTime
                        + (SystemClock.elapsedRealtime() - product.lastElapsedRealtime);
                if (now >= product.startTime && now < product.endTime) {
                    new PromotionGridCountDownTimer(this, product.endTime - now).start();
                }
            }

            view.setOnClickListener(this.item);
        }
        return view;
    }
    
    /**
     * Read by the timer only when it finishes, so it may be set after the timer starts.
     */
    RefreshListener listener;
    public final void setListener(RefreshListener listener){
        this.listener = listener;
    }
}
