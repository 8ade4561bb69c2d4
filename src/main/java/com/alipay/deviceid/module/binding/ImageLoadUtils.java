/*
 * Wraps Glide to load network URLs, asset files and drawable resources into ImageViews. Most
 * methods first drop the call when the context or view is null, the URL is not http or https, or
 * isContextAlive reports a destroyed Activity. They then choose a GIF or a plain request by
 * whether the URL ends in ".gif". Some methods size the view from the image's aspect ratio, and
 * some pass the result to a ReadyCallback or BitmapCallback instead of, or as well as, showing it.
 */
package com.alipay.deviceid.module.binding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.qualador.commonlib.R;
import com.qualador.commonlib.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.InputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;

/** 图片加载工具类，封装Glide */
public class ImageLoadUtils {

    /** 图片准备回调接口 */
    public interface ReadyCallback {
        /**
         * Called by loadImageWithCallback only after a successful load; a failed load never
         * reaches it.
         */
        void onReady();
    }

    /** Bitmap加载回调接口 */
    public interface BitmapCallback {
        /**
         * Receives the decoded bitmap from loadResizedImageWithCallback, after the view has been
         * resized, or from loadBitmapWithCallback, where the bitmap is the only output.
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /** 在Activity中加载图片，并按图片比例调整ImageView高度 */
    public static void loadImage(final Activity activity, String imgUrl, final ImageView imageView) {
        // The caller must pass a live Activity and a non-null view, because into(imageView) runs
        // whatever the listener does. DiskCacheStrategy.SOURCE keeps the downloaded source data on
        // disk.
        Glide.with(activity)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(
                        new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(
                                    GlideDrawable resource,
                                    String model,
                                    Target<GlideDrawable> target,
                                    boolean isFromMemoryCache,
                                    boolean isFirstResource) {
                                if (imageView == null) {
                                    return false;
                                }
                                // FIT_XY stretches the drawable to the view's bounds, which keeps
                                // its proportions once the height below follows the image's aspect
                                // ratio.
                                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                                ViewGroup.LayoutParams vp = imageView.getLayoutParams();
                                // Example: a view 1080 px wide with 20 px of left and right
                                // padding has 1040 px of content. An 800 × 600 image then needs
                                // round(1040 / 800 × 600) = 780 px, and the view's height becomes
                                // 780 plus its top and bottom padding. If the view has not been
                                // laid out yet, getWidth is 0 and the height shrinks to the
                                // padding alone.
                                int imageViewWidth =
                                        imageView.getWidth()
                                                - imageView.getPaddingLeft()
                                                - imageView.getPaddingRight();
                                int imageViewHeight =
                                        Math.round(
                                                imageViewWidth
                                                        / (float) resource.getIntrinsicWidth()
                                                        * resource.getIntrinsicHeight());
                                vp.height =
                                        imageViewHeight
                                                + imageView.getPaddingTop()
                                                + imageView.getPaddingBottom();
                                imageView.setLayoutParams(vp);
                                // Returning false lets Glide go on and set the drawable on the
                                // view itself; returning true would mean the listener had handled
                                // the result.
                                return false;
                            }

                            @Override
                            public boolean onException(
                                    Exception e,
                                    String model,
                                    Target<GlideDrawable> target,
                                    boolean isFirstResource) {
                                // Failures are left to Glide; nothing is logged or reported here.
                                return false;
                            }
                        }).into(imageView);
    }

    /** 加载调整大小的图片，目标宽度为指定像素 */
    public static void loadResizedImage(Context mContext, String url, final int imageWidth, final ImageView imageView) {
        // The call does nothing when the context or view is null or StringUtils.isEmpty(url)
        // holds; unlike the placeholder methods, the URL does not have to be a network URL.
        if (mContext == null || StringUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (isContextAlive(mContext)) {
            // The view is not Glide's target here: the SimpleTarget receives the bitmap and
            // applies it to the view by hand after setting the view's width and height.
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(
                                        Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    float bitmapWidth = resource.getWidth();
                                    float bitmapHeight = resource.getHeight();

                                    int width = imageWidth;
                                    // The height keeps the bitmap's aspect ratio and is truncated:
                                    // width 720 with a 1000 × 499 bitmap gives 720 / 1000 × 499 =
                                    // 359.28, so 359 px.
                                    int height = (int) (width / bitmapWidth * bitmapHeight);

                                    // getLayoutParams returns null for a view that was never given
                                    // params, and the next line would then throw.
                                    ViewGroup.LayoutParams params =
                                            imageView.getLayoutParams();
                                    params.width = width;
                                    params.height = height;
                                    imageView.setLayoutParams(params);
                                    imageView.setImageBitmap(resource);
                                }
                            });
        }
    }

    /** 加载调整大小图片并提供加载完成回调 */
    public static void loadResizedImageWithCallback(Context mContext, String url, final int imageWidth, final ImageView imageView, final BitmapCallback callback) {
        if (mContext == null || StringUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (isContextAlive(mContext)) {
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(
                                        Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    float bitmapWidth = resource.getWidth();
                                    float bitmapHeight = resource.getHeight();

                                    int width = imageWidth;
                                    int height = (int) (width / bitmapWidth * bitmapHeight);

                                    ViewGroup.LayoutParams params =
                                            imageView.getLayoutParams();
                                    params.width = width;
                                    params.height = height;
                                    imageView.setLayoutParams(params);
                                    imageView.setImageBitmap(resource);
                                    // This runs after the view has its new size and bitmap, so the
                                    // callback sees the final layout; a null callback throws here,
                                    // after the image is already shown.
                                    callback.onBitmapLoaded(resource);
                                }
                            });
        }
    }

    /** 加载图片，自动识别GIF并应用占位图 */
    public static void loadImageWithPlaceholder(Context mContext, String url, ImageView imageView) {
        // URLUtil.isNetworkUrl is false for null, so url is non-null after this check, and only
        // http and https URLs get through.
        if (mContext == null || !URLUtil.isNetworkUrl(url) || imageView == null) {
            return;
        }
        if (isContextAlive(mContext)) {
            // The ".gif" test is case-sensitive and checks only the very end, so an upper-case
            // extension, or a query string after ".gif", takes the non-GIF branch.
            if (url.endsWith(".gif")) {
                // asGif asks for an animated GIF, and SOURCE keeps the downloaded GIF bytes in the
                // disk cache.
                Glide.with(mContext)
                        .load(url)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.placeholder)
                        .into(imageView);
            } else {
                // Non-GIF URLs use Glide's default disk caching; R.mipmap.placeholder is shown
                // while the load is in progress.
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.placeholder)
                        .into(imageView);
            }
        }
    }

    /** 加载图片，使用自定义占位图资源 */
    public static void loadImageWithPlaceholderRes(Context mContext, String url, ImageView imageView, int placeholderResId) {
        // Same flow as loadImageWithPlaceholder, except that the caller chooses the placeholder
        // resource.
        if (mContext == null || !URLUtil.isNetworkUrl(url) || imageView == null) {
            return;
        }
        if (isContextAlive(mContext)) {
            if (url.endsWith(".gif")) {
                Glide.with(mContext)
                        .load(url)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholderResId)
                        .into(imageView);
            } else {
                Glide.with(mContext)
                        .load(url)
                        .placeholder(placeholderResId)
                        .into(imageView);
            }
        }
    }

    /** 加载图片或assets资源图片，根据URL类型自动判断 */
    public static void loadImageOrAsset(Context mContext, String url, ImageView imageView) {
        // isContextAlive also rejects a null context. Network URLs load through Glide with no
        // placeholder, and names starting with "preset" are read from the app's assets and decoded
        // on the calling thread. Any other value leaves the view unchanged.
        if (!isContextAlive(mContext) || imageView == null) {
            return;
        }
        if (URLUtil.isNetworkUrl(url)) {
            if (url.endsWith(".gif")) {
                Glide.with(mContext)
                        .load(url)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            } else {
                Glide.with(mContext)
                        .load(url)
                        .into(imageView);
            }
        } else if (StringUtils.isNotEmpty(url) && url.startsWith("preset")) {
            try {
                // The string itself is used as the asset path, opened through the view's own
                // context rather than through mContext.
                InputStream is = imageView.getContext().getAssets().open(url);
                // decodeStream returns null for data it cannot decode, and that null is passed on
                // to the view.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                imageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                // A missing asset throws an IOException, which is caught here, so the view keeps
                // whatever it showed before.
                e.printStackTrace();
            }
        }
    }

    /** 加载图片并在加载完成时触发回调，支持自动GIF检测 */
    public static void loadImageWithCallback(Context context, String url, ImageView imageView, int placeholderResId, final ReadyCallback callback) {
        // The callback must be non-null. It fires only from onResourceReady, so a failed load
        // leaves it uncalled, and the placeholder is chosen by the caller.
        if (context == null || !URLUtil.isNetworkUrl(url) || imageView == null) {
            return;
        }
        if (isContextAlive(context)) {
            if (url.endsWith(".gif")) {
                Glide.with(context)
                        .load(url)
                        .asGif()
                        .placeholder(placeholderResId)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .listener(
                                new RequestListener<String, GifDrawable>() {
                                    @Override
                                    public boolean onResourceReady(
                                            GifDrawable resource,
                                            String model,
                                            Target<GifDrawable> target,
                                            boolean isFromMemoryCache,
                                            boolean isFirstResource) {
                                        // onReady runs before the drawable is on the view: Glide
                                        // calls the listener first and sets the resource only
                                        // after it returns false.
                                        callback.onReady();
                                        return false;
                                    }

                                    @Override
                                    public boolean onException(
                                            Exception e,
                                            String model,
                                            Target<GifDrawable> target,
                                            boolean isFirstResource) {
                                        return false;
                                    }
                                })
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(url)
                        .placeholder(placeholderResId)
                        .listener(
                                new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onResourceReady(
                                            GlideDrawable resource,
                                            String model,
                                            Target<GlideDrawable> target,
                                            boolean isFromMemoryCache,
                                            boolean isFirstResource) {
                                        callback.onReady();
                                        return false;
                                    }

                                    @Override
                                    public boolean onException(
                                            Exception e,
                                            String model,
                                            Target<GlideDrawable> target,
                                            boolean isFirstResource) {
                                        return false;
                                    }
                                })
                        .into(imageView);
            }
        }
    }

    /** 加载Bitmap并返回给调用者，适用于需要自定义处理Bitmap的场景 */
    public static void loadBitmapWithCallback(Context context, String url, ImageView imageView, final BitmapCallback callback) {
        // The view is only checked for null and is never loaded into; the bitmap goes only to the
        // callback, which must not be null.
        if (context == null || !URLUtil.isNetworkUrl(url) || imageView == null) {
            return;
        }
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(
                                        Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    callback.onBitmapLoaded(resource);
                                }
                            });
        }
    }

    /** 从ImageView自动获取Context并加载图片或assets资源 */
    public static void loadImageFromView(String url, ImageView targetView) {
        // Works like loadImageOrAsset but takes its context from the view and shows
        // R.mipmap.placeholder for network loads. A view whose context is a destroyed Activity is
        // skipped.
        if (targetView == null) {
            return;
        }
        Context context = targetView.getContext();
        if (!isContextAlive(context)) {
            return;
        }
        if (URLUtil.isNetworkUrl(url)) {
            if (url.endsWith(".gif")) {
                Glide.with(context)
                        .load(url)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.placeholder)
                        .into(targetView);
            } else {
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.placeholder)
                        .into(targetView);
            }
        } else if (StringUtils.isNotEmpty(url) && url.startsWith("preset")) {
            try {
                InputStream is = targetView.getContext().getAssets().open(url);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                targetView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 安全设置ImageView的图片资源，检查null */
    public static void setImageResourceSafe(ImageView imageView, @DrawableRes int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /** 加载res/drawable/mipmap下的资源图片 */
    public static void loadResourceImage(Context context, @DrawableRes int resId, ImageView imageView) {
        // Only null checks are made here; Integer.valueOf makes Glide treat resId as a resource-id
        // model rather than a string.
        if (context != null && imageView != null) {
            Glide.with(context)
                    .load(Integer.valueOf(resId))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    /** 加载网络图片，自动识别GIF */
    public static void loadUrlImage(String url, ImageView imageView) {
        // Loads network URLs only, with no placeholder; the context comes from the view, so a view
        // in a destroyed Activity loads nothing.
        if (!URLUtil.isNetworkUrl(url) || imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (!isContextAlive(context)) {
            return;
        }
        if (url.endsWith(".gif")) {
            Glide.with(context)
                    .load(url)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    /** 加载网络图片并应用图片变换 */
    public static void loadBlurredImage(Context context, String url, ImageView imageView) {
        if (context == null || !URLUtil.isNetworkUrl(url) || imageView == null) {
            return;
        }
        if (isContextAlive(context)) {
            // There is no ".gif" branch here; 14 and 3 are passed to BlurTransformation as its
            // radius and sampling arguments.
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .dontAnimate()
                    .crossFade()
                    .bitmapTransform(
                            new Transformation[] {
                                new BlurTransformation(context, 14, 3)
                            })
                    .into(imageView);
        }
    }

    /** 加载网络图片，非GIF图片应用自定义变换，并使用占位图 */
    public static void loadTransformedImage(Context context, String url, ImageView imageView) {
        if (context == null || !URLUtil.isNetworkUrl(url) || imageView == null) {
            return;
        }
        if (isContextAlive(context)) {
            // GIF URLs skip ImageTransformation and load through asGif; every other network URL
            // goes through ImageTransformation before display.
            if (url.endsWith(".gif")) {
                Glide.with(context)
                        .load(url)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.placeholder)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(url)
                        .transform(
                                new BitmapTransformation[] {
                                    new ImageTransformation(context)
                                })
                        .placeholder(R.mipmap.placeholder)
                        .into(imageView);
            }
        }
    }

    /** 检查Context是否有效，防止Activity已销毁时继续加载图片 */
    public static boolean isContextAlive(Context context) {
        // Only an Activity is checked for destruction, and isDestroyed needs API 17 or later. A
        // null context returns false, and any other context, including a wrapper around an
        // Activity, counts as alive.
        if (context != null) {
            if (context instanceof Activity) {
                return !((Activity) context).isDestroyed();
            } else {
                return true;
            }
        }
        return false;
    }
}
