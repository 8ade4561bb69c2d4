/*
 * Reads the file at the given path and returns its bytes as Base64 with Base64.DEFAULT line
 * wrapping. An empty or null path, a missing file or a read error returns null.
 */
package com.qualador.airent.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static String fileToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // The buffer is sized from available() and filled by one read; the finally block
            // closes the stream on every path.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return base64;
    }
}
