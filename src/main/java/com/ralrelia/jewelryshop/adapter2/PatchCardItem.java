/*
 * Renders a promotion as a full-width card with cover image, subject and a remaining-days label,
 * and keeps that label current with a PatchCountdownTimer. getView estimates the server's current
 * time, picks one of three states against startTime and endTime, and starts one timer per
 * PromotionItem while the promotion runs. The timer calls updateRemainingDays every second and,
 * when it ends, calls the RefreshListener set through setListener.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.SystemClock;
import android.text.TextUtils;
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

public final class PatchCardItem implements TypedItemProvider {

    private PromotionItem promotionItem;
    /**
     * Read by PatchCountdownTimer when it finishes; if it is null, the finish is ignored.
     */
    RefreshListener listener;
    /**
     * Replaced on every getView, so updateRemainingDays writes to the most recently built card.
     */
    private PatchCardViewHolder holder;

    public PatchCardItem(PromotionItem promotionItem) {
        this.promotionItem = promotionItem;
    }

    @Override
    public final int getViewType() {
        return 10;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        View mainView;
        // convertView is never reused; every call inflates a new card.
        holder = new PatchCardViewHolder();
        mainView = inflater.inflate(R.layout.item_patch_card, parent, false);
        holder.cover = (ImageView) mainView.findViewById(R.id.iv_product);
        holder.subjectText = (TextView) mainView.findViewById(R.id.tv_subject);
        holder.dayText = (TextView) mainView.findViewById(R.id.tv_day);
        holder.mask = mainView.findViewById(R.id.view_mask);
        holder.subjectLayout = mainView.findViewById(R.id.ll_subject);
        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) holder.cover.getLayoutParams();
        float w = BaseApplication.getInstance().getScreenWidth();
        // Keeps the cover at a 690:398 ratio of screen width; for a 1080-pixel width, 1080 / 690 *
        // 398 truncates to 622, and the mask gets the same height.
        int h = (int) (w / 690.0F * 398.0F);
        if (coverParams != null) {
            coverParams.height = h;
        }
        RelativeLayout.LayoutParams maskParams = (RelativeLayout.LayoutParams) holder.mask.getLayoutParams();
        if (maskParams != null) {
            maskParams.height = h;
        }
        if (promotionItem != null) {
            promotionItem.setContext(inflater.getContext());
            holder.subjectText.setText(promotionItem.name);
            // An all-digit imgUrl is used as a drawable resource id; any other value, including
            // empty, goes to ImageLoader.
            if (!TextUtils.isEmpty(promotionItem.imgUrl) && TextUtils.isDigitsOnly(promotionItem.imgUrl)) {
                holder.cover.setImageResource(Integer.parseInt(promotionItem.imgUrl));
            } else {
                ImageLoader.getInstance().displayImage(promotionItem.imgUrl, holder.cover);
            }
            if (promotionItem.actionType == 5) {
                holder.subjectLayout.setVisibility(View.VISIBLE);
            } else {
                holder.subjectLayout.setVisibility(View.GONE);
            }
            PromotionItem item = promotionItem;
            long serverTime = item.serverTime;
            long startTime = item.startTime;
            long endTime = item.endTime;
            // Server time is estimated as the stored serverTime plus the time elapsed on the
            // monotonic clock since lastElapsedRealtime, so changes to the device clock do not
            // affect it.
            long now = serverTime + (SystemClock.elapsedRealtime() - item.lastElapsedRealtime);
            // If either bound is zero or negative, the day label keeps its layout default.
            if (startTime > 0 && endTime > 0) {
                if (now < startTime) {
                    holder.dayText.setText("没开始");
                } else if (now >= startTime && now < endTime) {
                    long remain = endTime - now;
                    updateRemainingDays(remain);
                    // start the countdown only once per item
                    if (item.state != 11) {
                        item.state = 11;
                        new PatchCountdownTimer(this, remain).start();
                    }
                } else {
                    holder.dayText.setText("已结束");
                }
            }
            mainView.setOnClickListener(promotionItem);
        }
        return mainView;
    }

    /**
     * Converts milliseconds to whole days by dividing by 100 and then by 864000, 86,400,000 in
     * total; 2 days 3 hours (183,600,000 ms) shows 2, and anything from 100 ms up to a day shows
     * 1. Values under 100 leave the label unchanged.
     */
    void updateRemainingDays(long timeDiff) {
        try {
            if ((timeDiff /= 100) > 0) {
                int days = (int) (timeDiff / 864000L);
                if (days <= 0) {
                    days = 1;
                }
                holder.dayText.setText(String.format("剩%s天", days));
            }
        } catch (Exception e) {
            // Nothing to do
        }
    }

    public final void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    private static final class PatchCardViewHolder {

        private ImageView cover;
        private TextView subjectText;
        private TextView dayText;
        private View mask;
        private View subjectLayout;
    }
}
