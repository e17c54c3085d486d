package com.ralrelia.jewelryshop.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.api.MemberApi;
import com.ralrelia.jewelryshop.api.ProductListRequester;
import com.ralrelia.jewelryshop.easemob.model.Reminder;
import com.ralrelia.jewelryshop.easemob.utils.ChatIdUtil;
import com.ralrelia.jewelryshop.easemob.utils.ChatUtils;
import com.ralrelia.jewelryshop.easemob.utils.EaseMobManager;
import com.ralrelia.jewelryshop.fragment.HomeFragment;
import com.ralrelia.jewelryshop.fragment.MarketTabFragment;
import com.ralrelia.jewelryshop.fragment.PersonalTabFragment;
import com.ralrelia.jewelryshop.fragment.PromotionTabFragment;
import com.ralrelia.jewelryshop.helper.CryptoUtil;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.livetalk.VideoTalkManager;
import com.ralrelia.jewelryshop.model.Order;
import com.ralrelia.jewelryshop.model.OrderInfo;
import com.ralrelia.jewelryshop.model.Product;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.storage.PreferenceStore;
import com.ralrelia.jewelryshop.widget.FragmentTabHost;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainActivity extends TranslucentStatusBarActivity implements MemberApi.HuanxinRegisterListener {

    MemberApi loginPresenter;
    private long lastBackPressTime = 0;
    private FragmentTabHost tabHost;
    private int messageTabIndex = 1;
    private int marketTabIndex = 2;
    private String currentTabTag;

    @Override
    public final void onError(String message) {
    }

    @Override
    protected final void initFragment() {
        BaseApplication.getInstance().setMainActivityRunning(true);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        BaseApplication.getInstance().setScreenHeight(metrics.heightPixels);
        BaseApplication.getInstance().setScreenWidth(metrics.widthPixels);

        this.initTabs();
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter("startNotification");
        filter.addAction("receiveMessage");
        filter.addAction("XGNotification");
        filter.addAction("NavigateToLoginPage");
        // Only the app's own broadcasts may reach the receiver, where the system can enforce it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(pushReceiver, filter);
        }

        Intent intent = this.getIntent();
        if (intent != null) {
            this.handlePushIntent(intent);
            this.currentTabTag = intent.getStringExtra("tab");
            if (!TextUtils.isEmpty(this.currentTabTag)) {
                tabHost.setCurrentTabByTag(currentTabTag);
            }
        }

        if (this.loginPresenter == null) {
            this.loginPresenter = new MemberApi();
        }
        this.loginPresenter.getAppVersion(new VersionCheckCallback(this));

        this.loginEasemob();

        if (PreferenceStore.isFavoriteProductExisted()) {
            this.updateTabDot(2147483647, this.messageTabIndex);
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_main;
    }

    private void updateTabDot(int count, int tabIndex) {
        View tabDot = this.tabHost.getTabWidget().getChildTabViewAt(tabIndex).findViewById(R.id.iv_msg_dot);
        if (tabDot != null) {
            if (count > 0) {
                tabDot.setVisibility(View.VISIBLE);
            } else {
                tabDot.setVisibility(View.GONE);
            }
        }
    }

    private void handlePushIntent(Intent intent) {
        try {
            String data = intent.getStringExtra("com.ralrelia.jewelryshop.Data");
            if (!TextUtils.isEmpty(data)) {
                String messageBody = (new JSONObject(data)).getString("messageBody");
                JSONObject message = new JSONObject(messageBody);
                int pushType = message.getInt("pushType");
                JSONObject payload = message.optJSONObject("data");
                if (pushType == 1) {
                    if (payload != null) {
                        String goodIds = payload.getString("goodIds");
                        String consultantName = payload.getString("consultantName");
                        int state = payload.getInt("state");
                        (new ProductListRequester()).getGoodsInfoByIds(state, goodIds, new ProductResultListener(this, consultantName, state, this));
                    }
                } else if (pushType == 2) {
                    if (intent.getIntExtra("type", 1) == 2) {
                        Bundle args = new Bundle();
                        args.putInt("type", 1);
                        Navigator.openOrderList(this, args);
                    }
                } else if (pushType == 3) {
                    if (payload != null) {
                        long userId = payload.optLong("user_id");
                        int auditStatus = payload.getInt("audit_status");
                        User user = BaseApplication.getInstance().getCurrentUser();
                        if (user != null && user.userId == userId) {
                            user.authState = auditStatus;
                            EventBus.getDefault().post(new ValueIndexPair((Object) null, 26));
                        }
                    }
                } else if (pushType == 4) {
                    PreferenceStore.setFavoriteProductExisted(true);
                } else if (pushType == 6) {
                    if (intent.getIntExtra("type", 1) == 2) {
                        if (payload != null) {
                            int pageId = payload.optInt("pageId");
                            JSONObject pageParam = payload.optJSONObject("pageParam");
                            if (pageParam != null) {
                                if (pageId == 1) {
                                    PromotionItem item = new PromotionItem();
                                    item.name = pageParam.optString("title");
                                    item.H5url = pageParam.optString("url");
                                    item.setContext(this);
                                    item.onClick((View) null);
                                    return;
                                }

                                if (pageId == 2) {
                                    Product product = new Product();
                                    product.goodsId = pageParam.optLong("id");
                                    Bundle args = new Bundle();
                                    args.putSerializable("com.ralrelia.jewelryshop.Data", product);
                                    Navigator.openProductDetail(this, args);
                                    return;
                                }

                                if (pageId == 3) {
                                    Order order = new Order();
                                    OrderInfo info = new OrderInfo();
                                    info.orderId = pageParam.optString("id");
                                    order.orders = info;
                                    Bundle args = new Bundle();
                                    args.putSerializable("com.ralrelia.jewelryshop.Data", order);
                                    Navigator.openOrderDetail(this, args);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Registers the signed-in user with the chat server.
    static void registerCurrentUser(MainActivity activity) {
        User user = BaseApplication.getInstance().getCurrentUser();
        if (user != null) {
            if (activity.loginPresenter == null) {
                activity.loginPresenter = new MemberApi();
            }
            activity.loginPresenter.registerHuanxin(user.userId, activity);
        }
    }

    // The chat server no longer knows the account: the session ends and login opens.
    static void onAccountInvalid(MainActivity activity) {
        BaseApplication.getInstance().logout();
        Navigator.openLogin(activity);
        activity.finish();
    }

    static void dispatchPushIntent(MainActivity activity, Intent intent) {
        activity.handlePushIntent(intent);
    }

    final void loginEasemob() {
        try {
            User user = BaseApplication.getInstance().getCurrentUser();
            if (user != null) {
                String uid = ChatIdUtil.toChatId(user.userId);
                EMClient client = EMClient.getInstance();
                long userId = user.userId;
                // The chat password is derived from the user id.
                client.login(uid, CryptoUtil.md5(userId + "r"), new LoginCallback(this, user, uid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onHuanxinRegistered() {
        this.runOnUiThread(new RefreshTask(this));
    }

    @Override
    public final void onHuanxinFailed() {
        this.runOnUiThread(new KickOutTask(this));
    }

    private void initTabs() {
        this.tabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
        this.tabHost.setup(this, this.getSupportFragmentManager());
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int length = this.tabs.length;

        for (int i = 0; i < length; ++i) {
            TabInfo tab = this.tabs[i];
            View indicator = inflater.inflate(R.layout.tab_button, this.tabHost.getTabWidget(), false);
            ((ImageView) indicator.findViewById(R.id.tab_icon)).setImageResource(tab.getIconResId());
            ((TextView) indicator.findViewById(R.id.tab_text)).setText(tab.getTitleResId());
            this.tabHost.addTab(this.tabHost.newTabSpec(tab.getTag()).setIndicator(indicator), tab.getFragmentClass(), null);
        }
    }

    private TabInfo[] tabs = new TabInfo[]{new TabInfo(R.string.tab_text_market, R.drawable.selector_tab_market, "market", MarketTabFragment.class), new TabInfo(R.string.tab_text_shop, R.drawable.selector_tab_promotion, PromotionTabFragment.promotionTag, PromotionTabFragment.class), new TabInfo(R.string.tab_text_live, R.drawable.selector_tab_live, "home", HomeFragment.class), new TabInfo(R.string.tab_text_personal, R.drawable.selector_tab_personal, PersonalTabFragment.pageName, PersonalTabFragment.class)};

    public final void refreshUnreadCount() {
        int unread = ChatUtils.getUnreadCount();
        Reminder reminder = new Reminder(1);
        reminder.setCount(unread);
        reminder.update();
        EventBus.getDefault().post(new ValueIndexPair(reminder, 12));

        this.updateTabDot(unread, marketTabIndex);
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
            Toast.makeText(this.getApplicationContext(), R.string.message_press_once_more_time_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            BaseApplication.getInstance().setMainActivityRunning(false);
            ImageLoader.getInstance().clearMemoryCache();
            Runtime.getRuntime().gc();
            super.onBackPressed();

            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        this.unregisterReceiver(pushReceiver);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(ValueIndexPair pair) {
        if (pair != null) {
            String tabTag;
            if (pair.index == 1) {
                tabTag = pair.value.toString();
                if (!TextUtils.isEmpty(tabTag)) {
                    this.tabHost.setCurrentTabByTag(tabTag);
                }
            } else if (pair.index == 3) {
                return;
            } else {
                if (pair.index == 14) {
                    tabTag = String.valueOf(pair.value);
                    if (!TextUtils.isEmpty(tabTag)) {
                        String identifier = tabTag.replace("r", "");
                        long artificialUid = Long.parseLong(identifier);
                        if (VideoTalkManager.getInstance().isTalking()) {
                            VideoTalkManager.getInstance();
                            VideoTalkManager.sendCommandTwo(artificialUid);
                        } else {
                            Bundle args = new Bundle();
                            args.putBoolean("isReceiver", true);
                            args.putLong("EXTRA_IDENTIFIER", Long.parseLong(identifier));
                            args.putString("EXTRA_SELF_IDENTIFIER", String.valueOf(BaseApplication.getInstance().getCurrentUser().userId));
                            VideoChatActivity.launch(this, args);
                        }
                    }
                } else if (pair.index == 18) {
                    this.updateTabDot(Integer.MIN_VALUE, this.messageTabIndex);
                }
            }

        }
    }

    private BroadcastReceiver pushReceiver = new MainBroadcastReceiver(this);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnreadCount();
        EaseMobManager.getInstance().pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(this.messageListener);
    }

    EMMessageListener messageListener = new MessageListener(this);

    @Override
    protected void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(this.messageListener);
        EaseMobManager.getInstance().popActivity(this);
        super.onStop();
    }

    private static final class TabInfo {
        private int iconResId;
        private String tag;
        private Class<? extends Fragment> fragmentClass;
        private int titleResId;

        public TabInfo(int titleResId, int iconResId, String tag, Class<? extends Fragment> fragmentClass) {
            this.iconResId = iconResId;
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.titleResId = titleResId;
        }

        public final int getIconResId() {
            return this.iconResId;
        }

        public final int getTitleResId() {
            return titleResId;
        }

        public final String getTag() {
            return this.tag;
        }

        public final Class<? extends Fragment> getFragmentClass() {
            return this.fragmentClass;
        }
    }
}
