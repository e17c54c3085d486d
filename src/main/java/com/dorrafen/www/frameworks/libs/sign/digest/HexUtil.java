/*
 * Turns bytes into lowercase hexadecimal, two characters per byte, high half first: byte 0xA5
 * gives "a5".
 */
package com.dorrafen.www.frameworks.libs.sign.digest;

public final class HexUtil {

	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * 转换为小写十六进制字符，每个字节两个字符
	 *
	 * @param data
	 *            待转换数据
	 * @return 十六进制字符
	 */
	public static char[] encode(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0, j = 0; i < data.length; i++) {
			// The mask drops sign bits: byte 0xA5 is -91, which shifts to -6 and masks to 10,
			// giving 'a'.
			out[j++] = DIGITS[(data[i] >> 4) & 0x0F];
			out[j++] = DIGITS[data[i] & 0x0F];
		}
		return out;
	}
}
