/*
 * Builds and starts a signed payment request, then reads the Intent that comes back. launchPay
 * takes merchant values from AppConfig, replacing them when the cached environment is "stest" or
 * "release". It puts them in a JSONObject, signs the object's canonical string with SignUtils, and
 * passes the JSON to BrivoFen.genWepayPayRequestJar. The environment is read lazily from
 * CacheManager into a static field that getCurrentEnv and setCurrentEnv share. When the pay screen
 * returns, isPayResult checks the request code before getResultCode, getBankNo and messageForCode
 * read the Intent.
 */
package com.dorrafen.www.paymentcenter.core;

import android.app.Activity;
import android.content.Intent;

import com.brivofen.nfc.ui.PayStartActivity;
import com.brivofen.nfcstd.BrivoFen;
import com.dorrafen.www.frameworks.libs.cache.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayLauncher {

    /**
     * Cached environment name; while it is null, getCurrentEnv reads CacheManager again.
     */
    private static String currentEnv = null;

    /**
     * Returns the "code" extra, or 103 when the Intent lacks it; a null Intent throws here.
     */
    public static int getResultCode(Intent data) {
        return data.getIntExtra("code", 103);
    }

    // Reads the environment from the cache once, falling back to "snet".
    private static String getCurrentEnv() {
        if (currentEnv == null) {
            String env;
            if ((env = (String) CacheManager.getInstance().get("r_current_env")) == null) {
                env = "snet";
            }

            currentEnv = env;
        }

        return currentEnv;
    }

    /**
     * Maps 101, 102 and 103 to their message strings; any other code yields null.
     */
    public static String messageForCode(int code) {
        String msg = null;
        int CODE_SUCCESS = 101;
        if (CODE_SUCCESS == code) {
            msg = "";
        } else {
            int CODE_CANCEL = 102;
            if (CODE_CANCEL == code) {
                msg = "";
            } else {
                int CODE_FAILURE = 103;
                if (CODE_FAILURE == code) {
                    msg = "";
                }
            }
        }
        return msg;
    }

    public static void launchPay(Activity ac, String outOrderId, String noncestr) {
        String MERCHANT_CODE = AppConfig.merchantCode;
        String NOTICE_URL = AppConfig.noticeUrl;
        String SIGNKEY = AppConfig.signKey;
        boolean PAYFLAGT = AppConfig.payFlag;
        // For "stest" or "release", all four values are replaced; any other name, such as the
        // "snet" default, keeps the AppConfig values.
        if ("stest".equals(getCurrentEnv())) {
            PAYFLAGT = true;
            NOTICE_URL = "https://mpay.paycenter.example/zlinepay/notice.html";
            MERCHANT_CODE = "";
            SIGNKEY = "";
        } else if ("release".equals(getCurrentEnv())) {
            PAYFLAGT = true;
            NOTICE_URL = "https://m.paycenter.example/zlinepay/notice.html";
            MERCHANT_CODE = "";
            SIGNKEY = "";
        }

        JSONObject params = new JSONObject();

        try {
            params.put("merchantCode", MERCHANT_CODE);
            params.put("outOrderId", outOrderId);
            params.put("nonceStr", noncestr);
            params.put("noticeUrl", NOTICE_URL);
            // Signs the four fields before "sign" is added, so the signature never covers itself;
            // the case-insensitive order gives
            // merchantCode=..&nonceStr=..&noticeUrl=..&outOrderId=.. (nonceStr precedes noticeUrl
            // because 'n' sorts before 't').
            String str = SignUtils.buildSignString(params.toString());
            String sign = SignUtils.sign(str, SIGNKEY);
            params.put("sign", sign);

            BrivoFen.genWepayPayRequestJar(ac, PayStartActivity.class, params.toString(), PAYFLAGT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the field and the cache together, so getCurrentEnv returns the new value without
     * reading the cache again.
     */
    public static void setCurrentEnv(String env) {
        currentEnv = env;
        CacheManager.getInstance().put("r_current_env", env);
    }

    /**
     * True only when the request code equals BrivoFen.reqCod and an Intent came back; any other
     * request code gives false.
     */
    public static boolean isPayResult(int requestCode, Intent data) {
        boolean result = false;
        if (BrivoFen.reqCod == requestCode) {
            if (data != null) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Parses the "data" extra as JSON and returns its "bankno" field; optString gives "" when the
     * field is absent, and malformed JSON leaves null.
     */
    public static String getBankNo(Intent data) {
        String returnBankNo = null;
        try {
            JSONObject jsonObject = new JSONObject(data.getStringExtra("data"));
            returnBankNo = jsonObject.optString("bankno");
        } catch (JSONException e) {
        }
        return returnBankNo;
    }

    /**
     * Only a result code of 0 counts as success.
     */
    public static boolean isSuccess(int resultCode) {
        return resultCode == 0;
    }
}
