package com.qualador.airent.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
    /** The activities opened so far, oldest first (a finished one gives way to the one under it). */
    private final List<Activity> opened = new ArrayList<>();

    public AppRun() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity and follows the screens it opens. */
    public AppRun launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        return follow();
    }

    /**
     * Opens an ARouter path ("/app/coupon", extras "key=value"; "name.key=value" goes into the
     * Bundle extra "name") or a link ("enjoychanging://...").
     */
    public AppRun go(String target, String... extras) {
        if (target.startsWith("/")) {
            // the extras also ride as the link's query, so ARouter gives the route's int/boolean fields their type
            Uri.Builder link = Uri.parse(target).buildUpon();
            for (String extra : extras) {
                int eq = extra.indexOf('=');
                link.appendQueryParameter(extra.substring(0, eq), extra.substring(eq + 1));
            }
            Postcard postcard = ARouter.getInstance().build(link.build());
            for (String extra : extras) {
                int eq = extra.indexOf('=');
                int dot = extra.lastIndexOf('.', eq);
                if (dot > 0) {
                    Bundle nested = postcard.getExtras().getBundle(extra.substring(0, dot));
                    if (nested == null) {
                        nested = new Bundle();
                        postcard.withBundle(extra.substring(0, dot), nested);
                    }
                    nested.putString(extra.substring(dot + 1, eq), extra.substring(eq + 1));
                } else {
                    postcard.withString(extra.substring(0, eq), extra.substring(eq + 1));
                }
            }
            postcard.navigation(current);
        } else if (target.startsWith(".")) {
            // a screen that no route or link opens, by its class name, as `am start -n` does
            Intent named = new Intent().setClassName(app, app.getPackageName() + target);
            for (String extra : extras) {
                named.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
            open(named);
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

    /**
     * Signs in as a person does: the login home, phone login, the picture's code typed into the
     * captcha dialog and the SMS code into the four boxes (both read where the stand-in backend
     * keeps what it sent). The start command does this before its screen when given a phone.
     */
    public AppRun signIn(String phone) {
        go("/Login/aLogin");
        click("手机号登录");
        views(root(), EditText.class).get(0).setText(phone);
        click("获取验证码");
        com.google.gson.JsonObject sent = backend.StubBackend.state.getAsJsonObject("p9");
        ((EditText) root().findViewById(com.qualador.commonlib.R.id.et_verify_code))
                .setText(sent.getAsJsonObject("imageCodes").get(phone + "|app_login_sms_code").getAsString());
        settle();
        String code = sent.getAsJsonObject("smsCodes").get(phone + "|app_login_sms_code").getAsString();
        List<EditText> boxes = views(root(), EditText.class);
        for (int i = 0; i < 4; i++) {
            boxes.get(boxes.size() - 4 + i).setText(code.substring(i, i + 1));
        }
        return follow();
    }

    private void click(String text) {
        for (TextView view : views(root(), TextView.class)) {
            if (text.contentEquals(view.getText())) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                follow();
                return;
            }
        }
        throw new IllegalStateException("nothing on screen reads " + text);
    }

    /** The shown views of the type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The first visible text view under view that reads text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        for (int i = opened.size() - 1; current != null && current.isFinishing() && i >= 0; i--) {
            current = opened.get(i);
        }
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
                opened.add(started);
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
