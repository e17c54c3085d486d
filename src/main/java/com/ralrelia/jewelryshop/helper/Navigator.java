/*
 * Starts the app's screens. Most methods show a fragment inside CommonFragmentActivity by passing
 * the fragment's class name and an optional Bundle. openMain and openOrderList start activities
 * directly. openGuideOrMain picks the guide or the main screen from a stored preference. Some
 * entries add a "translucent" flag to the caller's bundle before starting.
 */
package com.ralrelia.jewelryshop.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;
import com.ralrelia.jewelryshop.activity.MainActivity;
import com.ralrelia.jewelryshop.activity.OrderListActivity;
import com.ralrelia.jewelryshop.activity.TranslucentStatusBarActivity;
import com.ralrelia.jewelryshop.fragment.AddAddressFragment;
import com.ralrelia.jewelryshop.fragment.AddressManagerFragment;
import com.ralrelia.jewelryshop.fragment.CertificationFragment;
import com.ralrelia.jewelryshop.fragment.FavoriteProductFragment;
import com.ralrelia.jewelryshop.fragment.IncomeMainFragment;
import com.ralrelia.jewelryshop.fragment.LoginFragment;
import com.ralrelia.jewelryshop.fragment.ModifyShopNameFragment;
import com.ralrelia.jewelryshop.fragment.NormalGuideFragment;
import com.ralrelia.jewelryshop.fragment.OrderDetailFragment;
import com.ralrelia.jewelryshop.fragment.PanicBuyingFragment;
import com.ralrelia.jewelryshop.fragment.PayByAnotherSuccessFragment;
import com.ralrelia.jewelryshop.fragment.ProductDetailFragment;
import com.ralrelia.jewelryshop.fragment.ProductListFragment;
import com.ralrelia.jewelryshop.fragment.PromoterListFragment;
import com.ralrelia.jewelryshop.fragment.SearchConditionFragment;
import com.ralrelia.jewelryshop.fragment.ShopSettingFragment;
import com.ralrelia.jewelryshop.fragment.ShopTabFragment;
import com.ralrelia.jewelryshop.fragment.VideoPlayerFragment;
import com.ralrelia.jewelryshop.fragment.WithdrawCertificationFragment;
import com.ralrelia.jewelryshop.fragment.WithdrawMainFragment;
import com.ralrelia.jewelryshop.storage.PreferenceStore;

/**
 * All members are static; each call needs a Context able to start activities.
 */
public final class Navigator {

    public static void openMain(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK discards every activity in the task, so main becomes
        // the only screen and Back leaves the app. NEW_TASK also lets a non-activity context start
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void openCertification(Context context, Bundle bundle) {
        // The bundle is passed through as given, and may be null as far as this method is
        // concerned.
        CommonFragmentActivity.start(context, CertificationFragment.class.getName(), bundle);
    }

    public static void openLogin(Context context) {
        // Login builds its own bundle, so callers pass no arguments and cannot change these
        // extras.
        Bundle extraData = new Bundle();
        extraData.putInt("number", 0x08);
        extraData.putBoolean("translucent", true);
        // Like openMain, this clears the task, so Back from login does not return to any earlier
        // screen.
        CommonFragmentActivity.start(context, LoginFragment.class.getName(), extraData,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static void openShopTab(Context context, Bundle bundle) {
        CommonFragmentActivity.start(context, ShopTabFragment.class.getName(), bundle);
    }

    public static void openPromoterList(Context context) {
        // Screens that take no arguments pass null as the bundle.
        CommonFragmentActivity.start(context, PromoterListFragment.class.getName(), null);
    }

    public static void openAddressManager(Context context, Bundle bundle) {
        CommonFragmentActivity.start(context, AddressManagerFragment.class.getName(), bundle);
    }

    public static void openModifyShopName(Context context) {
        CommonFragmentActivity.start(context, ModifyShopNameFragment.class.getName(), null);
    }

    public static void openAddAddress(Context context, Bundle bundle) {
        CommonFragmentActivity.start(context, AddAddressFragment.class.getName(), bundle);
    }

    public static void openWithdrawMain(Context context) {
        CommonFragmentActivity.start(context, WithdrawMainFragment.class.getName(), null);
    }

    public static void openProductDetail(Context context, Bundle bundle) {
        // The bundle must be non-null, because the flag is written into it; null throws
        // NullPointerException. The caller's bundle is changed in place.
        bundle.putBoolean("translucent", true);
        CommonFragmentActivity.start(context, ProductDetailFragment.class.getName(), bundle);
    }

    public static void openIncomeMain(Context context) {
        CommonFragmentActivity.start(context, IncomeMainFragment.class.getName(), null);
    }

    public static void openOrderList(Context context, Bundle bundle) {
        Intent intent1 = new Intent();
        intent1.setClass(context, OrderListActivity.class);
        // Unlike the fragment entries that write into the bundle, this one accepts null: extras
        // are copied only when present.
        if (bundle != null) {
            intent1.putExtras(bundle);
        }
        // No task flags are added, so the order list is stacked on top of the current screen.
        context.startActivity(intent1);
    }

    public static void openPayByAnotherSuccess(Context context) {
        CommonFragmentActivity.start(context, PayByAnotherSuccessFragment.class.getName(), null);
    }

    public static void openOrderDetail(Context context, Bundle bundle) {
        CommonFragmentActivity.start(context, OrderDetailFragment.class.getName(), bundle);
    }

    public static void openFavoriteProducts(Context context) {
        CommonFragmentActivity.start(context, FavoriteProductFragment.class.getName(), null);
    }

    public static void openWithdrawCertification(Context context, Bundle bundle) {
        CommonFragmentActivity.start(context, WithdrawCertificationFragment.class.getName(), bundle);
    }

    public static void openGuideOrMain(Context context) {
        // Until the guide preference reads true, the guide fragment opens in a
        // TranslucentStatusBarActivity rather than CommonFragmentActivity. After that, main opens
        // with a cleared task.
        if (!PreferenceStore.getBoolean("PREFERENCE_KEY_GUIDE")) {
            TranslucentStatusBarActivity.startFragment(context, NormalGuideFragment.class.getName(), null);
        } else {
            openMain(context);
        }
    }

    public static void openSearchCondition(Context context, Bundle bundle) {
        CommonFragmentActivity.start(context, SearchConditionFragment.class.getName(), bundle);
    }

    public static void openVideoPlayer(Context context, Bundle bundle) {
        // As with product detail, a null bundle throws here, and the caller's bundle gains the
        // "translucent" flag.
        bundle.putBoolean("translucent", true);
        CommonFragmentActivity.start(context, VideoPlayerFragment.class.getName(), bundle);
    }

    public static void openProductList(Context context, Bundle bundle) {
        CommonFragmentActivity.start(context, ProductListFragment.class.getName(), bundle);
    }

    public static void openShopSetting(Context context, Bundle bundle) {
        CommonFragmentActivity.start(context, ShopSettingFragment.class.getName(), bundle);
    }

    public static void openPanicBuying(Context context, Bundle bundle) {
        CommonFragmentActivity.start(context, PanicBuyingFragment.class.getName(), bundle);
    }

}
