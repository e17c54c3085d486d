/*
 * Builds a GET URL from a base address and a set of query parameters kept sorted by key. put
 * stores or replaces a value. build appends every pair in key order, URL-encoding each value as
 * UTF-8 while leaving keys as they are, then turns the first "&" into "?".
 */
package com.ralrelia.jewelryshop.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.TreeMap;

public final class SignedUrlBuilder {
	boolean sorted = true;
	private TreeMap<String, String> params;

	private String baseUrl;

	public SignedUrlBuilder(final String url) {
		// ParamKeyComparator sorts keys by their string form, so the output order does not depend
		// on the order of put calls.
		params = new TreeMap<String, String>(new ParamKeyComparator());
		baseUrl = url;
	}

	/**
	 * Stores one query parameter; a later value for the same key replaces the earlier one.
	 */
	public final SignedUrlBuilder put(String key, String value) {
		params.put(key, value);
		return this;
	}

	public final String build() {

		StringBuilder param = new StringBuilder();
		param.append(baseUrl);
		Iterator<Entry<String, String>> entries = params.entrySet().iterator(); // 获得映射关系的迭代器

		while (entries.hasNext()) {
			Entry<String, String> entry = entries.next();
            Object k = entry.getKey();
            Object v = entry.getValue();
			try {
				param.append("&" + k + "=" + URLEncoder.encode(String.valueOf(v), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				// If UTF-8 encoding is unavailable, the raw value is appended unencoded.
				param.append("&" + k + "=" + v);
			}
		}

		// The result is empty only when the base URL is empty and no parameters were added.
		if (!param.toString().equals("")) {
			return param.toString().replaceFirst("&", "?");
		} else {
			return "";
		}

	}

}
