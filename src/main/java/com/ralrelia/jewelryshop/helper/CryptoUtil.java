/*
 * Provides an uppercase-then-lowercased MD5 hex digest of a string and AES decryption of Base64
 * text. md5 lazily creates one shared instance holding a MessageDigest and reuses it on every
 * call. The digest keeps state between update and digest, and the lazy creation has no lock, so
 * callers must keep to one thread at a time. aesDecrypt needs a key of exactly 16 characters and
 * returns null on any failure instead of throwing.
 */
package com.ralrelia.jewelryshop.helper;

import android.util.Base64;

import com.ralrelia.jewelryshop.AppConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {
	private static CryptoUtil instance = null;
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	private MessageDigest digest = null;

	private CryptoUtil() throws NoSuchAlgorithmException {
		digest = MessageDigest.getInstance("MD5");
	}

	public static String md5(String s) throws NoSuchAlgorithmException {
		if (instance == null) {
			instance = new CryptoUtil();
		}
		// getBytes uses the platform default charset, so the hash of non-ASCII text depends on
		// that charset.
		return instance.getMD5(s.getBytes());
	}

	private String getMD5(byte[] source) {
		digest.update(source, 0, source.length);
		// digest() also resets the digest, which leaves the shared instance ready for the next
		// call.
		byte tmp[] = digest.digest();
		String result = "";
		for (int i = 0; i < tmp.length; i++) {
			// Each byte splits into a high and a low nibble: 0xAB gives 10 and 11, written "AB"
			// and lowercased to "ab" at the end.
			int i1 = (tmp[i] & 0xff) / 16;
			int i2 = (tmp[i] & 0xff) % 16;
			result = result + HEX_DIGITS[i1] + HEX_DIGITS[i2];
		}
		return result.toLowerCase();
	}

	public static String aesDecrypt(String str, String key) {
		if (key == null) {
			return null;
		}
		try {
			// Length is counted in chars; 16 ASCII characters encode to the 16 bytes of an AES-128
			// key.
			if (key.length() != 16) {
				return null;
			}
			byte[] raw = key.getBytes("utf-8");
			// The algorithm name for the key comes from AppConfig rather than being fixed here.
			SecretKeySpec skeySpec = new SecretKeySpec(raw,
					AppConfig.getInstance().getKeyAlgorithm());
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// Malformed Base64 throws IllegalArgumentException, which the outer handler catches,
			// so the method then returns null.
			byte[] encrypted1 = Base64.decode(str, Base64.DEFAULT);

			try {
				byte[] original = cipher.doFinal(encrypted1);
				String originalString = null;
				originalString = new String(original, "utf-8");
				return originalString;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

}
