/*
 * Static Android helpers that convert dp to pixels, find a device IP address, send WeChat login
 * and payment requests through IWXAPI using the app id from AppConfig, and read the status bar
 * height. The methods keep no shared state, and getStatusBarHeight uses dpToPx for its fallback
 * value.
 */
package com.ralrelia.jewelryshop.helper;

import android.content.Context;
import android.util.Log;

import com.ralrelia.jewelryshop.AppConfig;
import com.ralrelia.jewelryshop.model.PayBean;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class AppUtils {
    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.75 is
        // 17.5, plus 0.5 gives 18.
        return (int) (dp * scale + 0.5);
    }
    
 // 获取本地IP函数
    public static String getLocalIpAddress() {
        try {
            // Walks every interface and each of its addresses, and returns the first one that is
            // neither loopback nor link-local. Which address wins on a device with several depends
            // on the platform's enumeration order.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() 
                    		&& !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Util", ex.toString());
        }
        // Reached when no address qualifies or when enumeration throws.
        return null;
    }
    
    /**
     * 微信授权
     */
    public static void sendWechatAuth(Context context) {
    	// Each call creates and registers a new IWXAPI instance, and nothing is kept between
    	// calls.
    	IWXAPI api = WXAPIFactory.createWXAPI(context, null);
    	String appId = AppConfig.getInstance().getWechatAppId();
    	api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }
    
    public static void sendWechatPay(Context context, PayBean payBean){
    	 IWXAPI api = WXAPIFactory.createWXAPI(context, null);
    	 String wxAppId = AppConfig.getInstance().getWechatAppId();
         api.registerApp(wxAppId);
         // The partner id, prepay id, nonce, timestamp and sign are copied unchanged from PayBean.
         // Only appId comes from local config, and the package value is the constant "Sign=WXPay".
         PayReq request = new PayReq();
         request.appId = wxAppId;
         request.partnerId = payBean.partnerid;
         request.prepayId= payBean.prepayid;
         request.packageValue = "Sign=" + "WXPay";
         request.nonceStr = payBean.noncestr;
         request.timeStamp = payBean.timestamp;
         request.sign= payBean.sign;
         api.sendReq(request);
    }
    
    /**
     * 获取系统状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
    	// Starts from 24 dp in pixels, so this value is returned if any reflective step below
    	// throws.
    	int statusBarHeight = AppUtils.dpToPx(context, 24);
        try {
            // Reads the internal status_bar_height resource id by reflection and then resolves it
            // to pixels. Any exception, including a missing class or field, leaves the default
            // unchanged.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            statusBarHeight = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeight);
        } catch(Exception e) {
        }
        return statusBarHeight;
    }
}
