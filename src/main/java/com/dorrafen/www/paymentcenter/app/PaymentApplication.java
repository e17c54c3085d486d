/*
 * Sets up the payment SDK for a host application: stores the Application statically, sets the
 * logger mask from the debuggable flag, starts Fresco and the cache, copies the partner id and key
 * from manifest metadata into the cache, then initialises the open API configuration. initSdk can
 * be called from a host's own Application, or it runs from onCreate when this class is the
 * application. CacheManager.init comes before the cache writes that rely on it.
 */
package com.dorrafen.www.paymentcenter.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.libs.openapi.OpenApiConfig;
import com.dorrafen.www.frameworks.utils.Logger;
import com.dorrafen.www.frameworks.utils.ToastUtils;

public class PaymentApplication extends Application {

  private static Application application;

  private static final Logger logger = new Logger(PaymentApplication.class);

  public static void initSdk(Application application) {
    PaymentApplication.application = application;
    ApplicationInfo info = PaymentApplication.application.getApplicationInfo();
    // The host app's debuggable flag picks the non-zero mask; release builds get mask 0.
    if (ApplicationInfo.FLAG_DEBUGGABLE == (info.flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
      Logger.LogFlags.mask = 1118480;
    } else {
      Logger.LogFlags.mask = 0;
    }
    Fresco.initialize(PaymentApplication.application.getApplicationContext());
    CacheManager.init(PaymentApplication.application.getApplicationContext());
    // A failed lookup or missing metaData is swallowed, so startup continues without the cached
    // partner values.
    try {
      ApplicationInfo appInfo = PaymentApplication.application.getPackageManager().getApplicationInfo(PaymentApplication.application.getPackageName(), PackageManager.GET_META_DATA);

      String partnerId = appInfo.metaData.getString("YIJI_PARTNER_ID", "");
      String secretKey = appInfo.metaData.getString("YIJI_SECRET_KEY", "");
      // Both values must be non-empty or neither is stored; one leading underscore is stripped, so
      // "_12345" becomes "12345".
      if (!TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(secretKey)) {
        partnerId = partnerId.charAt(0) == '_' ? partnerId.substring(1) : partnerId;
        secretKey = secretKey.charAt(0) == '_' ? secretKey.substring(1) : secretKey;
        CacheManager.getInstance().put("r_current_partnerId", partnerId);
        CacheManager.getInstance().put("r_current_secretKey", secretKey);
      }
    } catch (Exception e) {
      //ignore
    }
    // A failure here is logged and shown as a toast instead of being thrown, so the host app keeps
    // running.
    try {
      OpenApiConfig.init(PaymentApplication.application.getApplicationContext());
    } catch (Exception e) {
      logger.warn(e);
      ToastUtils.showToast(PaymentApplication.application.getApplicationContext(), "初始化网络配置出错!");
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    initSdk(this);
  }
}
