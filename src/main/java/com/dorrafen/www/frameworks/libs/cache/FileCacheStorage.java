/*
 * Persists each cache entry as one Java-serialized file named by its key inside the given
 * directory, locating and reading files through CacheFiles. Failures in get, put, clear and remove
 * are rethrown as the unchecked FileCacheException.
 */
package com.dorrafen.www.frameworks.libs.cache;

import android.text.TextUtils;

import com.dorrafen.www.frameworks.libs.cache.exception.FileCacheException;
import com.dorrafen.www.frameworks.libs.cache.file.CacheFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public final class FileCacheStorage implements CacheStorage {
	
	private File directory;

	public FileCacheStorage(File directory) {
		this.directory = directory;
	}

	@Override
	public final <T> T get(String key) {
		try {
			return CacheFiles.read(directory, key);
		} catch (Exception e) {
			throw new FileCacheException(e);
		}
	}

	@Override
	public final void put(String key, Object value) {
		try {
			// A null value deletes the key's file instead of writing one, matching the memory
			// store's put.
			if(value == null) {
				remove(key);
				return;
			}
			writeFile(directory, key, value);
		} catch (Exception e) {
			throw new FileCacheException(e);
		}
	}

	@Override
	public final boolean clear() {
		try {
			// listFiles gives null for a missing or unreadable directory, so nothing is deleted
			// then. Only top-level regular files are deleted, and delete results are ignored, so
			// true comes back even if a file stayed.
			File[] allFiles = directory.listFiles();
			if (allFiles != null && allFiles.length > 0) {
				for (File f : allFiles) {
					if (f != null && f.isFile()) {
						f.delete();
					}
				}
			}
		} catch (Exception e) {
			throw new FileCacheException(e);
		}
		return true;
	}

	@Override
	public final boolean remove(String key) {
		try {
			// False when no file exists for the key, otherwise the result of deleting it.
			File f = CacheFiles.resolveFile(directory, key);
			if(f.exists() && f.isFile()) {
				return f.delete();
			}
		} catch (Exception e) {
			throw new FileCacheException(e);
		}
		return false;
	}

	@Override
	public final boolean contains(String key) {
		File f = CacheFiles.resolveFile(directory, key);
		return f.exists() && f.isFile();
	}
	
	private void writeFile(File dir, String key, Object value) throws IOException {
        // An empty or null key writes nothing and raises no error.
        if (!TextUtils.isEmpty(key) && value != null) {
            File file = CacheFiles.resolveFile(dir, key);
            // The stream overwrites any existing file for the key. Closing in finally releases the
            // file even when writeObject fails on a value that is not Serializable.
            ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(file));
            try {
            	stream.writeObject(value);
            } finally {
            	stream.flush();
            	stream.close();
            }
        }
	}
	
}
