package com.qualador.commonlib.utils;

import java.io.File;

/**
 * Size and clearing of a cache folder.
 */
public class CacheFileUtils {

    private CacheFileUtils() {
    }

    /** Bytes taken by the file, or by everything under the folder; 0 for null or missing. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** Deletes everything under the folder; the folder itself stays. */
    public static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clear(child);
            }
            child.delete();
        }
    }
}
