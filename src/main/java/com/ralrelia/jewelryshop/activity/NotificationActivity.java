/*
 * Shows a dialog-style pager of products handed over through the launching intent, and marks the
 * app-wide notification flag as showing while it is alive. start stores the product array in an
 * extra. initContent reads it back, turns each product into a page provider through buildPages,
 * sizes the content area from the screen width, and registers a receiver for "refreshNotification"
 * broadcasts. onDestroy clears the flag, unregisters that receiver and releases the root view, so
 * it must stay paired with what initContent sets up.
 */
package com.ralrelia.jewelryshop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.adapter.BannerPagerAdapter;
import com.ralrelia.jewelryshop.adapter2.ConsultantOfflineProvider;
import com.ralrelia.jewelryshop.adapter2.ListItem;
import com.ralrelia.jewelryshop.adapter2.ProductGuideProvider;
import com.ralrelia.jewelryshop.adapter2.SearchRecordProvider;
import com.ralrelia.jewelryshop.helper.AppUtils;
import com.ralrelia.jewelryshop.model.GuideProduct;
import com.ralrelia.jewelryshop.model.LabelProduct;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.widget.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseFragmentActivity {
    private View rootLayout;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private ImageView closeButton;
    private RelativeLayout contentLayout;
    BannerPagerAdapter adapter;

    /**
     * Lets code in the same package run the private buildPages against a given activity instance.
     */
    static List buildPagesFor(NotificationActivity activity, Product[] items) {
        return activity.buildPages(items);
    }

    /**
     * Yields one provider per product, in array order, or an empty list for a null or empty array.
     * GuideProduct is tested before LabelProduct, and any other Product falls through to
     * SearchRecordProvider. Only ConsultantOfflineProvider receives the activity as well as the
     * product.
     */
    private List<ListItem> buildPages(Product[] items) {
        List pages = new ArrayList();
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; ++i) {
                Product item = items[i];
                ListItem provider;
                if (item instanceof GuideProduct) {
                    provider = new ProductGuideProvider(item);
                } else if (item instanceof LabelProduct) {
                    provider = new ConsultantOfflineProvider(item, this);
                } else {
                    provider = new SearchRecordProvider(item);
                }

                pages.add(provider);
            }
        }

        return pages;
    }

    /**
     * Any exception while launching is caught and dropped, so callers get no sign that the screen
     * failed to open. The key must match the one initContent reads.
     */
    public static void start(Context context, Product[] items) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, NotificationActivity.class);
            intent.putExtra("com.ralrelia.jewelryshop.Data", items);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Set to true here and back to false in onDestroy, so the flag tracks this screen's
        // lifetime.
        BaseApplication.getInstance().setNotificationShowing(true);
        setContentView(R.layout.layout_notification_dialog);
        this.rootLayout = this.findViewById(R.id.ll_root);
        this.closeButton = (ImageView) this.findViewById(R.id.iv_close);
        this.viewPager = (ViewPager) this.findViewById(R.id.pager);
        this.indicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
        this.contentLayout = (RelativeLayout) this.findViewById(R.id.rl_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // Leaves a 20dp margin on each side. The height is width / 3 * 4 with integer division
        // done first, so a width of 1000 gives 333 * 4 = 1332, not 1333.
        layoutParams.width = BaseApplication.getInstance().getScreenWidth() - AppUtils.dpToPx(this, 20) * 2;
        layoutParams.height = layoutParams.width / 3 * 4;

        this.closeButton.setOnClickListener(new NotificationCloseListener(this));
        List<ListItem> items = new ArrayList<>();

        Intent intent = this.getIntent();
        if (intent != null) {
            // The extra is read back as a plain Object[] and converted to products before the
            // pages are built.
            items.addAll(this.buildPages(this.toProducts((Object[]) intent.getSerializableExtra("com.ralrelia.jewelryshop.Data"))));
        }

        adapter = new BannerPagerAdapter(this);
        adapter.addItems(items);

        // The adapter is attached before the indicator is bound to the pager, so the indicator is
        // bound to a pager that already has its pages.
        this.viewPager.setAdapter(adapter);
        this.indicator.setViewPager(viewPager);

        // This registration is undone in onDestroy; both calls must stay in step or the receiver
        // stays registered or is unregistered twice.
        IntentFilter filter = new IntentFilter("refreshNotification");
        // Only the app's own broadcasts may reach the receiver, where the system can enforce it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(refreshReceiver, filter);
        }
    }

    /**
     * Being a field initializer, the receiver already exists when initContent registers it.
     */
    private BroadcastReceiver refreshReceiver = new NotificationReceiver(this);

    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().setNotificationShowing(false);
        this.unregisterReceiver(refreshReceiver);
        BaseApplication.releaseView(this.rootLayout);
        super.onDestroy();
    }
}
