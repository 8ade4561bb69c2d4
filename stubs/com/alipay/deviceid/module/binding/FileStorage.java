// Stand-in for the Moxie SDK's FileStorage helper, which the first commit calls and does not hold:
// whether external storage is mounted, and reading a text file below its root.
package com.alipay.deviceid.module.binding;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileStorage {

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The text of the file at path below external storage; "" when it cannot be read. */
    public static String read(String path) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), path);
            return isAvailable() && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
