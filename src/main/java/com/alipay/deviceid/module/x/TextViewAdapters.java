/*
 * Data binding adapters for TextViews: show or hide by text, strike-through, text color from a
 * resource id, and a compound drawable loaded from a URL. The text adapters treat whitespace-only
 * text like null. Most adapters leave the view untouched when their input is absent instead of
 * resetting it, so a rebound view keeps its earlier state. setDrawableUrl loads with Glide and,
 * when the image arrives, places it on the side named by drawableDirection.
 */
package com.alipay.deviceid.module.x;

import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.qualador.commonlib.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class TextViewAdapters
{
    @BindingAdapter("textAndShow")
    public static void setTextAndShow(TextView textView, String text)
    {
        // Only ever shows the view. Empty or whitespace text leaves both visibility and current
        // text unchanged, so "  " keeps a hidden view hidden with its old text.
        if (text != null && !TextUtils.isEmpty(text.trim()))
        {
            ViewUtils.show(textView);
            textView.setText(text);
        }
    }

    @BindingAdapter("textAndHide")
    public static void setTextAndHide(TextView textView, String text)
    {
        // Null or whitespace-only text hides the view.
        if (text != null && !TextUtils.isEmpty(text.trim()))
        {
            ViewUtils.show(textView);
            textView.setText(text);
        }
        else
        {
            ViewUtils.hide((View) textView);
        }
    }

    @BindingAdapter("textIfNotEmpty")
    public static void setTextIfNotEmpty(TextView textView, CharSequence text)
    {
        // The text is set as a CharSequence, so spans survive. Only the emptiness check uses a
        // trimmed String copy, so styled text made only of spaces is skipped.
        if (text != null && !TextUtils.isEmpty(text.toString().trim()))
        {
            textView.setText(text);
        }
    }

    @BindingAdapter("strikeThrough")
    public static void setStrikeThrough(TextView textView, boolean useStrikeThrough)
    {
        if (useStrikeThrough)
        {
            // setFlags replaces all paint flags with just strike-through and anti-alias, so flags
            // set earlier are dropped. Passing false never removes a strike-through already
            // applied.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    @BindingAdapter("textColorRes")
    public static void setTextColorRes(TextView textView, int textColorResId)
    {
        // Resource ids are positive, so 0 (the value when the attribute is absent) is skipped.
        // getColor(int) resolves the color without a theme.
        if (textView != null && textColorResId > 0)
        {
            textView.setTextColor(textView.getResources().getColor(textColorResId));
        }
    }

    @BindingAdapter(value = {"drawableUrl", "drawableDirection", "drawableSize"}, requireAll = false)
    public static void setDrawableUrl(final TextView view, String url, String direction, float sizeOfIcon)
    {
        // The float size is cut to whole pixels, so 23.7 gives 23. An absent drawableSize binds as
        // 0, which keeps the intrinsic size.
        final int sizePx = (int) sizeOfIcon;
        // Only network URLs load. A missing (null) or unknown direction does nothing.
        if (URLUtil.isNetworkUrl(url) && direction != null)
        {
            switch (direction)
            {
                case "top":
                    // DiskCacheStrategy.SOURCE caches the downloaded original rather than the
                    // resized result.
                    Glide.with(view.getContext())
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation)
                                {
                                    // With no positive size, the drawable keeps its intrinsic
                                    // bounds. Otherwise it is forced square at sizePx, which
                                    // setCompoundDrawables needs because it uses the bounds
                                    // already on the drawable.
                                    if (sizePx <= 0)
                                    {
                                        view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                                    }
                                    else
                                    {
                                        drawable.setBounds(0, 0, sizePx, sizePx);
                                        view.setCompoundDrawables(null, drawable, null, null);
                                    }
                                }
                            });
                    break;
                // The four cases differ only in which argument slot gets the image. Each call
                // fills all four slots, so drawables on the other sides are cleared.
                case "left":
                    Glide.with(view.getContext())
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation)
                                {
                                    if (sizePx <= 0)
                                    {
                                        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                    }
                                    else
                                    {
                                        drawable.setBounds(0, 0, sizePx, sizePx);
                                        view.setCompoundDrawables(drawable, null, null, null);
                                    }
                                }
                            });
                    break;
                case "bottom":
                    Glide.with(view.getContext())
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation)
                                {
                                    if (sizePx <= 0)
                                    {
                                        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                                    }
                                    else
                                    {
                                        drawable.setBounds(0, 0, sizePx, sizePx);
                                        view.setCompoundDrawables(null, null, null, drawable);
                                    }
                                }
                            });
                    break;
                case "right":
                    Glide.with(view.getContext())
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation)
                                {
                                    if (sizePx <= 0)
                                    {
                                        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                    }
                                    else
                                    {
                                        drawable.setBounds(0, 0, sizePx, sizePx);
                                        view.setCompoundDrawables(null, null, drawable, null);
                                    }
                                }
                            });
                    break;
            }
        }
    }
}
