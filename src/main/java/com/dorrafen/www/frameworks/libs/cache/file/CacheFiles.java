/*
 * Helpers that map a cache key to a file in a directory and read a Java-serialized object back
 * from it.
 */
package com.dorrafen.www.frameworks.libs.cache.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * 主要用于对文件的读写，这里直接使用对象流
 */
public final class CacheFiles {

	public static <T> T read(File dir, String key)  throws IOException, ClassNotFoundException {
        File file = resolveFile(dir, key);
        // A missing file gives null, not an exception. A stored class that cannot be loaded raises
        // ClassNotFoundException.
        if(file.exists() && file.isFile()) {
            ObjectInputStream stream = new ObjectInputStream(new FileInputStream(file));
            try {
                return (T) stream.readObject();
            } finally {
            	stream.close();
            }
        }
        return null;
	}
	
	public static File resolveFile(File dir, String key) {
		// Creates the directory on first use so that a later write can open a file inside it.
		if(!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, key);
		return file;
	}
	
}
