/*
 * Saves a key and value both as a JVM system property and in a file named after the key, inside a
 * hidden .SystemConfig folder on external storage. Reading tries the system property first and
 * falls back to FileStorage.read on the same relative path. The system property lasts only for the
 * running process, while the file copy stays on storage after it ends.
 */
package com.alipay.deviceid.module.binding;

import android.os.Environment;

import com.qualador.commonlib.utils.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class SystemProperties {

  public static void setSystemProperty(final String key, String value) {
    try {
      // An empty value is not set as a property but is still written to the file below.
      if (!StringUtils.isEmpty(value)) {
        java.lang.System.setProperty(key, value);
      }
    } catch (Throwable ignore) {
    }
    if (!FileStorage.isAvailable())
      return;
    try {
      File targetFile;
      if (FileStorage.isAvailable()) {
        String filepath = Environment.getExternalStorageDirectory() + File.separator
            + ".SystemConfig" + File.separator + key;
        targetFile=new File(filepath);
      }
      else {
        return;
      }

      if (!targetFile.exists()) {
        File parent = targetFile.getParentFile();
        parent.mkdirs();
      }
      FileWriter out = null;
      try {
        // The false flag truncates the file, so each write replaces the earlier value for the key.
        out = new FileWriter(targetFile, false);
        out.write((String)value);
      }
      catch (Exception ignore) {
      } finally {
        try {
          if (out != null)
            out.close();
        } catch (IOException ignore) {
        }
      }
    } catch (Exception ignore) {
    }
  }

  public static String getSystemProperty(String key) {
    String result = "";
    try {
      result = java.lang.System.getProperty(key);
    } catch (Throwable ignore) {
    }

    // The file is read only when the property is null or empty.
    if (!StringUtils.isEmpty(result)) {
      return result;
    }

    result=FileStorage.read(".SystemConfig"+ File.separator+key);

    return result;
  }

}
