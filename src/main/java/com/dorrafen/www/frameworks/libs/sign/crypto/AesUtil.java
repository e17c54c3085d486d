/*
 * Encrypts UTF-8 text with AES keyed by the key string's UTF-8 bytes, using the provider's
 * defaults for the bare AES transformation. Any failure, such as an unsupported key length, prints
 * a stack trace and gives null.
 */
package com.dorrafen.www.frameworks.libs.sign.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {

	/**
	 * AES加密
	 * @param key 秘钥
	 * @param content 待加密内容
	 * @return 返回加密数据，失败时返回null
	 */
	public static byte[] encrypt(String key, String content) {
		try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            
            //加密
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] result = cipher.doFinal(content.getBytes("utf-8"));
            return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
