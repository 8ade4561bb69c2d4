package com.qualador.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that lets the content be pulled past its right end and springs back
 * when let go. The listener hears when such a pull starts and, when it went farther than the set
 * distance, that it ended (e.g. to open a "more" page).
 */
public class ReboundHorizontalScrollView extends HorizontalScrollView {

    public interface OnReboundListener {
        void onReboundStart();

        void onReboundEnd();
    }

    /** The content moves by this share of the finger's travel past the end. */
    private static final float PULL_RATIO = 0.5f;

    private OnReboundListener listener;
    private int reboundDistance;
    private float startX = -1;

    public ReboundHorizontalScrollView(Context context) {
        super(context);
    }

    public ReboundHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReboundListener(int distance, OnReboundListener listener) {
        this.reboundDistance = distance;
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!canScrollHorizontally(1)) {
                    if (startX < 0) {
                        startX = ev.getX();
                        if (listener != null) {
                            listener.onReboundStart();
                        }
                    }
                    float pulled = (startX - ev.getX()) * PULL_RATIO;
                    if (pulled > 0) {
                        content.setTranslationX(-pulled);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startX >= 0) {
                    boolean farEnough = -content.getTranslationX() >= reboundDistance;
                    content.animate().translationX(0).setDuration(200).start();
                    startX = -1;
                    if (farEnough && listener != null) {
                        listener.onReboundEnd();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
