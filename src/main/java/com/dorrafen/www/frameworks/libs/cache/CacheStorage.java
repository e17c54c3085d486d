/*
 * Key-value store contract that the memory store, the file store and the two-level CacheManager
 * all implement.
 */
package com.dorrafen.www.frameworks.libs.cache;

public interface CacheStorage {

	<T> T get(String key);
	
	void put(String key, Object value);
	
	boolean clear();
	
	boolean remove(String key);
	
	boolean contains(String key);
	
}
