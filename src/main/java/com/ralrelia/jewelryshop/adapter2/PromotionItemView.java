/*
 * Binds one promotion as a list row with a logo, name, description and remaining-time label. The
 * activity state is judged against an estimated server time. Inside the active window, a
 * PromotionCountDownTimer updates the label each second through the holder field and calls
 * listener.onRefresh when the window ends. Before each bind, both the timer stored on the recycled
 * holder and this item's own timer are cancelled, so old timers stop writing to the view.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.listener.RefreshListener;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PromotionItemView implements TypedItemProvider {
    private PromotionItem item;
    RefreshListener listener;
    /**
     * Package-visible so PromotionCountDownTimer can reach remainTime. It points to the holder of
     * the view this item bound most recently.
     */
    PromotionViewHolder holder;
    /**
     * The timer this item started on its last bind, which is cancelled at the start of the next
     * bind.
     */
    private PromotionCountDownTimer timer;

    public PromotionItemView(PromotionItem item) {
        this.item = item;
    }

    @Override
    public final int getViewType() {
        return 6;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent,
                              LayoutInflater inflater) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_patch_product_desc, parent, false);
            holder = new PromotionViewHolder(convertView);
        } else {
            Object tag = convertView.getTag();
            // The view is reused only when its tag is a PromotionViewHolder; otherwise a new row
            // is inflated.
            if (tag instanceof PromotionViewHolder) {
                holder = (PromotionViewHolder) tag;
            } else {
                convertView = inflater.inflate(R.layout.item_patch_product_desc, parent, false);
                holder = new PromotionViewHolder(convertView);
            }
        }

        // A recycled holder may still carry a timer started by another item that used this view.
        // Cancelling it keeps that timer from overwriting this row's label.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (item != null) {
            ImageLoader.getInstance().displayImage(item.imgUrl, holder.image);

            holder.name.setText(item.name);
            holder.desc.setText(item.activeDesc);

            PromotionItem promotion = item;
            long serverTime = promotion.serverTime;
            long startTime = promotion.startTime;
            long endTime = promotion.endTime;
            // Uses the same estimate as the product cards. For example, server time 2000000
            // recorded at elapsedRealtime 10000 and read at 13000 gives 2003000.
            long serverTimeNow = serverTime + (SystemClock.elapsedRealtime() - promotion.lastElapsedRealtime);

            // Both ends must be positive; otherwise no countdown starts and remainTime is not set
            // in this bind.
            if (startTime > 0 && endTime > 0) {
                // Before the start, a fixed not-yet-started message is shown and no timer runs.
                if (serverTimeNow < startTime) {
                    holder.remainTime.setText("活动还没开始哦");
                } else if (serverTimeNow >= startTime && serverTimeNow < endTime) {
                    // Each bind starts a new timer after earlier ones are cancelled. The timer writes
                    // to the holder this item bound last.
                    timer = new PromotionCountDownTimer(this, endTime - serverTimeNow);
                    // The timer is also stored on the holder, so whichever item binds this view
                    // next can cancel it.
                    holder.timer = timer;
                    timer.start();
                } else {
                    // At or after endTime, a fixed message says the activity has ended.
                    holder.remainTime.setText("活动已经结束了哦");
                }
            }
        }
        return convertView;
    }

    public final void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    static final class PromotionViewHolder {
        private ImageView image;
        private TextView name;
        TextView remainTime;
        private TextView desc;
        PromotionCountDownTimer timer;

        public PromotionViewHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.iv_logo);
            name = (TextView) convertView.findViewById(R.id.tv_name);
            remainTime = (TextView) convertView.findViewById(R.id.tv_remain_time);
            desc = (TextView) convertView.findViewById(R.id.tv_desc);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
            int screenWidth = BaseApplication.getInstance().getScreenWidth();
            // Keeps the logo at a 690:398 ratio of the screen width. For example, 1080 px wide
            // gives 1080/690*398 ≈ 622.96, which truncates to 622 px high.
            int h = (int) (((float) screenWidth / 690) * 398);
            if (layoutParams != null) {
                layoutParams.height = h;
            } else {
                image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
            }

            convertView.setTag(this);
        }
    }
}
