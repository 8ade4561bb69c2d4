package com.qualador.airent.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone does, inside Robolectric: the launcher activity from the manifest, then
 * every screen the app starts, then (optionally) a screen the user names through the app's own
 * navigation. Used by the start command and the tests.
 */
public final class AppRun {

    public final Application app;
    public Activity current;

    public AppRun() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity and follows the screens it opens. */
    public AppRun launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        return follow();
    }

    /** Opens an ARouter path ("/app/coupon", extras "key=value") or a link ("enjoychanging://..."). */
    public AppRun go(String target, String... extras) {
        if (target.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(target);
            for (String extra : extras) {
                int eq = extra.indexOf('=');
                postcard.withString(extra.substring(0, eq), extra.substring(eq + 1));
            }
            postcard.navigation(current);
        } else {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            view.setPackage(app.getPackageName());
            List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(view, 0);
            if (handlers.isEmpty()) {
                throw new IllegalArgumentException("no screen handles " + target);
            }
            view.setClassName(app, handlers.get(0).activityInfo.name);
            open(view);
        }
        return follow();
    }

    /** Lets the main thread and the network settle, then opens each started activity in turn. */
    public AppRun follow() {
        for (int round = 0; round < 50; round++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(next, 0);
                if (handlers.isEmpty()) {
                    continue;
                }
                next.setClassName(app, handlers.get(0).activityInfo.name);
            }
            open(next);
        }
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity started = Robolectric.buildActivity(type, intent).setup().get();
            if (!started.isFinishing()) {
                current = started;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (two seconds of app time) until calls on other threads (the network) have come back. */
    public void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public View root() {
        return current.getWindow().getDecorView();
    }

    /** The texts a person sees on the current screen, top to bottom. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the current window into a PNG file. */
    public File screenshot(File file) throws Exception {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
