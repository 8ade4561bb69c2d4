package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * The transformation ImageLoadUtils applies to still network images: the picture is scaled to the
 * width it is shown at, its height following the picture's own proportions.
 */
public class ImageTransformation extends BitmapTransformation {

    public ImageTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null || outWidth <= 0 || toTransform.getWidth() == outWidth) {
            return toTransform;
        }
        int height = Math.max(1, Math.round(toTransform.getHeight() * (outWidth / (float) toTransform.getWidth())));
        return Bitmap.createScaledBitmap(toTransform, outWidth, height, true);
    }

    @Override
    public String getId() {
        return "com.alipay.deviceid.module.binding.ImageTransformation";
    }
}
