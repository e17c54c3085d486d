/*
 * Binds one product as a card in a multi-type list: image or video cover, name, price, selection
 * check box, share button, optional update badge and sale-state icon. The sale state is judged
 * against an estimate of current server time. When a presale start or sale end lies ahead, a
 * ProductCountDownTimer is started, and when it finishes it calls countdownListener.onRefresh so
 * the list can rebind and judge again. Clicks go to ProductCheckListener, ProductShareListener and
 * ProductDetailClickListener, which hold this card and read its product and listener fields at
 * click time.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.helper.VideoUtils;
import com.ralrelia.jewelryshop.listener.ProductListener;
import com.ralrelia.jewelryshop.listener.ProductToggleListener;
import com.ralrelia.jewelryshop.listener.RefreshListener;
import com.ralrelia.jewelryshop.model.Product;

public final class ProductCardView implements TypedItemProvider {
    Product product;
    ProductListener shareListener;
    ProductToggleListener checkListener;
    /**
     * Visibility applied to the update badge on each bind. It is GONE until showUpdateBadge
     * switches it to VISIBLE, and nothing here switches it back.
     */
    private int todayBadgeVisibility = View.GONE;
    RefreshListener countdownListener;
    private ProductCardViewHolder holder;
    /**
     * Holds at most one running timer per card, because startCountdown cancels the stored one
     * before replacing it.
     */
    private ProductCountDownTimer countdownTimer;

    public ProductCardView(Product product) {
        this.product = product;
    }

    /**
     * Each call cancels the previous timer and starts a new one. When it finishes, it calls
     * countdownListener.onRefresh.
     */
    private void startCountdown(long millisInFuture) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new ProductCountDownTimer(this, millisInFuture);
        countdownTimer.start();
    }

    @Override
    public final int getViewType() {
        // Returns the fixed type 2 for this card's layout. The tag check in getView still guards
        // against a recycled view that carries another holder.
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_product_card, parent, false);
            holder = new ProductCardViewHolder(convertView);
        } else {
            // A recycled view may come from another row kind. Only a view whose tag is a
            // ProductCardViewHolder is reused, and anything else is replaced by a freshly inflated
            // card.
            Object tag = convertView.getTag();
            if (tag instanceof ProductCardViewHolder) {
                holder = (ProductCardViewHolder) tag;
            } else {
                convertView = inflater.inflate(R.layout.list_item_product_card, parent, false);
                holder = new ProductCardViewHolder(convertView);
            }
        }

        if (product != null) {
            holder.updateBadge.setVisibility(todayBadgeVisibility);

            // The state logic runs only when onShelf is 1. For any other value the icon is hidden
            // and no countdown starts.
            if (product.onShelf == 1) {
                long serverTime = product.serverTime;
                long sellStartTime = product.sellStartTime;
                long sellEndTime = product.sellEndTime;
                // Estimates server time as the last server timestamp plus the device time elapsed
                // since it was recorded. For example, serverTime 1000000, lastElapsedRealtime 5000
                // and elapsedRealtime 8000 now give 1003000.
                long serverTimeNow = serverTime + (SystemClock.elapsedRealtime() - product.lastElapsedRealtime);
                // An availableNum of zero or less shows the sold-out icon whatever the sale window
                // says.
                if (product.availableNum > 0) {
                    // The window applies only when both ends are positive; otherwise the product
                    // counts as plainly on sale and shows no icon.
                    if (sellStartTime > 0 && sellEndTime > 0) {
                        // Before the window opens, the presale icon is shown and a countdown runs
                        // to the start. For example, sellStartTime 1010000 against the estimate
                        // 1003000 schedules onRefresh after 7000 ms.
                        if (serverTimeNow < sellStartTime) {
                            holder.stateIcon.setVisibility(View.VISIBLE);
                            holder.stateIcon.setImageResource(R.mipmap.ic_state_pre_sold);
                            startCountdown(sellStartTime - serverTimeNow);
                        } else if (serverTimeNow >= sellStartTime && serverTimeNow < sellEndTime) {
                            holder.stateIcon.setVisibility(View.GONE);
                            startCountdown(sellEndTime - serverTimeNow);
                        } else {
                            // After the window has closed, no icon is shown and no timer is
                            // started.
                            holder.stateIcon.setVisibility(View.GONE);
                        }

                    } else {
                        holder.stateIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.stateIcon.setVisibility(View.VISIBLE);
                    holder.stateIcon.setImageResource(R.mipmap.ic_state_sold_out);
                }
            } else {
                holder.stateIcon.setVisibility(View.GONE);
            }

            holder.productImage.setVisibility(View.VISIBLE);
            String videoUrl = null;
            // Only the first entry of videoUrl counts. A null or empty array, or an empty first
            // entry, means there is no video.
            if (product.videoUrl != null && product.videoUrl.length > 0) {
                videoUrl = product.videoUrl[0];
            }
            if (TextUtils.isEmpty(videoUrl)) {      // 判断是否包含视频
                // Both image views are cleared before the load so a recycled card does not show
                // the previous product while the new image arrives.
                holder.playIcon.setImageBitmap(null);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.productImage.setImageBitmap(null);
                BaseApplication.displayImage(product.getMiddleImageUrl(), holder.productImage, holder.playIcon, false);
            } else {
                holder.playIcon.setImageBitmap(null);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.productImage.setImageBitmap(null);

                // The video URL is mapped through VideoUtils.toServerVideoUrl and passed to
                // displayImage with the flag true. The no-video branch passes the middle image URL
                // with false.
                BaseApplication.displayImage(VideoUtils.toServerVideoUrl(videoUrl), holder.productImage, holder.playIcon, true);
            }

            holder.shareView.setVisibility(View.VISIBLE);
            holder.nameText.setText(product.goodsName);
            holder.priceLayout.setVisibility(View.VISIBLE);
            String formatStr = inflater.getContext().getString(R.string.label_money);
            // marketPrice is boxed and formatted with the label_money pattern, and the same text
            // goes to both priceText and the background text.
            String formatPrice = String.format(formatStr, Double.valueOf(product.marketPrice));
            holder.priceText.setText(String.valueOf(formatPrice));
            holder.background.setText(String.valueOf(formatPrice));


            // The check box mirrors product.isSelected, which ProductCheckListener writes back on
            // click, so the state survives row recycling.
            holder.checkBox.setChecked(product.isSelected);
            holder.checkBox.setOnClickListener(new ProductCheckListener(this));
            holder.shareView.setOnClickListener(new ProductShareListener(this));
            convertView.setOnClickListener(new ProductDetailClickListener(this, inflater));

        }
        return convertView;
    }

    public final void setShareListener(ProductListener listener) {
        this.shareListener = listener;
    }

    public final void setCountdownListener(RefreshListener listener) {
        this.countdownListener = listener;
    }

    public final void showUpdateBadge() {
        todayBadgeVisibility = View.VISIBLE;
    }

    private static final class ProductCardViewHolder {
        private TextView nameText;
        private ImageView productImage;
        private TextView priceText;
        private CheckBox checkBox;
        private View shareView;
        private TextView background;
        private ImageView playIcon;
        private View updateBadge;
        private ImageView stateIcon;
        private View priceLayout;

        public ProductCardViewHolder(View convertView) {
            nameText = (TextView) convertView.findViewById(R.id.tv_name);
            priceText = (TextView) convertView.findViewById(R.id.tv_price);
            productImage = (ImageView) convertView.findViewById(R.id.iv_product);
            checkBox = (CheckBox) convertView.findViewById(R.id.cb_selector);
            background = (TextView) convertView.findViewById(R.id.tv_bg);
            playIcon = (ImageView) convertView.findViewById(R.id.iv_play);
            shareView = convertView.findViewById(R.id.ll_share);
            updateBadge = convertView.findViewById(R.id.iv_update_today);
            stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);
            priceLayout = convertView.findViewById(R.id.rl_price);

            // The image height is four fifths of the usable width, with the division done first.
            // For example, a 1080 px screen with a 20 px margin gives 1040 px wide and 1040/5*4 =
            // 832 px high.
            int horizontalMargin = convertView.getContext().getResources().getDimensionPixelSize(R.dimen.image_list_horizontal_margin);
            int horizontal = BaseApplication.getInstance().getScreenWidth() - horizontalMargin * 2;
            int h = horizontal / 5 * 4;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) productImage.getLayoutParams();
            // Without existing params, new RelativeLayout params with that width and height are
            // set. With params from the layout, only the height changes.
            if (layoutParams == null) {
                productImage.setLayoutParams(new RelativeLayout.LayoutParams(horizontal, h));
            } else {
                layoutParams.height = h;
            }
            // The holder stores itself in the tag, and getView's instanceof check relies on that
            // tag to recognise a reusable card.
            convertView.setTag(this);
        }
    }
}
