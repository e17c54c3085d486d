/*
 * Encrypts text with AES under the first 16 characters of the PaymentCenter secret key and returns
 * the result Base64-encoded.
 */
package com.dorrafen.www.paymentcenter.util;

import android.text.TextUtils;
import android.util.Base64;

import com.dorrafen.www.frameworks.libs.sign.crypto.AesUtil;
import com.dorrafen.www.paymentcenter.PaymentCenter;

/**
 * 基于密钥的加解密工具方法。
 */

public final class SecretEncryptUtils {
    public static String encryptWithSecret(String srcText) {
        String retText;
        // Null or empty input returns an empty string without reading the key.
        if (TextUtils.isEmpty(srcText)) {
            retText = "";
        } else {
            String secretKey = PaymentCenter.getSecretKey();
            // A null key or one under 16 characters throws; a 20-character key, for example, uses
            // only its first 16.
            if (secretKey == null || secretKey.length() < 16) {
                throw new IllegalStateException("未设置secretKey");
            }
            byte[] retBytes = AesUtil.encrypt(secretKey.substring(0, 16), srcText);
            retText = Base64.encodeToString(retBytes, Base64.DEFAULT);
        }
        return retText;
    }
}
