/*
 * Builds a request signature. It drops the secret and file entries from the parameters, joins the
 * rest as name=value pairs sorted by name with &, appends the secret key and returns the MD5 hex
 * digest from Md5Util.
 */
package com.dorrafen.www.frameworks.libs.sign;

import com.dorrafen.www.frameworks.libs.sign.digest.Md5Util;
import com.dorrafen.www.frameworks.utils.Logger;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class SignUtil {

	private final static Logger LOG = new Logger(SignUtil.class);
	
	/**
	 * 根据请求参数组计算签名字符串
	 * 
	 * @param params
	 *            生成签名的参数组
	 * @param secretKey
	 *            密钥
	 * @return 签名字符串
	 * @throws Exception
	 */
	public static String sign(Map<String, String> params, String secretKey) throws Exception {
		// 密钥和文件参数不参与签名
		if (!params.isEmpty()) {
			// These keys are removed from the caller's map itself, not from a copy.
			String[] FILTER_KEYS = new String[]{"secretKey","file1","file2","file3","file4"};

			for (String fk : FILTER_KEYS) {
				if (params.containsKey(fk)) {
					params.remove(fk);
				}
			}
		}
		String keys[] = new String[params.size()];
		Set<String> keySto = params.keySet();
		keys = keySto.toArray(keys);
		// 按参数名称进行排序
		Arrays.sort(keys, new ParamKeyComparator());
		StringBuffer sbText = new StringBuffer();
		for (int i = 0; i < keys.length; i++) {
			if (sbText.length() != 0) {
				sbText.append("&");
			}
			String word = keys[i];
			// Example: {b=2, a=1} with key K signs a=1&b=2K. A null value is written as the text
			// null.
			sbText.append(word).append("=").append(params.get(word));
		}

		// Logged before the secret key is appended.
		LOG.debug("sign:" + sbText);
		sbText.append(secretKey);
		return Md5Util.md5(sbText.toString(), "utf-8");
	}
	
}
