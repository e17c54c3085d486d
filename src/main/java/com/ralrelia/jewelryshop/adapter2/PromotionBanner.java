/*
 * Shows a list of promotions as a swipeable, auto-advancing banner with a page indicator. The
 * constructor wraps each PromotionItem in a RecommendationItem with its title hidden, and each
 * getView puts those items into a new BannerPagerAdapter. Auto-advance runs through BannerHandler:
 * the first bind of a pager with more than one item posts a message from createRefreshMessage, and
 * the handler re-posts it after each page change.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.BannerPagerAdapter;
import com.ralrelia.jewelryshop.listener.PromotionListener;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.widget.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public final class PromotionBanner implements TypedItemProvider {

    private List<ListItem> items = new ArrayList<ListItem>();
    /**
     * Shared with BannerHandler, which reads holder from this object on every tick.
     */
    private Handler handler = new BannerHandler(this);
    /**
     * Package-visible so BannerHandler can reach the pager; it points at the holder from the
     * latest getView.
     */
    BannerViewHolder holder;

    public PromotionBanner(List<PromotionItem> promotions, PromotionListener listener) {
        handler.removeMessages(24);
        for (int pos = 0; pos < promotions.size(); pos++) {
            RecommendationItem item = new RecommendationItem(promotions.get(pos));
            item.setListener(listener);
            item.disableTitle();
            items.add(item);
        }
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_recommendation, parent, false);
            holder = new BannerViewHolder(convertView);
        } else {
            // A recycled view from another item type carries a different tag, so it is replaced by
            // a new banner layout.
            Object tag = convertView.getTag();
            if (tag instanceof BannerViewHolder) {
                holder = (BannerViewHolder) tag;
            } else {
                convertView = inflater.inflate(R.layout.item_home_recommendation, parent, false);
                holder = new BannerViewHolder(convertView);
            }
        }
        BannerPagerAdapter adapter = new BannerPagerAdapter(inflater.getContext());
        adapter.addItems(items);
        holder.pager.setAdapter(adapter);
        holder.indicator.setViewPager(holder.pager);
        // first instance
        if ((Handler) (holder.pager).getTag() == null) {
            if (items.size() > 1) {
                (holder.pager).setTag(handler);
                handler.sendMessageDelayed(createRefreshMessage(), 3000);
            }
        }
        return convertView;
    }

    /**
     * The message carries what 24, the value BannerHandler checks, and targets the same handler.
     */
    protected final Message createRefreshMessage() {
        return handler.obtainMessage(24);
    }

    static final class BannerViewHolder {

        ViewPager pager;
        private CirclePageIndicator indicator;

        public BannerViewHolder(View itemView) {
            pager = (ViewPager) itemView.findViewById(R.id.pager);
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pager.getLayoutParams();
            float h = BaseApplication.getInstance().getScreenWidth();
            // Banner height follows a 750:425 ratio of screen width; a 1080-pixel screen gives
            // 1080 / 750 * 425 = 612.
            int hBanner = (int) (h / 750.0F * 425.0F);
            if (layoutParams != null) {
                layoutParams.height = hBanner;
            } else {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, hBanner);
                pager.setLayoutParams(layoutParams);
            }
            itemView.setTag(this);
        }
    }
}
