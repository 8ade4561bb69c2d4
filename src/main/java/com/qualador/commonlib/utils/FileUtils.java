package com.qualador.commonlib.utils;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers for saving: resolve a path, make sure the file can be written, close quietly.
 */
public class FileUtils {

    private FileUtils() {
    }

    /** The file at path; null for a null or blank path. */
    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) || path.trim().isEmpty() ? null : new File(path);
    }

    /**
     * True when file exists as a file, or was created together with its missing folders; false
     * for null, for a folder of that name, or when creating failed.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Closes each non-null closeable, ignoring failures. */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // nothing more to do for a stream that will not close
                }
            }
        }
    }
}
