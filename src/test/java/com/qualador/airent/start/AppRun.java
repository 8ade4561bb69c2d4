package com.qualador.airent.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone does, inside Robolectric: the launcher activity from the manifest, then
 * every screen the app starts (a finished one's result goes back to the screen that started it for
 * one; a photo asked of the phone's camera app is taken), then (optionally) a screen the user names
 * through the app's own navigation. Used by the start command and the tests.
 */
public final class AppRun {

    public final Application app;
    public Activity current;
    /** The activities opened so far, oldest first (a finished one gives way to the one under it). */
    private final List<Activity> opened = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** Each open screen that another started for a result: that starter and its request code. */
    private final Map<Activity, Activity> starters = new HashMap<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** What the frames are drawn into. */
    private Bitmap frame;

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
            Map<String, Class<?>> reads = reads(postcard);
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
                } else if (reads.get(extra.substring(0, eq)) == int.class) {
                    postcard.withInt(extra.substring(0, eq), Integer.parseInt(extra.substring(eq + 1)));
                } else if (reads.get(extra.substring(0, eq)) == boolean.class) {
                    postcard.withBoolean(extra.substring(0, eq), Boolean.parseBoolean(extra.substring(eq + 1)));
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
     * The extras that the route's screen reads as int or boolean, as its ARouter injector reads them
     * (under a key that may differ from the field's name, which ARouter types the link's query by).
     */
    private Map<String, Class<?>> reads(Postcard postcard) {
        Map<String, Class<?>> reads = new HashMap<>();
        Intent probe = new Intent() {
            @Override
            public int getIntExtra(String name, int defaultValue) {
                reads.put(name, int.class);
                return defaultValue;
            }

            @Override
            public boolean getBooleanExtra(String name, boolean defaultValue) {
                reads.put(name, boolean.class);
                return defaultValue;
            }
        };
        try {
            com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard);
            Activity screen = (Activity) postcard.getDestination().getDeclaredConstructor().newInstance();
            screen.setIntent(probe);
            ((com.alibaba.android.arouter.facade.template.ISyringe) Class.forName(
                    postcard.getDestination().getName() + "$$ARouter$$Autowired").getDeclaredConstructor().newInstance()).inject(screen);
        } catch (RuntimeException | ReflectiveOperationException e) {
            // no route, not a screen, or no injector: the extras go as strings
        }
        return reads;
    }

    /**
     * Signs in as a person does: the login home, phone login, the picture's code typed into the
     * captcha dialog and the SMS code into the four boxes (both read where the stand-in backend
     * keeps what it sent). The start command does this before its screen when given a phone.
     */
    public AppRun signIn(String phone) {
        go("/Login/aLogin");
        tap("手机号登录");
        views(root(), EditText.class).get(0).setText(phone);
        tap("获取验证码");
        com.google.gson.JsonObject sent = backend.StubBackend.state.getAsJsonObject("login");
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

    /**
     * Taps what reads text (or is labelled so) as a finger does: scrolled into the window first, then
     * a touch at its centre goes to whatever view lies there, in the topmost window (a dialog over the
     * screen too), the one on top where several read it; where none reads it whole, the middle of those
     * words in a longer text (a link). A clickable view of no size beside the text gets nothing, as on a phone.
     */
    public AppRun tap(String text) {
        View view = null;
        for (int i = windows().size() - 1; view == null && i >= 0; i--) {
            view = labelled(windows().get(i), text);
        }
        for (int i = windows().size() - 1; view == null && i >= 0; i--) {
            for (TextView words : views(windows().get(i), TextView.class)) {
                if (view == null && words.isShown() && words.getText().toString().contains(text)) {
                    view = words; // a link's own words inside a longer text
                }
            }
        }
        if (view == null) {
            throw new IllegalStateException("nothing on screen reads " + text + ": " + texts());
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        Rect shown = new Rect(); // where it shows in its window: a turned view's corner moves, its centre stays
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = view.getGlobalVisibleRect(shown) ? shown.exactCenterX() : at[0] + view.getWidth() / 2f;
        float y = view.getGlobalVisibleRect(shown) ? shown.exactCenterY() : at[1] + view.getHeight() / 2f;
        int part = view instanceof TextView ? ((TextView) view).getText().toString().indexOf(text) : -1;
        if (part >= 0 && !text.equals(((TextView) view).getText().toString().strip()) && ((TextView) view).getLayout() != null) {
            android.text.Layout layout = ((TextView) view).getLayout(); // the middle of those words, on their line
            int middle = part + text.length() / 2;
            int line = layout.getLineForOffset(middle);
            x = at[0] + ((TextView) view).getTotalPaddingLeft() + layout.getPrimaryHorizontal(middle);
            y = at[1] + ((TextView) view).getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        }
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return follow();
    }

    /** Types value into the shown field whose hint or id name is field (the first empty field for ""). */
    public AppRun type(String field, String value) {
        for (int i = windows().size() - 1; i >= 0; i--) {
            for (EditText edit : views(windows().get(i), EditText.class)) {
                String id = edit.getId() > 0 ? edit.getResources().getResourceEntryName(edit.getId()) : "";
                if (field.isEmpty() ? edit.getText().length() == 0
                        : field.contentEquals(String.valueOf(edit.getHint())) || field.equals(id)) {
                    edit.requestFocus();
                    edit.setText(value);
                    return follow();
                }
            }
        }
        throw new IllegalStateException("no field " + field + " on screen: " + texts());
    }

    /** Presses the back key. */
    public AppRun back() {
        current.onBackPressed();
        return follow();
    }

    /** Swipes the first scrollable view of the topmost window up (dy > 0) or down by dy pixels. */
    public AppRun scroll(int dy) {
        for (View view : views(windows().get(windows().size() - 1), View.class)) {
            if (view.canScrollVertically(Integer.signum(dy))) {
                view.scrollBy(0, dy);
                if (view instanceof android.support.v7.widget.RecyclerView) {
                    ((android.support.v7.widget.RecyclerView) view).scrollBy(0, 0);
                }
                break;
            }
        }
        return follow();
    }

    /** Drags a finger across the middle of the topmost window from right to left (dx > 0) by dx pixels. */
    public AppRun swipe(int dx) {
        View window = windows().get(windows().size() - 1);
        float x = window.getWidth() / 2f + dx / 2f;
        float y = window.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x - dx * i / 10f, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x - dx, y, 0));
        return follow();
    }

    /**
     * Plays a person's steps, ";" between them: "tap:TEXT", "type:HINT=VALUE" (hint or id name; an
     * empty one is the first empty field), "scroll:DY", "swipe:DX" (pixels), "signin:PHONE", "back" and "go:LINK" (a link opened meanwhile).
     */
    public AppRun act(String steps) {
        for (String step : steps.split(";")) {
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("tap:")) {
                tap(arg);
            } else if (step.startsWith("type:")) {
                type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("swipe:")) {
                swipe(Integer.parseInt(arg));
            } else if (step.startsWith("scroll:")) {
                scroll(Integer.parseInt(arg));
            } else if (step.startsWith("signin:")) {
                signIn(arg); // another person signs in on this phone through the phone login
            } else if (step.equals("back")) {
                back();
            } else if (step.startsWith("go:")) {
                go(arg); // a link that another app (a pay or sign page) opens while the app is open
            } else if (!step.isEmpty()) {
                throw new IllegalArgumentException("no such step: " + step);
            }
        }
        return this;
    }

    /**
     * The shown text view that reads text (as shown, without its leading spaces), or the shown view
     * whose content description is text: first one in the window and on top, then one scrolled out of
     * the window (a page beside a pager's), then one under a dialog or sheet.
     */
    private static View labelled(View root, String text) {
        View best = null;
        int bestRank = 3;
        for (View view : views(root, View.class)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString().strip())
                    || text.contentEquals(String.valueOf(view.getContentDescription()))) {
                int rank = covered(view) ? 2 : view.getGlobalVisibleRect(new Rect()) ? 0 : 1;
                if (rank < bestRank) {
                    best = view;
                    bestRank = rank;
                }
            }
        }
        return best;
    }

    /** Whether a clickable view drawn after it in its window (a dialog or sheet over the page) lies over its centre. */
    private static boolean covered(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View above = parent.getChildAt(i);
                above.getLocationInWindow(at);
                if (above.getVisibility() == View.VISIBLE && above.isClickable() && x >= at[0] && y >= at[1]
                        && x < at[0] + above.getWidth() && y < at[1] + above.getHeight()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The windows of the current screen that show, bottom first (the activity, then its dialogs). */
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        out.add(root());
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window != root() && window.isShown() && window.getContext() instanceof android.content.ContextWrapper
                    && unwrap(window.getContext()) == current) {
                out.add(window);
            }
        }
        return out;
    }

    private static Object unwrap(android.content.Context context) {
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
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
                if (uncovered()) {
                    continue;
                }
                break;
            }
            int requestCode = requestCode(next);
            if (next.getComponent() == null) {
                List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(next, 0);
                if (handlers.isEmpty()) {
                    if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) && requestCode >= 0) {
                        shadowOf(current).callOnActivityResult(requestCode, takePhoto(next), null);
                    }
                    continue;
                }
                next.setClassName(app, handlers.get(0).activityInfo.name);
            }
            Activity starter = current;
            open(next);
            if (requestCode >= 0 && current != starter) {
                starters.put(current, starter);
                requestCodes.put(current, requestCode);
            }
        }
        settle();
        return this;
    }

    /**
     * As Android does when the current screen has finished: it pauses, the one beneath restarts, gets
     * the results handed back, and resumes; the finished screens stop and go.
     */
    private boolean uncovered() {
        Activity done = current != null && current.isFinishing() && opened.contains(current) ? current : null;
        if (done != null) {
            controllers.get(done).pause();
            for (int i = opened.size() - 1; current.isFinishing() && i >= 0; i--) {
                current = opened.get(i);
            }
            if (!current.isFinishing()) {
                controllers.get(current).restart();
            }
        }
        boolean any = answered();
        if (done != null && !current.isFinishing()) {
            controllers.get(current).resume();
        }
        for (Activity gone : new ArrayList<>(opened)) {
            if (gone.isFinishing()) {
                opened.remove(gone);
                controllers.remove(gone).stop().destroy();
            }
        }
        return done != null || any;
    }

    /** The request code that the started intent was started for a result with, or -1. */
    private int requestCode(Intent started) {
        ShadowActivity.IntentForResult forResult;
        while (current != null && (forResult = shadowOf(current).getNextStartedActivityForResult()) != null) {
            if (forResult.intent == started) {
                return forResult.requestCode;
            }
        }
        return -1;
    }

    /** As Android does, hands the result of each finished screen that was started for one to its starter. */
    private boolean answered() {
        boolean any = false;
        for (Activity done : new ArrayList<>(starters.keySet())) {
            if (done.isFinishing()) {
                Activity starter = starters.remove(done);
                int requestCode = requestCodes.remove(done);
                if (!starter.isFinishing()) {
                    shadowOf(starter).callOnActivityResult(requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    any = true;
                }
            }
        }
        return any;
    }

    /** The phone's camera app: stores its photo (a plain grey picture) where the app asked, and answers. */
    private int takePhoto(Intent capture) {
        BufferedImage photo = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = photo.createGraphics();
        pen.setColor(Color.GRAY);
        pen.fillRect(0, 0, photo.getWidth(), photo.getHeight());
        try (OutputStream out = app.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(photo, "jpg", out);
            return Activity.RESULT_OK;
        } catch (IOException e) {
            return Activity.RESULT_CANCELED;
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            for (int i = opened.size() - 1; i >= 0; i--) {
                Activity open = opened.get(i);
                boolean top = i == opened.size() - 1 || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
                if (open.getClass() == type && !open.isFinishing() && top
                        && mode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) {
                    // singleTop on top, singleTask anywhere: the open one comes forward with the intent, as Android does
                    for (Activity above : opened.subList(i + 1, opened.size())) {
                        above.finish(); // they stop and go once it is back (uncovered)
                    }
                    if (controllers.containsKey(current)) {
                        controllers.get(current).pause();
                    }
                    controllers.get(open).restart().newIntent(intent).resume();
                    current = open;
                    return;
                }
            }
            // as Android does, the screen beneath pauses, and stops once the new one covers it
            ActivityController<? extends Activity> beneath = current == null ? null : controllers.get(current);
            if (beneath != null) {
                beneath.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity started = controller.get();
            if (!started.isFinishing()) {
                current = started;
                opened.add(started);
                controllers.put(started, controller);
                android.content.res.TypedArray style = started.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
                if (beneath != null && !style.getBoolean(0, false)) {
                    beneath.stop();
                }
                style.recycle();
            } else {
                controller.pause().stop().destroy();
                if (beneath != null && !beneath.get().isFinishing()) {
                    beneath.resume();
                }
            }
        } catch (ClassNotFoundException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (two seconds of app time, a frame drawn each tenth of a second, as a phone's
     * frames do) until calls on other threads (the network) have come back.
     */
    public void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            frame();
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
        for (View window : windows()) {
            collect(window, out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().strip().length() > 0) {
                out.add(text.toString().strip());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the current screen's windows, as a phone's frame does: what goes on only when drawn (a
     * pager's smooth scroll, a turning banner, a cross-fade) takes its next step.
     */
    private Bitmap frame() {
        if (current == null) {
            return null;
        }
        View root = root();
        if (frame == null || frame.getWidth() != Math.max(1, root.getWidth()) || frame.getHeight() != Math.max(1, root.getHeight())) {
            frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        }
        frame.eraseColor(0);
        Canvas canvas = new Canvas(frame);
        for (View window : windows()) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        return frame;
    }

    /** Draws the current window into a PNG file. */
    public File screenshot(File file) throws Exception {
        // a first frame starts what runs when drawn (a cross-fade); the one drawn is a second on
        frame();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Bitmap bitmap = frame();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
