/*
 * Hashes a string's bytes in the given charset with MD5 and hex-encodes the 16-byte digest through
 * HexUtil. An unknown charset or any other failure is rethrown as a checked Exception that keeps
 * the cause.
 */
package com.dorrafen.www.frameworks.libs.sign.digest;

import java.security.MessageDigest;

public final class Md5Util {

	/**
	 * 计算MD5
	 * 
	 * @param data
	 *            待摘要数据
	 * @param charset
	 *            摘要编码
	 * @return
	 * @throws Exception
	 */
	public static String md5(String data, String charset) throws Exception {
		try {
			byte[] bytes = data.getBytes(charset);
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes);
			return new String((HexUtil.encode(md.digest())));
		} catch (Exception e) {
			throw new Exception("获取签名失败", e);
		}
	}
	
}
