package com.qualador.commonlib.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.qualador.commonlib.R;
import com.qualador.httplib.utils.LogUtils;

/**
 * View helpers shared by the screens. Most of the texts they style mix words with glyphs of the
 * app's icon font (the icon_* strings), so the icon helpers give a TextView that font; the bold
 * helpers make a TextView bold; the rest change visibility, touch area or offsets. Every helper
 * accepts null and views of another type, and then does nothing.
 */
public class ViewUtils {

    /** The icon font in the app's assets. */
    public static final String ICON_FONT = "iconfont.ttf";

    /** How far the touch helpers reach beyond a view, in dp. */
    private static final int TOUCH_EXTRA_DP = 10;

    private static Typeface iconTypeface;
    private static boolean iconTypefaceLoaded;

    private ViewUtils() {
    }

    // ---- icon font ----

    /**
     * The icon font, read once from the assets. Null when the assets do not hold it; the views
     * then keep their font.
     */
    static synchronized Typeface iconTypeface(Context context) {
        if (!iconTypefaceLoaded) {
            iconTypefaceLoaded = true;
            AssetManager assets = context.getApplicationContext().getAssets();
            try {
                assets.open(ICON_FONT).close();
                iconTypeface = Typeface.createFromAsset(assets, ICON_FONT);
            } catch (Exception e) {
                LogUtils.warn("icon font " + ICON_FONT + " not in assets: " + e);
            }
        }
        return iconTypeface;
    }

    private static void iconFont(View view) {
        if (view instanceof TextView) {
            Typeface typeface = iconTypeface(view.getContext());
            if (typeface != null) {
                ((TextView) view).setTypeface(typeface);
            }
        }
    }

    public static void applyIconFont(View view) {
        iconFont(view);
    }

    public static void setIconFont(View view) {
        iconFont(view);
    }

    public static void applyIconStyle(View view) {
        iconFont(view);
    }

    public static void styleIcon(View view) {
        iconFont(view);
    }

    public static void setIconTint(View view) {
        iconFont(view);
    }

    public static void applyCustomFont(View view) {
        iconFont(view);
    }

    public static void initArrow(View view) {
        iconFont(view);
    }

    public static void setupArrow(View view) {
        iconFont(view);
    }

    public static void applyArrowStyle(View view) {
        iconFont(view);
    }

    public static void setExpandArrow(View view) {
        iconFont(view);
    }

    public static void setupExpandIcon(View view) {
        iconFont(view);
    }

    public static void setCloseIcon(View view) {
        iconFont(view);
    }

    public static void setCloseButton(View view) {
        iconFont(view);
    }

    public static void setupCloseButton(View view) {
        iconFont(view);
    }

    public static void styleCloseButton(View view) {
        iconFont(view);
    }

    public static void styleCloseView(View view) {
        iconFont(view);
    }

    public static void initCloseView(View view) {
        iconFont(view);
    }

    public static void setupCloseView(View view) {
        iconFont(view);
    }

    public static void initView(View view) {
        iconFont(view);
    }

    public static void setup(View view) {
        iconFont(view);
    }

    public static void setupView(View view) {
        iconFont(view);
    }

    public static void setupInput(View view) {
        iconFont(view);
    }

    public static void setupTipsView(View view) {
        iconFont(view);
    }

    public static void applyStyle(View view) {
        iconFont(view);
    }

    public static void styleView(View view) {
        iconFont(view);
    }

    public static void applyLayoutFix(View view) {
        iconFont(view);
    }

    public static void applyClickStyle(View view) {
        iconFont(view);
    }

    public static void applyHintStyle(View view) {
        iconFont(view);
    }

    public static void applyAssuranceStyle(View view) {
        iconFont(view);
    }

    /** Icon font, and the view takes clicks. */
    public static void makeClickable(View view) {
        iconFont(view);
        if (view != null) {
            view.setClickable(true);
        }
    }

    /** Icon font, and the view takes clicks and shows its pressed state. */
    public static void applyTouchFeedback(View view) {
        makeClickable(view);
    }

    /** Icon font, and links in the text (e.g. from Html.fromHtml) answer taps. */
    public static void linkifyView(View view) {
        iconFont(view);
        if (view instanceof TextView) {
            ((TextView) view).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Icon font, and the view grows by a fifth and back once. */
    public static void pulse(View view) {
        iconFont(view);
        if (view != null) {
            ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(150);
            animation.setRepeatCount(1);
            animation.setRepeatMode(Animation.REVERSE);
            view.startAnimation(animation);
        }
    }

    // ---- bold ----

    private static void bold(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.BOLD));
        }
    }

    public static void setBold(View view) {
        bold(view);
    }

    public static void makeBold(View view) {
        bold(view);
    }

    public static void boldTypeface(View view) {
        bold(view);
    }

    public static void applyBoldFont(View view) {
        bold(view);
    }

    public static void setBoldStyle(View view) {
        bold(view);
    }

    public static void applyNumberFont(View view) {
        bold(view);
    }

    public static void styleText(View view) {
        bold(view);
    }

    public static void applyTextStyle(View view) {
        bold(view);
    }

    // ---- visibility ----

    private static void visibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void hideView(View view) {
        visibility(view, View.GONE);
    }

    public static void hide(View view) {
        visibility(view, View.GONE);
    }

    public static void gone(View view) {
        visibility(view, View.GONE);
    }

    public static void showView(View view) {
        visibility(view, View.VISIBLE);
    }

    public static void show(View view) {
        visibility(view, View.VISIBLE);
    }

    // ---- touch area ----

    /**
     * Icon font, and taps up to TOUCH_EXTRA_DP around the view reach it, through a touch delegate
     * on its parent set once the view is laid out. A parent holds one delegate, so the last view
     * set up in a parent wins.
     */
    private static void enlargeTouch(final View view) {
        iconFont(view);
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                int extra = (int) (TOUCH_EXTRA_DP * view.getResources().getDisplayMetrics().density + 0.5f);
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.inset(-extra, -extra);
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static void expandTouchArea(View view) {
        enlargeTouch(view);
    }

    public static void enlargeClickArea(View view) {
        enlargeTouch(view);
    }

    public static void expandClickArea(View view) {
        enlargeTouch(view);
    }

    // ---- status bar offsets ----

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** For content under a transparent status bar: the view's top padding grows by its height. */
    public static void adaptStatusBar(View view) {
        if (view == null || Boolean.TRUE.equals(view.getTag(R.id.status_bar_offset))) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R.id.status_bar_offset, Boolean.TRUE);
    }

    /** For content under a transparent status bar: the view's top margin grows by its height. */
    public static void fixLayoutParams(View view) {
        if (view == null || Boolean.TRUE.equals(view.getTag(R.id.status_bar_offset))
                || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin += statusBarHeight(view.getContext());
        view.setLayoutParams(params);
        view.setTag(R.id.status_bar_offset, Boolean.TRUE);
    }
}
