// Stand-in for the Priderex device-id SDK's DloadUtils: checks the downloaded dex (and native library)
// files of a version by their MD5, and copies the bundled dex out of the app's assets. No such files
// ship in this build, so the loader finds none and reports "SDK loading error".
package com.priderex.caesar.sdk.dload;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class DloadUtils {

    // File names as PriderexDloadController names them (kept here so the stand-in builds on its own).

    /** True when the dex of dexVer (and, if soVer is given, the library for abi) exist with these MD5s. */
    public static boolean checkVersion(String workDir, String abi, String dexVer, String dexMD5,
                                       String soVer, String soMD5) {
        if (TextUtils.isEmpty(dexVer) || !md5Matches(new File(workDir, "priderex-did-dex-v" + dexVer + ".jar"), dexMD5)) {
            return false;
        }
        return TextUtils.isEmpty(soVer)
                || md5Matches(new File(new File(workDir, abi), "priderex-did-v" + soVer + ".so"), soMD5);
    }

    private static boolean md5Matches(File file, String md5) {
        if (!file.isFile() || TextUtils.isEmpty(md5)) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(md5);
        } catch (Exception e) {
            return false;
        }
    }

    /** Copies the asset assetName to outPath; false when there is no such asset or the copy fails. */
    public static boolean copyAssetsFile(Context context, String assetName, String outPath) {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            new File(outPath).delete();
            return false;
        }
    }
}
