/*
 * Lays out up to two products side by side in one list row. Each half shows a name, price, image
 * or video preview, a share area and an on-shelf sale state. getView binds products 0 and 1 into
 * the left and right halves and hides the right half when there is only one. bindProduct estimates
 * the server clock to choose a pre-sale, on-sale or sold-out display, and starts a
 * SaleCountDownTimer once per sale phase; that timer notifies countDownListener when it ends.
 * addProduct appends products, and hasOddCount reports whether the last pair is incomplete.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.content.Context;
import android.content.res.Resources;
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
import com.ralrelia.jewelryshop.helper.VideoUtils;
import com.ralrelia.jewelryshop.listener.ProductListener;
import com.ralrelia.jewelryshop.listener.RefreshListener;
import com.ralrelia.jewelryshop.model.Product;

import java.util.ArrayList;
import java.util.List;

public final class TwinsProductItem implements TypedItemProvider {
    /**
     * May be null until addProduct creates it; only indexes 0 and 1 are displayed.
     */
    private List<Product> products;
    /**
     * Package-visible so ProductAddClickListener can read it at click time; it is set through
     * setListener.
     */
    ProductListener listener;
    /**
     * Package-visible so SaleCountDownTimer can read it when a countdown ends.
     */
    RefreshListener countDownListener;
    /**
     * Replaced on every getView with the holder of the view just bound.
     */
    private TwinsViewHolder holder;

    public TwinsProductItem(List<Product> products) {
        this.products = products;
    }

    /**
     * Each call starts an independent timer that is not kept or cancelled, so callers check
     * saleState first and start one timer per phase change.
     */
    private void startCountDown(long remain) {
        SaleCountDownTimer timer = new SaleCountDownTimer(this, remain);
        timer.start();
    }

    private void bindProduct(Product product, ProductViewHolder holder,
            Context context) {
        if (product != null) {
            holder.nameView.setText(product.goodsName);
            // label_money is the format pattern and marketPrice its only argument.
            String price = String.format(
                    BaseApplication.getInstance().getString(R.string.label_money),
                    product.marketPrice);
            holder.priceView.setText(price);
            holder.shareView
                    .setOnClickListener(new ProductAddClickListener(this, product));

            // Sale timing is evaluated only for onShelf 1; any other value hides both the badge
            // and the mask.
            if (product.onShelf == 1) {
                // With serverTime 1,000,000, lastElapsedRealtime 200,000 and elapsedRealtime now
                // 205,000, sysTime becomes 1,005,000.
                long sysTime = product.serverTime;
                long beginTime = product.sellStartTime;
                long endTime = product.sellEndTime;
                // estimate the current server time from the time elapsed since it was received
                sysTime += SystemClock.elapsedRealtime()
                        - product.lastElapsedRealtime;
                // In stock hides the mask. At zero or fewer available, the sold-out badge and the
                // mask are both shown, whatever the sale times are.
                if (product.availableNum > 0) {
                    holder.maskView.setVisibility(View.GONE);
                    // Timing applies only when both begin and end are positive; otherwise no badge
                    // is shown.
                    if (beginTime > 0 && endTime > 0) {
                        // Before the window, the pre-sale badge is shown and a timer runs until
                        // begin: begin 1,010,000 minus sysTime 1,005,000 gives 5,000 ms.
                        if (sysTime < beginTime) {
                            holder.stateView.setVisibility(View.VISIBLE);
                            holder.stateView
                                    .setImageResource(R.mipmap.ic_state_pre_sold);
                            // saleState records the phase that is already timed, so rebinding the
                            // row in the same phase does not start another timer.
                            if (product.saleState != 0) {
                                product.saleState = 0;
                                startCountDown(beginTime - sysTime);
                            }
                        } else if (sysTime >= beginTime && sysTime < endTime) {
                            // Inside the window, where begin is at or before sysTime and sysTime
                            // is before end, no badge is shown and a timer runs for endTime minus
                            // sysTime.
                            holder.stateView.setVisibility(View.GONE);
                            if (product.saleState != 1) {
                                product.saleState = 1;
                                startCountDown(endTime - sysTime);
                            }
                        } else {
                            // At or after the end, there is no badge and no timer, and saleState
                            // is left unchanged.
                            holder.stateView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.stateView.setVisibility(View.GONE);
                    }
                } else {
                    holder.stateView.setVisibility(View.VISIBLE);
                    holder.maskView.setVisibility(View.VISIBLE);
                    holder.stateView
                            .setImageResource(R.mipmap.ic_state_sold_out);
                }
            } else {
                holder.stateView.setVisibility(View.GONE);
                holder.maskView.setVisibility(View.GONE);
            }

            // Only the first video URL is used, and a non-empty one takes precedence over the
            // image.
            String videoUrl = null;
            if (product.videoUrl != null && product.videoUrl.length > 0) {
                videoUrl = product.videoUrl[0];
            }
            // Old bitmaps are cleared first so a recycled half does not keep the previous
            // product's image.
            holder.playView.setImageBitmap(null);
            holder.playView.setVisibility(View.VISIBLE);
            holder.imageView.setImageBitmap(null);

            String url = null;
            boolean forceVideo = false;
            if (!TextUtils.isEmpty(videoUrl)) {
                // The video URL is converted by VideoUtils.toServerVideoUrl, and forceVideo is
                // passed to displayImage along with playView.
                url = VideoUtils.toServerVideoUrl(videoUrl);
                forceVideo = true;
            } else {
                url = product.getMiddleImageUrl();
            }
            BaseApplication.displayImage(url, holder.imageView, holder.playView,
                    forceVideo);

            holder.root.setOnClickListener(new TwinsProductClickListener(
                    this, product, context));
        }
    }

    @Override
    public final int getViewType() {
        return 5;
    }

    @Override
    public final View getView(int position, View view, ViewGroup container,
            LayoutInflater inflater) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_twins_product,
                    container, false);
            holder = new TwinsViewHolder(view);
        } else {
            // A tag that is not a TwinsViewHolder means the view came from another layout, so a
            // freshly inflated one replaces it.
            Object object = view.getTag();
            if (object instanceof TwinsViewHolder) {
                holder = (TwinsViewHolder) object;
            } else {
                view = inflater.inflate(R.layout.list_item_twins_product,
                        container, false);
                holder = new TwinsViewHolder(view);
            }
        }
        if (products != null && products.size() > 0) {
            Product product = products.get(0);
            // If the first product is null, nothing is bound, including the right half.
            if (product != null) {
                bindProduct(product, holder.left, inflater.getContext());
                // With a single product the right half is INVISIBLE rather than GONE, so it still
                // occupies its space in the layout.
                if (products.size() <= 1) {
                    holder.right.root.setVisibility(View.INVISIBLE);
                } else {
                    holder.right.root.setVisibility(View.VISIBLE);
                    product = products.get(1);
                    bindProduct(product, holder.right, inflater.getContext());
                }
            }
        }
        return view;
    }

    public final void setListener(ProductListener listener) {
        this.listener = listener;
    }

    /**
     * Creates the list lazily and appends without limit, though only the first two products are
     * displayed.
     */
    public final void addProduct(Product product) {
        if (products == null) {
            products = new ArrayList<Product>();
        }
        products.add(product);
    }

    // true when the row still has a free slot for a second product
    public final boolean hasOddCount() {
        // Returns true for sizes 1 or 3, and false for 0, for 2, or for a null list.
        return products != null && products.size() % 2 == 1;
    }

    private static final class TwinsViewHolder {
        private ProductViewHolder left;
        private ProductViewHolder right;

        /**
         * Finds the two halves and sets itself as the row view's tag, which getView checks with
         * instanceof.
         */
        public TwinsViewHolder(View view) {
            View leftView = view.findViewById(R.id.layout_product_left);
            View rightView = view.findViewById(R.id.layout_product_right);
            this.left = new ProductViewHolder(leftView);
            this.right = new ProductViewHolder(rightView);
            view.setTag(this);
        }
    }

    private static final class ProductViewHolder {
        private View root;
        private TextView nameView;
        private TextView priceView;
        private ImageView imageView;
        private View shareView;
        private ImageView stateView;
        private View maskView;
        private ImageView playView;

        public ProductViewHolder(View root) {
            this.root = root;
            this.nameView = (TextView) root.findViewById(R.id.tv_name);
            this.priceView = (TextView) root.findViewById(R.id.tv_price);
            this.imageView = (ImageView) root.findViewById(R.id.iv_product);
            this.shareView = root.findViewById(R.id.ll_share);
            this.stateView = (ImageView) root.findViewById(R.id.iv_state);
            this.maskView = root.findViewById(R.id.v_mask);
            this.playView = (ImageView) root.findViewById(R.id.iv_play);

            Resources r = root.getContext().getResources();
            int hp = r
                    .getDimensionPixelSize(R.dimen.image_list_horizontal_margin);
            // Each image is half of the screen width minus both horizontal margins, and its height
            // is six-fifths of that width. A 1080 screen with a 20 margin gives w2 520 and h2 624.
            int w2 = (BaseApplication.getInstance().getScreenWidth() - hp * 2) / 2;
            int h2 = w2 * 6 / 5;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView
                    .getLayoutParams();
            // When params exist, only the height is set and the layout's width is kept; otherwise
            // new w2-by-h2 params are created. The cast requires RelativeLayout params.
            if (layoutParams == null) {
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(w2,
                        h2));
            } else {
                layoutParams.height = h2;
            }
            // The mask is sized the same way as the image.
            layoutParams = (RelativeLayout.LayoutParams) maskView
                    .getLayoutParams();
            if (layoutParams == null) {
                maskView.setLayoutParams(new RelativeLayout.LayoutParams(w2,
                        h2));
            } else {
                layoutParams.height = h2;
            }
        }
    }
}
