/*
 * Bitmap helpers that share no state and can be called in any order. decodeBase64Bitmap turns a
 * Base64 string into a Bitmap. saveImageToGallery writes a bitmap as a JPEG into the folder from
 * DeviceUtils.getH5Dir, registers it with the media store and asks the media scanner to index it.
 * blendBitmaps mixes two bitmaps of equal size pixel by pixel.
 */
package com.qualador.commonlib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.FloatRange;
import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

public class BitmapUtils {

    /**
     * Returns null on any failure: a malformed Base64 string throws inside the try and is caught,
     * and BitmapFactory itself returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64Bitmap(String str) {
        byte[] buff;
        try {
            buff = Base64.decode(str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(buff, 0, buff.length);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(DeviceUtils.getH5Dir());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A millisecond timestamp as the name keeps successive saves from overwriting each other,
        // unless two saves land in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the maximum JPEG quality. The stream is closed only when writing
            // succeeds, and write failures are only printed, so the media-store step below still
            // runs.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // insertImage reads from the file path, so it throws FileNotFoundException when the write
        // above did not produce the file.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getPath())));
    }

    /**
     * 图片合成
     */
    public static Bitmap blendBitmaps(Bitmap bmp1, Bitmap bmp2,
                                      @FloatRange(from = 0x0, to = 0x1) float bmp2AlphaRate) {
        // The rate is clamped into 0..1 because the annotation only documents the range and does
        // not enforce it.
        float myBmp2AlphaRate = bmp2AlphaRate;
        if (myBmp2AlphaRate < 0) {
            myBmp2AlphaRate = 0;
        }
        if (myBmp2AlphaRate > 1) {
            myBmp2AlphaRate = 1;
        }

        int w1 = bmp1.getWidth(), h1 = bmp1.getHeight();
        int w2 = bmp2.getWidth(), h2 = bmp2.getHeight();
        // Only bitmaps of identical width and height are blended; any size mismatch returns null.
        if ((w1 == w2) && (h1 == h2)) {
            int[] argbA = new int[w1 * h1];
            int[] argbB = new int[w1 * h1];
            bmp1.copyPixelsToBuffer(IntBuffer.wrap(argbA));
            bmp2.copyPixelsToBuffer(IntBuffer.wrap(argbB));

            int[] argbNew = new int[w1 * h1];
            for (int i = 0; i < argbNew.length; i++) {
                float bmp1AlphaRate = 1 - myBmp2AlphaRate;
                // Each channel is argbA's value times the rate plus argbB's value times one minus
                // the rate, truncated to int. With rate 0.25, channel values 200 and 100 give
                // 200*0.25 + 100*0.75 = 125.
                int a = (int) (((argbA[i] >> 24) & 0xFF) * myBmp2AlphaRate + ((argbB[i] >> 24) & 0xFF) * bmp1AlphaRate);
                int r = (int) (((argbA[i] >> 16) & 0xFF) * myBmp2AlphaRate + ((argbB[i] >> 16) & 0xFF) * bmp1AlphaRate);
                int g = (int) (((argbA[i] >> 8) & 0xFF) * myBmp2AlphaRate + ((argbB[i] >> 8) & 0xFF) * bmp1AlphaRate);
                int b = (int) (((argbA[i]) & 0xFF) * myBmp2AlphaRate + ((argbB[i]) & 0xFF) * bmp1AlphaRate);
                argbNew[i] = Color.argb(a, b, g, r);
            }
            //ARGB_8888保留透明度
            return Bitmap.createBitmap(argbNew, w1, h1, Bitmap.Config.ARGB_8888);
        } else {
            return null;
        }
    }
}
