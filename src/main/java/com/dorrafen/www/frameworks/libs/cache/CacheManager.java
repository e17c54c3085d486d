/*
 * Two-level cache: put, remove and clear go to an in-memory store and, once init has run, also to
 * a file store, while get reads memory first and falls back to the file store. One shared instance
 * holds both stores, and every public operation is synchronized on it. Before init the file store
 * is null and only memory is used.
 */
package com.dorrafen.www.frameworks.libs.cache;

import android.content.Context;

import com.dorrafen.www.frameworks.libs.cache.exception.CacheException;

import java.io.File;

public final class CacheManager implements CacheStorage {

	private static CacheManager instance;
	
	private final CacheStorage memoryStorage;
	
	/**
	 * Null until init. Each method checks it before use.
	 */
	private CacheStorage fileStorage;
	
	private CacheManager() {
		this.memoryStorage = new MemoryCacheStorage();
	}
	
	/**
	 * Each call installs a new file store on the cacheFiles folder of the app's files directory.
	 * Entries already written there stay readable.
	 */
	public static void init(Context context) {
		File cacheFile = new File(context.getFilesDir(), "cacheFiles");
		CacheManager.getInstance().fileStorage = new FileCacheStorage(cacheFile);
	}
	
	/**
	 * 获取CacheManager对象。未调用init()时只使用内存缓存。
	 */
	public static CacheManager getInstance() {
		if(instance == null) {
			createInstance();
		}
		return instance;
	}
	
	private static synchronized void createInstance() {
		if(instance == null) {
			instance = new CacheManager();
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public synchronized final <T> T get(String key) {
		try {
			Object need = null;
			if(memoryStorage.contains(key)) {
				need = memoryStorage.get(key);
			} else if(fileStorage != null && fileStorage.contains(key)) {
				need = fileStorage.get(key);
				// A file hit is copied into memory so later gets for the key skip the disk. Any
				// failure is rethrown as CacheException.
				memoryStorage.put(key, need);
			}
			return (T) need;
		} catch(Exception e) {
			throw new CacheException(e);
		}
	}

	@Override
	public synchronized final void put(String key, Object value) {
		memoryStorage.put(key, value);
		if(fileStorage != null) {
			fileStorage.put(key, value);
		}
	}

	@Override
	public synchronized final boolean clear() {
		memoryStorage.clear();
		if(fileStorage != null) {
			fileStorage.clear();
		}
		return true;
	}

	@Override
	public synchronized final boolean remove(String key) {
		memoryStorage.remove(key);
		if(fileStorage != null) {
			fileStorage.remove(key);
		}
		return true;
	}

	@Override
	public synchronized final boolean contains(String key) {
		return memoryStorage.contains(key) || (fileStorage != null && fileStorage.contains(key));
	}
	
}
