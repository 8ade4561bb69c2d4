/*
 * Data binding adapters that load images into ImageViews and wire click handlers. The image
 * adapters load network URLs with Glide, caching the source of GIFs on disk, and treat strings
 * starting with preset as asset paths; any other value is ignored. The click adapters subscribe to
 * RxBinding click streams and forward each click to a ConditionalActionImpl or a MutableLiveData.
 * They keep only the first click in each window unless isThrottleFirst is true.
 */
package com.alipay.deviceid.module.x;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.BindingAdapter;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.qualador.commonlib.R;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ImageAndClickAdapters
{

    @BindingAdapter("imageUrl")
    public static void setImageUrl(final ImageView imageView, final String imageUrl)
    {
        // A null view is ignored here; setImageUrlNoCheck() has no such check.
        if (imageView == null)
        {
            return;
        }

        // Null, empty and local values fail this test and fall through to the preset check. A GIF
        // is recognised only by a .gif ending, so a URL with a query string after .gif loads as a
        // still image.
        if (URLUtil.isNetworkUrl(imageUrl))
        {
            if (imageUrl.endsWith(".gif"))
            {
                Glide.with(imageView.getContext())
                        .load(imageUrl)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
            else
            {
                Glide.with(imageView.getContext())
                        .load(imageUrl)
                        .into(imageView);
            }
        }
        else if (StringUtils.isNotEmpty(imageUrl) && imageUrl.startsWith("preset"))
        {
            // The string is used unchanged as the asset path: preset/a.png opens
            // assets/preset/a.png. If the asset is missing, the error is printed and the view
            // keeps its current image. Try-with-resources closes the stream in every case.
            try (InputStream in = imageView.getContext().getAssets().open(imageUrl))
            {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @BindingAdapter("imageUrlNoCheck")
    public static void setImageUrlNoCheck(ImageView imageView, String imageUrl)
    {
        // Takes the same paths as setImageUrl but shows the placeholder mipmap while a network
        // image loads.
        if (URLUtil.isNetworkUrl(imageUrl))
        {
            if (imageUrl.endsWith(".gif"))
            {
                Glide.with(imageView.getContext())
                        .load(imageUrl)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.placeholder)
                        .into(imageView);
            }
            else
            {
                Glide.with(imageView.getContext())
                        .load(imageUrl)
                        .placeholder(R.mipmap.placeholder)
                        .into(imageView);
            }
        }
        else if (StringUtils.isNotEmpty(imageUrl) && imageUrl.startsWith("preset"))
        {
            try (InputStream in = imageView.getContext().getAssets().open(imageUrl))
            {
                imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @BindingAdapter("imageRes")
    public static void setImageRes(ImageView imageView, int resId)
    {
        // Valid resource ids are positive, so 0 (which is also the value when the attribute is
        // absent) leaves the current image unchanged.
        if (resId > 0)
        {
            ImageLoader.setImageResourceSafe(imageView, resId);
        }
    }

    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final ConditionalActionImpl action, boolean noThrottle)
    {
        Action1<Void> actionClick = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (action != null) {
                    // a() does something only for an action built with an Action0, and only when
                    // its condition allows.
                    action.a();
                }
            }
        };

        // isThrottleFirst=true turns throttling off. When it is false, or absent and so false,
        // only the first click in each 1000 ms window gets through. Example: taps at 0, 400 and
        // 1200 ms run the action at 0 and 1200.
        if (noThrottle)
        {
            RxView.clicks(view)
                    .subscribe(actionClick);
        }
        else
        {
            RxView.clicks(view)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(actionClick);
        }
    }

    @BindingAdapter(value = {"onClickViewCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickViewCommand(View view, final ConditionalActionImpl action, boolean noThrottle)
    {
        Action1<Void> actionClick = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (action != null) {
                    // Passes the clicked view as the action's value; only a ConditionalActionImpl built with an
                    // Action1 responds.
                    action.a(view);
                }
            }
        };

        if (noThrottle)
        {
            RxView.clicks(view)
                    .subscribe(actionClick);
        }
        else
        {
            RxView.clicks(view)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(actionClick);
        }
    }

    /**
     * Works like the two-attribute version, but the throttle window is clickDelay milliseconds; an
     * absent clickDelay binds as 0.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst", "clickDelay"}, requireAll = false)
    public static void onClickCommand(View view, final ConditionalActionImpl action, boolean noThrottle, int delay)
    {
        Action1<Void> actionClick = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (action != null) {
                    action.a();
                }
            }
        };

        if (noThrottle)
        {
            RxView.clicks(view)
                    .subscribe(actionClick);
        }
        else
        {
            RxView.clicks(view)
                    .throttleFirst(delay, TimeUnit.MILLISECONDS)
                    .subscribe(actionClick);
        }
    }

    /**
     * Publishes the clicked view with setValue, which LiveData requires on the main thread;
     * RxBinding emits clicks there. A null liveData makes clicks do nothing.
     */
    @BindingAdapter(value = {"onClickView", "isThrottleFirst"}, requireAll = false)
    public static void onClickView(View view, MutableLiveData<View> liveData, boolean noThrottle)
    {
        if (noThrottle)
        {
            RxView.clicks(view)
                    .subscribe(aVoid -> postClick(liveData, view, aVoid));
        }
        else
        {
            RxView.clicks(view)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> postThrottledClick(liveData, view, aVoid));
        }
    }

    /**
     * Same body as postThrottledClick; the two differ only in which subscription calls them.
     */
    private static void postClick(MutableLiveData<View> liveData, View view, Void aVoid)
    {
        if (liveData != null)
        {
            liveData.setValue(view);
        }
    }

    private static void postThrottledClick(MutableLiveData<View> liveData, View view, Void aVoid)
    {
        if (liveData != null)
        {
            liveData.setValue(view);
        }
    }
}
