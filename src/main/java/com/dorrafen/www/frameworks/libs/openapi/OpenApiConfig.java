/*
 * Loads gateway settings once and hands out per-section copies. init reads the environment
 * properties from assets, lets openapi.* system properties override them, groups non-empty values
 * into per-section maps, parses the interface XML into named GatewayConfig objects and then copies
 * cached credentials into every section. Both static maps stay null until init, so before then
 * getConfig returns null and refreshCredentials does nothing.
 */
package com.dorrafen.www.frameworks.libs.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.dorrafen.www.frameworks.libs.cache.CacheManager;
import com.dorrafen.www.frameworks.utils.ConfigParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 该类所有方法均为静态方法，使用前必须执行init.<br>
 */
public final class OpenApiConfig {

	/** 渠道配置信息 */
	private static Map<String, GatewayConfig> configs = null;
	
	/** 按区段分组的环境配置参数 */
	private static Map<String, Map<String, String>> sectionParams = null;

	/**
	 * 设置 密钥等动态配置信息。
	 */
	public static void refreshCredentials() {
		// Values come from CacheManager. putParam skips a missing or empty one, so the value a
		// section already had stays in place.
		if (null != sectionParams) {
			putParam("openapi.partnerId", (String) CacheManager.getInstance().get("r_current_partnerId"));
			putParam("openapi.secretKey", (String) CacheManager.getInstance().get("r_current_secretKey"));
		}
	}

	/**
	 * 初始化配置信息：读取环境属性文件和接口配置文件
	 * 
	 * @param context
	 *            用于读取assets中的配置文件
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public static void init(Context context) throws IOException, XmlPullParserException {
		InputStream in =  context.getAssets().open("yijipaymentcenter_env.properties");
		Properties prop = new Properties();
		try {
			prop.load(in);
		} finally {
			in.close();
		}
		// 同名的Java系统属性覆盖文件中的设置（如网关地址）
		for (String k : System.getProperties().stringPropertyNames()) {
			if (k.startsWith("openapi.")) {
				prop.setProperty(k, System.getProperty(k));
			}
		}
		sectionParams = new HashMap<>();
		for (Object key : prop.keySet()) {
			String k = key.toString();
			String v = prop.getProperty(k);
			// Empty values are dropped and reach no section.
			if (v != null && v.length() > 0) {
				// 用户自己的属性，参与渠道配置的属性替换
				String section = null;
				// The section is the text between the first and second dots, and the name is what
				// follows the second dot. For example, openapi.test.url gives section test and
				// name url. openapi.url gives section url and, since indexOf returns -1, name
				// openapi.url. A key with no dot is both section and name.
				if (k != null && k.length() > 0) {
					int p1 = k.indexOf('.');
					if (-1 == p1) {
						section = k;
					} else {
						int p2 = k.indexOf('.', p1 + 1);
						if (-1 == p2) {
							section = k.substring(p1 + 1);
						} else {
							section = k.substring(p1 + 1, p2);
						}
					}
				}

				String name = null;
				if (k != null && k.length() > 0) {
					int p = k.indexOf('.');
					if (-1 == p) {
						name = k;
					} else {
						name = k.substring(k.indexOf('.', p + 1) + 1);
					}
				}

				if (section != null && name != null) {
					Map<String, String> params = sectionParams.get(section);
					if (null == params) {
						params = new HashMap<String, String>();
						sectionParams.put(section, params);
					}
					params.put(name, v);
				}
			}
		}

		configs = ConfigParser.parseConfig(context.getAssets().open("yiji-openapi-config.xml"));
		// Runs last because putParam only writes into sections that already exist, and init has
		// just replaced every section map.
		refreshCredentials();
	}

	/**
	 * 添加参数，并将该参数应用每一个channel
	 * 
	 * @param key
	 * @param value
	 */
	private static void putParam(String key, String value) {
		if (null != sectionParams) {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
				Set<String> sets = sectionParams.keySet();
				// Writes the same key into every existing section map, so whichever section
				// getConfig applies carries it.
				for (String section : sets) {
					Map<String, String> params = sectionParams.get(section);
					params.put(key, value);
				}
			}
		}
	}

	/**
	 * 根据请求create渠道配置对象:参数名称+渠道区分
	 * 
	 * @param section
	 *            渠道区段
	 * @return GatewayConfig 请求参数对象，注意不能直接修改 configs中的数据
	 */
	public static GatewayConfig getConfig(String name, String section) {
		// Null both before init and for an unknown name.
		if (null == configs || !configs.containsKey(name)) {
			return null;
		} else {
			GatewayConfig config = configs.get(name);

			if (sectionParams != null) {
				Map<String, String> param = sectionParams.get(section);
				if (null != param) {
					// 根据参数对配置进行替换
					config = ConfigParser.resolveRequest(config, param);
				}
			}
			// Cloned on every call, so edits to the returned object, including its params map,
			// stay on that copy.
			return (GatewayConfig) config.clone();
		}
	}

}
