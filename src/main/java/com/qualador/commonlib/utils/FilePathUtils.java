package com.qualador.commonlib.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Checks on file paths.
 */
public class FilePathUtils {

    private FilePathUtils() {
    }

    /** Whether path names an existing file (not a folder); false for null or empty. */
    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
