package com.qualador.commonlib.base;

import android.os.Bundle;
import android.view.WindowManager;

import com.qualador.commonlib.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Root of the app's activities: lifecycle-bound Rx (RxAppCompatActivity), an optional content
 * layout, an optional translucent status bar and an optional open/close animation. Subclasses
 * answer the five questions below; initViewsAndEvents runs after the layout is set.
 */
public abstract class BaseCompatActivity extends RxAppCompatActivity {

    /** How the screen enters and leaves when toggleOverridePendingTransition() is true. */
    public enum TransitionMode {
        /** Slides up from the bottom on open and back down on close. */
        BOTTOM
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (toggleOverridePendingTransition()) {
            overrideEnter(getOverridePendingTransitionMode());
        }
        super.onCreate(savedInstanceState);
        if (isApplyStatusBarTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
            initViewsAndEvents();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (toggleOverridePendingTransition()) {
            overrideExit(getOverridePendingTransitionMode());
        }
    }

    private void overrideEnter(TransitionMode mode) {
        if (mode == TransitionMode.BOTTOM) {
            overridePendingTransition(R.anim.commonlib_slide_in_bottom, R.anim.commonlib_stay);
        }
    }

    private void overrideExit(TransitionMode mode) {
        if (mode == TransitionMode.BOTTOM) {
            overridePendingTransition(R.anim.commonlib_stay, R.anim.commonlib_slide_out_bottom);
        }
    }

    /** The animation used when toggleOverridePendingTransition() is true; null for none. */
    protected abstract TransitionMode getOverridePendingTransitionMode();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract boolean isApplyStatusBarTranslucency();

    /** The layout set as content in onCreate; 0 for none. */
    protected abstract int getContentViewLayoutID();

    /** Called once the layout from getContentViewLayoutID() is set. */
    protected abstract void initViewsAndEvents();
}
