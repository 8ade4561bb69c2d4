package com.qualador.commonlib.utils;

import com.qualador.httplib.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files into a zip archive.
 */
public class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Writes the files, by name and in order, into a new archive at zipFilePath (replacing one
     * that is there). Returns false, leaving no archive, when a file is missing or writing fails.
     */
    public static boolean zipFiles(File[] files, String zipFilePath) {
        File zipFile = new File(zipFilePath);
        if (zipFile.getParentFile() != null) {
            zipFile.getParentFile().mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.closeEntry();
            }
            return true;
        } catch (IOException e) {
            LogUtils.error("zip failed: " + e);
            zipFile.delete();
            return false;
        }
    }
}
