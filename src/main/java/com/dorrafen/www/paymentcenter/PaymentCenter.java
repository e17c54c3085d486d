/*
 * Static entry point of the payment SDK. init starts the SDK, and the setters store the
 * environment, partner id and secret key both in static fields and in CacheManager. queryBindCards
 * fetches the user's bound cards and opens the card list, while startTrade opens the trade screen.
 * When a getter's field is null it falls back to the cache. Both flows clear the whole cache
 * first, so their own entries are written after the clear.
 */
package com.dorrafen.www.paymentcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.libs.openapi.OpenApiConfig;
import com.dorrafen.www.frameworks.service.JsonMapper;
import com.dorrafen.www.frameworks.service.ServiceClient;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.paymentcenter.app.PaymentApplication;
import com.dorrafen.www.paymentcenter.core.PayLauncher;
import com.dorrafen.www.paymentcenter.entities.BaseUserParams;
import com.dorrafen.www.paymentcenter.entities.QueryBindCardsResponse;
import com.dorrafen.www.paymentcenter.ui.dialog.LoadingDialog;
import com.dorrafen.www.paymentcenter.ui.activities.payment.TradeInfoActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentCenter {
    static final Logger LOG = new Logger(PaymentCenter.class);

    private static String env = null;
    private static String partnerId = null;
    private static String secretKey = null;

    public static String getEnv() {
        // Loaded lazily from the cache; if the cache also holds null, the lookup runs again on the
        // next call.
        if (env == null) {
            env = (String) CacheManager.getInstance().get("r_current_env");
        }
        return env;
    }

    public static String getSecretKey() {
        if (secretKey == null) {
            secretKey = (String) CacheManager.getInstance().get("r_current_secretKey");
        }
        return secretKey;
    }

    public static void init(Application application) {
        PaymentApplication.initSdk(application);
    }

    public static boolean isFlagSet() {
        // True only when the logger mask equals this exact value; resetFlag sets it back to 0.
        return (Logger.LogFlags.mask == 1118480);
    }

    public static void queryBindCards(Context context, String partnerUserId) {
        if (context == null) {
            throw new IllegalArgumentException("missing parameter");
        }
        // Clears every cached entry, including r_current_env and r_current_secretKey; getEnv and
        // getSecretKey still return values already held in their static fields.
        CacheManager.getInstance().clear();

        final LoadingDialog.Builder loadingBuilder = new LoadingDialog.Builder(context);
        loadingBuilder.setTitle("示例支付");
        loadingBuilder.setContent("正在加载...");
        final LoadingDialog loadingDialog = loadingBuilder.create();

        BaseUserParams params = new BaseUserParams();
        params.setPartnerUserId(partnerUserId);

        // The final observeOn delivers results to BindCardsObserver on the main thread, where it
        // dismisses the dialog, shows toasts and starts an activity; subscribeOn the main thread
        // runs ProgressShowAction there, so the loading dialog shows when the request is
        // subscribed.
        ServiceClient.request("mpayPFQueryBindCards", params)
                .flatMap(new JsonMapper(QueryBindCardsResponse.class)).observeOn(Schedulers.io())
                .doOnSubscribe(new ProgressShowAction(loadingDialog)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindCardsObserver(loadingDialog, context, partnerUserId));
    }

    public static void resetFlag() {
        Logger.LogFlags.mask = 0;
    }

    public static void setEnv(String env) {
        PaymentCenter.env = env;
        // The environment is kept in three places: the field, PayLauncher and the cache.
        PayLauncher.setCurrentEnv(env);
        CacheManager.getInstance().put("r_current_env", env);
    }

    public static void setPartnerId(String partnerId) {
        PaymentCenter.partnerId = partnerId;
        CacheManager.getInstance().put("r_current_partnerId", partnerId);
        OpenApiConfig.refreshCredentials();
    }

    public static void setSecretKey(String secretKey) {
        PaymentCenter.secretKey = secretKey;
        CacheManager.getInstance().put("r_current_secretKey", secretKey);
        OpenApiConfig.refreshCredentials();
    }

    public static void startTrade(Activity activity, String tradeNO, String partnerUserId) {
        // A null activity or an empty tradeNO throws before the cache is touched.
        if (activity == null || TextUtils.isEmpty(tradeNO)) {
            throw new IllegalArgumentException("missing parameter");
        }
        CacheManager.getInstance().clear();
        // After the clear, a null or empty partnerUserId leaves r_current_partnerUserId absent.
        if (!TextUtils.isEmpty(partnerUserId)) {
            CacheManager.getInstance().put("r_current_partnerUserId", partnerUserId);
        }
        CacheManager.getInstance().put("r_prepared_user_info", null);

        TradeInfoActivity.start(activity, tradeNO);
    }
}
