/*
 * Unchecked wrapper for failures raised while reading, writing or deleting cache files.
 */
package com.dorrafen.www.frameworks.libs.cache.exception;

public final class FileCacheException extends RuntimeException {

	public FileCacheException() {
		super();
	}

	public FileCacheException(Throwable e) {
		super(e);
	}
	
}
