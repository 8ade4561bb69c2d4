/*
 * Base for dialogs pinned to the bottom of the screen at full width. Subclasses give a layout and
 * bind its views in initView, and may override height, dim amount, outside-touch cancel and tag.
 * The style is set in onCreate, the view is inflated in onCreateView, and the window is sized in
 * onStart.
 */
package com.qualador.commonlib.view.bottomdialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.qualador.commonlib.R;

public abstract class BaseBottomDialog extends DialogFragment {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(View targetView);

    /**
     * Height in pixels; zero or less, as with this -1, makes the window wrap its content.
     */
    public int getHeight(){
        return -1;
    }

    public float getDimAmount(){
        return 0.2f;
    }

    public boolean isCancelableOnTouchOutside(){
        return true;
    }

    public String getDialogTag(){
        return "base_bottom_dialog";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the window content is set, which
        // DialogFragment does after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = getDimAmount();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a getHeight of 600 gives a window 600 px tall.
        if (getHeight() > 0 ){
            layoutParams.height = getHeight();
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public void showDialog(FragmentManager fragmentManager){
        show(fragmentManager, getDialogTag());
    }
}
