/*
 * Builds dialogs in two families: plain platform Dialogs whose content view is inflated here, and
 * DialogPlus dialogs configured through that library's builder. The createCenterDialog and
 * createBottomDialog overloads set size, gravity, content background, overlay and listeners. The
 * show* helpers call one of those overloads with a fixed layout and colours, then fill the title,
 * content and button TextViews by id. Despite their names, the show* methods only build the dialog
 * and return it; nothing here calls show(), so the caller must. The createBottomSheet overloads
 * stop before create() so that further options can be set.
 */
package com.qualador.commonlib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.AppGlobals;
import com.qualador.commonlib.R;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.alipay.deviceid.module.binding.ClickThrottle;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

import rx.functions.Action2;

public class DialogUtils {
    /**
     * Inflates the loading layout and starts the rotation animation on its image. It then uses the
     * inner dialog_view FrameLayout, not the inflated root, as the content of a Dialog styled
     * loading_dialog and sized to wrap its content. The animation is started before the dialog
     * exists, so it is already running whenever the caller shows it.
     */
    public static Dialog createLoadingDialog(Context context) {
        LayoutInflater inflater = context != null ? LayoutInflater.from(context) : LayoutInflater.from(AppGlobals.getContext());
        View v = inflater.inflate(R.layout.dialog_loading_layout, null);
        FrameLayout layout = (FrameLayout) v.findViewById(R.id.dialog_view);
        ImageView imageView = v.findViewById(R.id.img);
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        imageView.startAnimation(rotateAnimation);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return loadingDialog;
    }
    /**
     * Builds a centred wait dialog with transparent content and overlay backgrounds and attaches
     * both listeners through the seven-argument createCenterDialog. canceledOnTouchOutside is
     * passed on to setCancelable, and msg is written into tv_msg.
     */
    public static DialogPlus showWaitDialog(Activity activity, String msg, boolean canceledOnTouchOutside
            , OnClickListener l, OnDismissListener dismissListener){
        DialogPlus dialog = DialogUtils.createCenterDialog(activity, R.layout.dialog_common_wait, android.R.color.transparent, android.R.color.transparent, canceledOnTouchOutside, l, dismissListener);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        return dialog;
    }

    /**
     * Inflates layout into a Dialog with the default theme, sized to wrap its content. Before
     * returning, it hands the inflated root and the dialog to bind, so bind can look up child
     * views and wire clicks that close the dialog. bind runs synchronously here, before the dialog
     * is ever shown.
     */
    public static Dialog createCustomDialog(Context context, int layout, Action2<View, Dialog> bind) {
        LayoutInflater inflater = context != null ? LayoutInflater.from(context) : LayoutInflater.from(AppGlobals.getContext());
        View v = inflater.inflate(layout, null);
        Dialog loadingDialog = new Dialog(context);
        loadingDialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bind.call(v, loadingDialog);
        return loadingDialog;
    }
    /**
     * Same flow as createCustomDialog, except that the Dialog uses the home_ad_dialog style; bind
     * still runs before the method returns.
     */
    public static Dialog createHomeAdDialog(Context context, int layout, Action2<View, Dialog> bind) {
        LayoutInflater inflater = context != null ? LayoutInflater.from(context) : LayoutInflater.from(AppGlobals.getContext());
        View v = inflater.inflate(layout, null);
        Dialog loadingDialog = new Dialog(context, R.style.home_ad_dialog);
        loadingDialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bind.call(v, loadingDialog);
        return loadingDialog;
    }

    /**
     * Inflates layoutResID with the application context, so the view takes the application's theme
     * rather than that of context. It then builds a centred, wrap-content DialogPlus. background
     * and mask are resource ids for the content and overlay backgrounds. Cancelability and dismiss
     * handling are left at the library defaults.
     */
    public static DialogPlus createCenterDialog(Context context, int layoutResID, int background, int mask, OnClickListener l) {
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        View v = inflater.inflate(layoutResID, null);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(v))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(background)
                .setOverlayBackgroundResource(mask)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(l)
                .create();
        return dialog;
    }

    /**
     * Fullest centred variant: the five-argument version plus canceledOnTouchOutside, passed to
     * setCancelable, and a dismiss listener. Every helper here that accepts a dismiss listener
     * routes through this overload.
     */
    public static DialogPlus createCenterDialog(Context context, int layoutResID, int background, int mask
            , boolean canceledOnTouchOutside, OnClickListener l, OnDismissListener dismissListener) {
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        View v = inflater.inflate(layoutResID, null);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(v))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(background)
                .setOverlayBackgroundResource(mask)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(l)
                .setCancelable(canceledOnTouchOutside)
                .setOnDismissListener(dismissListener)
                .create();
        return dialog;
    }
    /**
     * As the seven-argument overload but without a dismiss listener. The showTwoButtonDialog
     * variant with a concel flag uses it so that the flag reaches setCancelable.
     */
    public static DialogPlus createCenterDialog(Context context, int layoutResID, int background, int mask
            , boolean canceledOnTouchOutside, OnClickListener l) {
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        View v = inflater.inflate(layoutResID, null);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(v))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(background)
                .setOverlayBackgroundResource(mask)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(l)
                .setCancelable(canceledOnTouchOutside)
                .create();
        return dialog;
    }
    /**
     * Wraps a ready-made view instead of inflating a layout. The content background is fixed to
     * transparent_color and the overlay to mask_fg_color, and the flag is passed to setCancelable.
     */
    public static DialogPlus createCenterDialog(Context context, View v
            , boolean canceledOnTouchOutside, OnClickListener l) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(v))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(R.color.transparent_color)
                .setOverlayBackgroundResource(R.color.mask_fg_color)
                .setGravity(Gravity.CENTER)
                .setCancelable(canceledOnTouchOutside)
                .setOnClickListener(l)
                .create();
        return dialog;
    }
    /**
     * Same fixed colours as the previous overload, with cancelability left at the library default.
     */
    public static DialogPlus createCenterDialog(Context context, View v, OnClickListener l) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(v))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(R.color.transparent_color)
                .setOverlayBackgroundResource(R.color.mask_fg_color)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(l)
                .create();
        return dialog;
    }
    /**
     * Bottom variant: the content spans the full width (MATCH_PARENT) and sits at the bottom. The
     * layout is inflated with the application context, as in createCenterDialog.
     */
    public static DialogPlus createBottomDialog(Context context, int layoutResID, int background, int mask, OnClickListener l) {
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        View v = inflater.inflate(layoutResID, null);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(v))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(background)
                .setOverlayBackgroundResource(mask)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(l)
                .create();
        return dialog;
    }
    /**
     * Bottom variant for a ready-made view, using the fixed transparent_color content and
     * mask_fg_color overlay; showBottomViewDialog builds on it.
     */
    public static DialogPlus createBottomDialog(Context context, View v, OnClickListener l) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(v))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(R.color.transparent_color)
                .setOverlayBackgroundResource(R.color.mask_fg_color)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(l)
                .create();
        return dialog;
    }
    /**
     * Returns the configured builder without calling create(). The caller can then add options
     * these helpers leave out, such as a dismiss listener or cancelability, and must call create()
     * itself before showing.
     */
    public static DialogPlusBuilder createBottomSheet(Context context, int layoutResID
            , int background, int mask, OnClickListener l) {
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        View v = inflater.inflate(layoutResID, null);
        DialogPlusBuilder dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(v))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(background)
                .setOverlayBackgroundResource(mask)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(l);
        return dialog;
    }
    /**
     * Builder-returning bottom sheet for a ready-made view; apart from skipping inflation, it
     * matches the layout-id overload.
     */
    public static DialogPlusBuilder createBottomSheet(Context context, View v
            , int background, int mask, OnClickListener l) {
        DialogPlusBuilder dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(v))
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(background)
                .setOverlayBackgroundResource(mask)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(l);
        return dialog;
    }
    /**
     * Centred dialog for a ready-made view with caller-chosen content and overlay backgrounds; no
     * cancelability or dismiss listener is set.
     */
    public static DialogPlus createCenterDialog(Context context, View v
            , int background, int mask, OnClickListener l) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(v))
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(background)
                .setOverlayBackgroundResource(mask)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(l)
                .create();
        return dialog;
    }

    /**
     * Builds a centred dialog from dialog_common_btn_layout on a white background with the mask
     * overlay, then fills the title, content and ok text. findViewById searches the content view
     * held by the DialogPlus, so the layout must contain all three ids.
     */
    public static DialogPlus showConfirmDialog(Context context, String title, String content, String ok
            , OnClickListener l) {
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_layout, R.color.white, R.color.mask_fg_color, l);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setText(ok);
        return dialog;
    }

    /**
     * Two-button form on dialog_common_btn_two with a white background and mask overlay; it fills
     * the cancel text as well as the title, content and ok text.
     */
    public static DialogPlus showTwoButtonDialog(Context context, String title, String content, String ok, String cancel
            , OnClickListener l) {
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_two, R.color.white, R.color.mask_fg_color, l);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setText(ok);
        tv_cancel.setText(cancel);
        return dialog;
    }
    /**
     * Same as the previous overload, but routed through the cancelable createCenterDialog so that
     * concel controls setCancelable.
     */
    public static DialogPlus showTwoButtonDialog(Context context, String title, String content, String ok, String cancel
            , boolean concel, OnClickListener l) {
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_two, R.color.white, R.color.mask_fg_color
                , concel, l);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setText(ok);
        tv_cancel.setText(cancel);
        return dialog;
    }
    /**
     * Shortcut for a centred dialog on a white background with the mask overlay and no click
     * listener.
     */
    public static DialogPlus createCenterDialog(Context context, int layoutResId) {
        // Passes no click listener; the cast keeps null typed as OnClickListener.
        return DialogUtils.createCenterDialog(context, layoutResId, R.color.white, R.color.mask_fg_color,(OnClickListener) null);
    }
    /**
     * Deprecated two-button form on the v2 layout with a transparent content background. msg is a
     * CharSequence, so setText keeps styled text such as spans.
     */
    @Deprecated
    public static DialogPlus showTwoButtonDialog(Context context, String title, CharSequence msg, String ok, String cancel
            , OnClickListener l) {
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_two_v2, android.R.color.transparent, R.color.mask_fg_color, l);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(msg);
        tv_ok.setText(ok);
        tv_cancel.setText(cancel);
        return dialog;
    }
    /**
     * @param title 标题
     * @param content 内容
     * @param ok 确定
     * @param cancel 取消
     * @param canceledOnTouchOutside 点击外部是否取消弹窗
     * @param l 点击监听
     * @param dismissListener 取消回调
     */
    @Deprecated
    public static DialogPlus showTwoButtonDialog(Context context, String title, String content, String ok, String cancel
            , boolean canceledOnTouchOutside, OnClickListener l, OnDismissListener dismissListener) {
        // Routed through the seven-argument overload so that the flag and the dismiss listener
        // reach the builder; content here is a plain String.
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_two_v2, android.R.color.transparent
                , R.color.mask_fg_color, canceledOnTouchOutside, l, dismissListener);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setText(ok);
        tv_cancel.setText(cancel);
        return dialog;
    }
    /**
     * Uses dialog_common_btn_two_v2_scroll; otherwise the same as the deprecated CharSequence
     * two-button form.
     */
    public static DialogPlus showScrollDialog(Context context, String title, CharSequence msg, String ok, String cancel
            , OnClickListener l) {
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_two_v2_scroll, android.R.color.transparent, R.color.mask_fg_color, l);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(msg);
        tv_ok.setText(ok);
        tv_cancel.setText(cancel);
        return dialog;
    }
    /**
     * @param title 标题
     * @param content 内容
     * @param ok 确定
     * @param cancel 取消
     * @param canceledOnTouchOutside 点击外部是否取消弹窗
     * @param l 点击监听
     * @param dismissListener 取消回调
     */
    public static DialogPlus showScrollDialog(Context context, String title, String content, String ok, String cancel
            , boolean canceledOnTouchOutside, OnClickListener l, OnDismissListener dismissListener) {
        // Scroll layout with the cancel flag and dismiss listener, routed through the
        // seven-argument createCenterDialog.
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_two_v2_scroll, android.R.color.transparent
                , R.color.mask_fg_color, canceledOnTouchOutside, l, dismissListener);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setText(ok);
        tv_cancel.setText(cancel);
        return dialog;
    }

    /**
     * One-button dialog on the no-title layout, so only tv_content and tv_ok are looked up and the
     * layout need not contain tv_title.
     */
    public static DialogPlus showOneButtonDialog(Context context, String content, String ok, OnClickListener l) {
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_one_no_title_v2
                , android.R.color.transparent, R.color.mask_fg_color, l);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_content.setText(content);
        tv_ok.setText(ok);
        return dialog;
    }
    /**
     * As above, with the cancel flag and dismiss listener passed to the seven-argument
     * createCenterDialog.
     */
    public static DialogPlus showOneButtonDialog(Context context, String content, String ok
            , boolean canceledOnTouchOutside, OnClickListener l, OnDismissListener dismissListener) {
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_one_no_title_v2
                , android.R.color.transparent, R.color.mask_fg_color, canceledOnTouchOutside, l, dismissListener);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_content.setText(content);
        tv_ok.setText(ok);
        return dialog;
    }

    /**
     * One-button layout that includes a title, so tv_title is filled as well.
     */
    public static DialogPlus showOneButtonTitleDialog(Context context, String title, String content, String ok
            , OnClickListener l) {
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_one_have_title
                , android.R.color.transparent, R.color.mask_fg_color, l);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setText(ok);
        return dialog;
    }
    /**
     * Title variant that also takes the cancel flag and dismiss listener.
     */
    public static DialogPlus showOneButtonTitleDialog(Context context, String title, String content, String ok
            , boolean canceledOnTouchOutside, OnClickListener l, OnDismissListener dismissListener) {
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_one_have_title
                , android.R.color.transparent, R.color.mask_fg_color, canceledOnTouchOutside, l, dismissListener);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setText(ok);
        return dialog;
    }

    /**
     * Reuses the two-button scroll layout for a single button. The cancel view is set to GONE, so
     * it takes no layout space and only the ok view remains as a button.
     */
    public static DialogPlus showScrollDialog(Context context, String title, CharSequence msg, String ok
            , OnClickListener l) {
        DialogPlus dialog = DialogUtils.createCenterDialog(context, R.layout.dialog_common_btn_two_v2_scroll
                , android.R.color.transparent, R.color.mask_fg_color, l);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(msg);
        tv_ok.setText(ok);
        tv_cancel.setVisibility(View.GONE);
        return dialog;
    }

    /**
     * Wraps an arbitrary content view in the dialog_common_bottom shell. The shell goes into the
     * fixed-colour createBottomDialog, content is added to the fl_contaner container, and the
     * title is set. content must not already have a parent, since ViewGroup.addView throws
     * IllegalStateException for a view attached elsewhere.
     */
    public static DialogPlus showBottomViewDialog(Context context, View content, String title
            , OnClickListener l) {
        View root = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_common_bottom, null);
        DialogPlus dialog = createBottomDialog(context, root, l);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        View tv_colse = dialog.findViewById(R.id.tv_colse);
        ViewUtils.gone(tv_colse);
        // Clicks on tv_colse dismiss this dialog through a listener registered with the single
        // shared ClickThrottle instance.
        ClickThrottle.INSTANCE.setThrottledClickListener(tv_colse
                , v -> dialog.dismiss());
        // The cast requires fl_contaner to be a ViewGroup in the shell layout.
        ViewGroup layout = (ViewGroup) dialog.findViewById(R.id.fl_contaner);
        layout.addView(content);
        tv_title.setText(title);
        return dialog;
    }
}
