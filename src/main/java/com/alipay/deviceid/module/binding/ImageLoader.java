package com.alipay.deviceid.module.binding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * ImageLoadUtils under the short names its callers use. The names follow ImageLoadUtils'
 * declaration order: the first method of a parameter list is a, a later one with the same list b
 * (loadImageOrAsset, loadUrlImage), then c and d (loadBlurredImage, loadTransformedImage); the
 * callbacks are a (ReadyCallback) and b (BitmapCallback).
 */
public class ImageLoader {

    /** ImageLoadUtils.ReadyCallback: the image is shown. */
    public interface a {
        void a();
    }

    /** ImageLoadUtils.BitmapCallback: the loaded bitmap. */
    public interface b {
        void a(Bitmap bitmap);
    }

    public static void a(Activity activity, String url, ImageView view) {
        ImageLoadUtils.loadImage(activity, url, view);
    }

    public static void a(Context context, String url, int width, ImageView view) {
        ImageLoadUtils.loadResizedImage(context, url, width, view);
    }

    public static void a(Context context, String url, int width, ImageView view, final b callback) {
        ImageLoadUtils.loadResizedImageWithCallback(context, url, width, view, bitmap -> callback.a(bitmap));
    }

    public static void a(Context context, String url, ImageView view) {
        ImageLoadUtils.loadImageWithPlaceholder(context, url, view);
    }

    public static void a(Context context, String url, ImageView view, int placeholderResId) {
        ImageLoadUtils.loadImageWithPlaceholderRes(context, url, view, placeholderResId);
    }

    public static void b(Context context, String url, ImageView view) {
        ImageLoadUtils.loadImageOrAsset(context, url, view);
    }

    public static void c(Context context, String url, ImageView view) {
        ImageLoadUtils.loadBlurredImage(context, url, view);
    }

    public static void d(Context context, String url, ImageView view) {
        ImageLoadUtils.loadTransformedImage(context, url, view);
    }

    public static void a(Context context, String url, ImageView view, int placeholderResId, final a callback) {
        ImageLoadUtils.loadImageWithCallback(context, url, view, placeholderResId, () -> callback.a());
    }

    public static void a(Context context, String url, ImageView view, final b callback) {
        ImageLoadUtils.loadBitmapWithCallback(context, url, view, bitmap -> callback.a(bitmap));
    }

    public static void a(String url, ImageView view) {
        ImageLoadUtils.loadImageFromView(url, view);
    }

    public static void a(ImageView view, int resId) {
        ImageLoadUtils.setImageResourceSafe(view, resId);
    }

    public static void a(Context context, int resId, ImageView view) {
        ImageLoadUtils.loadResourceImage(context, resId, view);
    }

    public static void b(String url, ImageView view) {
        ImageLoadUtils.loadUrlImage(url, view);
    }
}
