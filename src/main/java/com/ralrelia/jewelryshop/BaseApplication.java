/*
 * Application singleton that other classes reach through the static instance stored in onCreate.
 * Start-up initialises the preference store, the image loader, the payment centre and the video
 * SDK in that order. The logged-in user and the saved search conditions are read lazily from
 * preferences on first access and written back on each save, so memory and storage stay in step.
 * Static helpers cover the login gate, freeing bitmaps across a view tree, shared image options,
 * input checks, dialing, opening web pages and an upload manager built once on first use.
 */
package com.ralrelia.jewelryshop;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.fragment.PromotionWebFragment;
import com.ralrelia.jewelryshop.helper.JsonUtil;
import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.helper.ServerVideoImageDownloader;
import com.ralrelia.jewelryshop.livetalk.VideoTalkManager;
import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.model.SearchCondition;
import com.ralrelia.jewelryshop.model.ShareObject;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.storage.PreferenceStore;
import com.dorrafen.www.paymentcenter.PaymentCenter;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * The application: keeps the logged-in user, the screen's size, the search conditions and the share
 * in progress, and sets up the image loader, the upload manager and the payment centre at start.
 */
public class BaseApplication extends Application {

    private static final String KEY_SEARCH_CONDITIONS = "search_conditions";
    /**
     * Example: "12.5" and "0.99" match, "012" fails on the leading zero, "3.456" fails on three
     * decimals, and "0" matches here but is rejected by the > 0 test in isValidAmount.
     */
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    /**
     * Digits with an optional dot and any decimals: "5", "5." and "5.25" match, while ".5", "-1"
     * and "1e3" do not.
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d*)?$");

    private static BaseApplication instance;
    private static DisplayImageOptions defaultImageOptions;
    private static DisplayImageOptions avatarOptions;

    private User user;
    private UploadManager uploadManager;
    private ArrayList<SearchCondition> searchConditions;
    private ShareObject shareObject;
    private int screenWidth;
    private int screenHeight;
    private boolean mainActivityRunning;
    private boolean notificationShowing;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because getInstance, showToast, needLogin and getUploadManager read this
        // field; before onCreate runs it is null and those calls fail.
        instance = this;
        // Must come before anything reads the stored user or search conditions, which both go
        // through PreferenceStore.
        PreferenceStore.init(this);
        // The loader has to be configured before any displayImage call. Every image request then
        // goes through ServerVideoImageDownloader and the shared default options.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new ServerVideoImageDownloader(this))
                .defaultDisplayImageOptions(getDefaultImageOptions()).build());
        PaymentCenter.init(this);
        PaymentCenter.setEnv("snet");
        VideoTalkManager.getInstance().initSdk(this);
    }

    /** The logged-in user, read back from the preferences after a restart; null when logged out. */
    public User getCurrentUser() {
        // Lazy restore: the first call after a restart rebuilds the user from the stored JSON.
        // While logged out the preference is empty, so each call reads it again and still returns
        // null.
        if (user == null) {
            String json = PreferenceStore.getString(AppConfig.getInstance().getUserInfoKey());
            if (!TextUtils.isEmpty(json)) {
                user = JsonUtil.fromJson2(json, User.class);
            }
        }
        return user;
    }

    /** Keeps the user for this run and stores it for the next; null logs out. */
    public void saveUser(User user) {
        this.user = user;
        PreferenceStore.saveUser(user);
    }

    /** Drops the stored user and signs out of the chat, so the next member's chat login is accepted. */
    public void logout() {
        // Clears both the cached field and the stored copy, so getCurrentUser returns null
        // afterwards.
        saveUser(null);
        EMClient.getInstance().logout(true);
    }

    /** A new session starts without the previous user's search conditions. */
    public void onUserLoggedIn() {
        // Passing null also stores an empty string, so getSearchConditions returns null until new
        // conditions are saved.
        saveSearchConditions(null);
    }

    public void onRegistered() {
        onUserLoggedIn();
    }

    public ArrayList<SearchCondition> getSearchConditions() {
        if (searchConditions == null) {
            String json = PreferenceStore.getString(KEY_SEARCH_CONDITIONS);
            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // SearchCondition objects instead of a list of maps.
                searchConditions = new Gson().fromJson(json, new TypeToken<ArrayList<SearchCondition>>() {
                }.getType());
            }
        }
        return searchConditions;
    }

    public void saveSearchConditions(ArrayList<SearchCondition> conditions) {
        searchConditions = conditions;
        // An empty string stands for no conditions, which getSearchConditions treats the same as
        // nothing stored.
        PreferenceStore.putString(KEY_SEARCH_CONDITIONS, conditions == null ? "" : new Gson().toJson(conditions));
    }

    public ShareObject getShareObject() {
        return shareObject;
    }

    public void setShareObject(ShareObject shareObject) {
        this.shareObject = shareObject;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // falls back to 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public boolean isMainActivityRunning() {
        return mainActivityRunning;
    }

    public void setMainActivityRunning(boolean mainActivityRunning) {
        this.mainActivityRunning = mainActivityRunning;
    }

    public boolean isNotificationShowing() {
        return notificationShowing;
    }

    public void setNotificationShowing(boolean notificationShowing) {
        this.notificationShowing = notificationShowing;
    }

    public static void showToast(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The login gate: true when nobody is logged in, after the login screen is opened; the action
     * that asked goes on only on false.
     */
    public static boolean needLogin(Context context) {
        // Reads the static instance, so this only works after onCreate; when it returns true, the
        // caller must stop its action.
        if (instance.getCurrentUser() != null) {
            return false;
        }
        Navigator.openLogin(context);
        return true;
    }

    /** Frees the bitmaps that a screen's views hold, down the whole tree. */
    public static void releaseView(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            // Detaching the callback stops the drawable from keeping a reference back to the view.
            background.setCallback(null);
        }
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                ((ImageView) view).setImageDrawable(null);
                // A bitmap still in the loader's memory cache is left alone, since other views may
                // be showing it and would crash when drawing a recycled one.
                if (bitmap != null && !bitmap.isRecycled() && !isInMemoryCache(bitmap)) {
                    bitmap.recycle();
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseView(group.getChildAt(i));
            }
        }
    }

    /** True when the image loader's memory cache still shares this bitmap with other views. */
    private static boolean isInMemoryCache(Bitmap bitmap) {
        // Compares by identity against every cached entry, so the cost grows with the cache size
        // on each ImageView released.
        MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
        for (String key : cache.keys()) {
            if (cache.get(key) == bitmap) {
                return true;
            }
        }
        return false;
    }

    public static synchronized DisplayImageOptions getDefaultImageOptions() {
        if (defaultImageOptions == null) {
            // The same placeholder covers loading, empty URLs and failures. RGB_565 uses half the
            // memory of ARGB_8888 but drops transparency.
            defaultImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_none)
                    .showImageForEmptyUri(R.mipmap.ic_none).showImageOnFail(R.mipmap.ic_none)
                    .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return defaultImageOptions;
    }

    public static synchronized DisplayImageOptions getAvatarOptions() {
        if (avatarOptions == null) {
            // Unlike the default options no bitmap config is set, so avatars keep the loader's
            // default format with transparency.
            avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_default_avatar)
                    .showImageForEmptyUri(R.mipmap.ic_default_avatar).showImageOnFail(R.mipmap.ic_default_avatar)
                    .cacheInMemory(true).cacheOnDisk(true).build();
        }
        return avatarOptions;
    }

    /** Shows a product's picture, or a video's first frame with the play icon over it. */
    public static void displayImage(String url, ImageView imageView, View playView, boolean isVideo) {
        // The play icon is only switched on or off. Pictures and videos load through the same
        // call, so what a video URL shows depends on the configured downloader.
        if (playView != null) {
            playView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }
        ImageLoader.getInstance().displayImage(url, imageView, getDefaultImageOptions());
    }

    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /** A positive amount of money with at most two decimals. */
    public static boolean isValidAmount(String text) {
        // The regex alone would accept "0" and "0.00"; the parse then rejects them, and it cannot
        // throw because the text has already matched.
        return text != null && AMOUNT.matcher(text).matches() && Double.parseDouble(text) > 0;
    }

    /** The partner and key of the payment centre, as the shop's server hands them out. */
    public static void initPaymentSdk(String partnerId, String secretKey) {
        // Both must be set before any payment request is sent, because onCreate only initialises
        // the payment centre and chooses its environment.
        PaymentCenter.setPartnerId(partnerId);
        PaymentCenter.setSecretKey(secretKey);
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is needed. NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        // The URL is wrapped in a PromotionItem so any page opens in the same web fragment that
        // promotions use.
        PromotionItem item = new PromotionItem();
        item.H5url = url;
        Bundle args = new Bundle();
        args.putSerializable("com.ralrelia.jewelryshop.Data", item);
        CommonFragmentActivity.start(context, PromotionWebFragment.class.getName(), args);
    }

    /** Photos go to the upload host that the settings name. */
    public static synchronized UploadManager getUploadManager() {
        // Built once on first use. The class-level lock keeps two concurrent first calls from
        // creating two managers, and the instance must already exist.
        if (instance.uploadManager == null) {
            String host = System.getProperty("jewelryshop.uploadUrl", AppConfig.getInstance().getBaseUrl());
            // The same address fills both slots of the zone, so uploads have no separate backup
            // host.
            ServiceAddress address = new ServiceAddress(host, null);
            instance.uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(address, address)).build());
        }
        return instance.uploadManager;
    }
}
