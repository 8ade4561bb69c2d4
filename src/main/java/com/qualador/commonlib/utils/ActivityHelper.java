package com.qualador.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.qualador.commonlib.R;

import java.lang.reflect.Field;

/**
 * Window helpers for activities: action bar, status bar colour, transparency and icon mode, and
 * the app's system settings page. Status bar calls act from Lollipop on (light icons from
 * Marshmallow on); older systems are left as they are.
 */
public class ActivityHelper {

    private ActivityHelper() {
    }

    /** The common window set-up: no action bar, a transparent status bar with dark icons. */
    public static void init(Activity activity) {
        hideActionBar(activity);
        setTransparentStatusBar(activity, null);
        setLightStatusBar(activity);
    }

    /** Same as init, for containers that draw their own content under the status bar. */
    public static void setup(Activity activity) {
        init(activity);
    }

    public static void hideActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
    }

    /** An opaque status bar of the given colour above the content. */
    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 0);
    }

    /**
     * An opaque status bar of the given colour darkened by alpha (0 keeps the colour, 255 is
     * black), above the content.
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        window.setStatusBarColor(darken(color, alpha));
    }

    /** A transparent status bar with the content drawn beneath it; offsetView is moved below it. */
    public static void setStatusBarColor(Activity activity, View offsetView) {
        setStatusBarAlpha(activity, 0, offsetView);
    }

    public static void setupStatusBar(Activity activity, View offsetView) {
        setStatusBarAlpha(activity, 0, offsetView);
    }

    public static void setTransparentStatusBar(Activity activity, View offsetView) {
        setStatusBarAlpha(activity, 0, offsetView);
    }

    public static void setTranslucentStatusBar(Activity activity, int alpha, View offsetView) {
        setStatusBarAlpha(activity, alpha, offsetView);
    }

    /**
     * The content is laid out under the status bar, which is black at the given alpha (0 is fully
     * transparent). A non-null offsetView gets a top margin of the status bar's height, once.
     */
    public static void setStatusBarAlpha(Activity activity, int alpha, View offsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
        if (offsetView != null && offsetView.getTag(R.id.status_bar_offset) == null
                && offsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            params.topMargin += statusBarHeight(activity);
            offsetView.setLayoutParams(params);
            offsetView.setTag(R.id.status_bar_offset, Boolean.TRUE);
        }
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Dark status bar icons, for light status bar colours. */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusBarLightMode(Activity activity) {
        setLightStatusBar(activity);
    }

    /**
     * Hides the soft keyboard and drops the input method manager's references to this activity's
     * views, which it otherwise keeps after the activity is gone.
     */
    public static void clearInputMethodRootView(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // the field is not there on this system version
            }
        }
    }

    /** Whether the user lets this app post notifications. */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens this app's page in the system settings. */
    public static void apply(Activity activity) {
        activity.startActivity(settingsIntent(activity));
    }

    /** Opens this app's page in the system settings; the activity gets requestCode back. */
    public static void applyCode(Activity activity, int requestCode) {
        activity.startActivityForResult(settingsIntent(activity), requestCode);
    }

    private static Intent settingsIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        return intent;
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        float keep = 1 - Math.min(255, alpha) / 255f;
        return Color.argb(255, (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
    }
}
