/*
 * Writes a bitmap to a file at quality 100 in the given compression format, and reports success or
 * failure as a boolean rather than throwing.
 */
package com.qualador.commonlib.utils;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * Path overload: resolves the path with FileUtils and never recycles the bitmap.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return saveBitmap(bitmap, FileUtils.getFileByPath(path), format, false);
    }

    /**
     * Returns false before opening a stream when the bitmap is null or has zero width or height,
     * or when the file cannot be created. Recycling happens only after compress, so the pixels are
     * still valid while they are encoded.
     */
    public static boolean saveBitmap(final Bitmap bitmap, final File file, final Bitmap.CompressFormat format,
                                     final boolean recycle) {
        if (isEmptyBitmap(bitmap) || !FileUtils.createOrExistsFile(file)) {
            return false;
        }

        boolean ret = false;
        System.out.println(bitmap.getWidth() + ", " + bitmap.getHeight());

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            ret = bitmap.compress(format, 100, bos);
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        } finally {
            // closeIO runs in finally, so the stream is closed both on success and on IOException.
            FileUtils.closeIO(bos);
        }
        return ret;
    }

    private static boolean isEmptyBitmap(final Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }
}
