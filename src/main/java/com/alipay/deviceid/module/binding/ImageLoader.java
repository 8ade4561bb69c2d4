package com.alipay.deviceid.module.binding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Forwards to ImageLoadUtils under its method names, with callbacks of its own.
 */
public class ImageLoader {

    /** ImageLoadUtils.ReadyCallback: the image is shown. */
    public interface ReadyCallback {
        void onReady();
    }

    /** ImageLoadUtils.BitmapCallback: the loaded bitmap. */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static void loadImage(Activity activity, String url, ImageView view) {
        ImageLoadUtils.loadImage(activity, url, view);
    }

    public static void loadResizedImage(Context context, String url, int width, ImageView view) {
        ImageLoadUtils.loadResizedImage(context, url, width, view);
    }

    public static void loadResizedImageWithCallback(Context context, String url, int width, ImageView view, final BitmapCallback callback) {
        ImageLoadUtils.loadResizedImageWithCallback(context, url, width, view, bitmap -> callback.onBitmapLoaded(bitmap));
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView view) {
        ImageLoadUtils.loadImageWithPlaceholder(context, url, view);
    }

    public static void loadImageWithPlaceholderRes(Context context, String url, ImageView view, int placeholderResId) {
        ImageLoadUtils.loadImageWithPlaceholderRes(context, url, view, placeholderResId);
    }

    public static void loadImageOrAsset(Context context, String url, ImageView view) {
        ImageLoadUtils.loadImageOrAsset(context, url, view);
    }

    public static void loadBlurredImage(Context context, String url, ImageView view) {
        ImageLoadUtils.loadBlurredImage(context, url, view);
    }

    public static void loadTransformedImage(Context context, String url, ImageView view) {
        ImageLoadUtils.loadTransformedImage(context, url, view);
    }

    public static void loadImageWithCallback(Context context, String url, ImageView view, int placeholderResId, final ReadyCallback callback) {
        ImageLoadUtils.loadImageWithCallback(context, url, view, placeholderResId, () -> callback.onReady());
    }

    public static void loadBitmapWithCallback(Context context, String url, ImageView view, final BitmapCallback callback) {
        ImageLoadUtils.loadBitmapWithCallback(context, url, view, bitmap -> callback.onBitmapLoaded(bitmap));
    }

    public static void loadImageFromView(String url, ImageView view) {
        ImageLoadUtils.loadImageFromView(url, view);
    }

    public static void setImageResourceSafe(ImageView view, int resId) {
        ImageLoadUtils.setImageResourceSafe(view, resId);
    }

    public static void loadResourceImage(Context context, int resId, ImageView view) {
        ImageLoadUtils.loadResourceImage(context, resId, view);
    }

    public static void loadUrlImage(String url, ImageView view) {
        ImageLoadUtils.loadUrlImage(url, view);
    }
}
