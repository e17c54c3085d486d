/*
 * Unchecked wrapper that CacheManager.get uses to rethrow any failure from its stores.
 */
package com.dorrafen.www.frameworks.libs.cache.exception;

public final class CacheException extends RuntimeException {

	public CacheException() {
		super();
	}

	public CacheException(Throwable e) {
		super(e);
	}
	
}
