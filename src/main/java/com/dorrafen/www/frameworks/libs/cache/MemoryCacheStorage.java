/*
 * Keeps entries in a plain HashMap with no size limit, no eviction and no locking of its own.
 * CacheManager synchronizes its calls.
 */
package com.dorrafen.www.frameworks.libs.cache;

import java.util.HashMap;
import java.util.Map;

public final class MemoryCacheStorage implements CacheStorage {

	private final Map<String, Object> entries;
	
	public MemoryCacheStorage() {
		entries = new HashMap<>();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final <T> T get(String key) {
		return (T) entries.get(key);
	}

	@Override
	public final void put(String key, Object value) {
		if(value == null) {
			remove(key);
		} else {
			entries.put(key, value);
		}
	}

	@Override
	public final boolean clear() {
		entries.clear();
		return true;
	}

	@Override
	public final boolean remove(String key) {
		// True only when the key was present. The || true makes the result depend on contains
		// alone, not on the removed value.
		return contains(key) && ((entries.remove(key) != null) || true);
	}

	@Override
	public final boolean contains(String key) {
		return entries.containsKey(key);
	}
	
}
