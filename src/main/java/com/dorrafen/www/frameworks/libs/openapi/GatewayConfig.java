/*
 * Holds one gateway interface's settings: name, timeout, URL, charset, debug flag, version and
 * extra request parameters. OpenApiConfig keeps parsed instances and hands out clones, so callers
 * change a copy, including its params map, and not the stored one.
 */
package com.dorrafen.www.frameworks.libs.openapi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口配置
 * <br><br>
 */
public final class GatewayConfig implements Serializable, Cloneable {

	private String name;
	
	private long timeout;
	
	/** 请求地址 */
	private String url;

	/** 字符集 : utf-8 等 */
	private String charset;

	/** 调试模式 */
	private boolean debug;

	// 版本号
	private String version;
	
	/**
	 * 请求额外参数
	 */
	private Map<String, String> params;

	public final String getName() {
		return name;
	}

	public final void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public final void setName(String name) {
		this.name = name;
	}



	public final void setParams(Map<String, String> params) {
		this.params = params;
	}

	public final void setDebug(boolean debug) {
		this.debug = debug;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getVersion() {
		return version;
	}

	public final void setCharset(String charset) {
		this.charset = charset;
	}

	@Override
	public final Object clone() {
		GatewayConfig clone = new GatewayConfig();
		clone.name = this.name;
		clone.timeout = this.timeout;
		clone.url = this.url;
		clone.charset = this.charset;
		clone.debug = this.debug;
		clone.version = this.version;
		// params gets a new HashMap so entry changes on the clone stay off the original. The other
		// fields are strings or primitives, so copying them directly is enough. params must be
		// non-null here, or the HashMap constructor throws.
		clone.params = new HashMap<String, String>(this.params);
		return clone;
	}

	public final Map<String, String> getParams() {
		return params;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

}
