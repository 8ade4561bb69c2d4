package com.qualador.commonlib.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame for a full-screen photo: dragging it down moves and shrinks the content; let go beyond a
 * quarter of the height it closes the activity showing it, otherwise it springs back.
 */
public class DragFrameLayout extends FrameLayout {

    private float downY = -1;
    private View dragView;
    private int defDgColor = android.graphics.Color.TRANSPARENT;
    private DragListener dragListener;

    /** Told the background's opacity (1 at rest, down to 0) while the content is dragged. */
    public interface DragListener {
        void onDrag(float alpha);
    }

    /** The view that follows the finger; by default the first child. */
    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    /** The background at rest; it fades as the content is dragged down. */
    public void setDefDgColor(int color) {
        this.defDgColor = color;
        setBackgroundColor(color);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    private void showAlpha(float alpha) {
        setBackgroundColor(((int) (android.graphics.Color.alpha(defDgColor) * alpha) << 24) | (defDgColor & 0xFFFFFF));
        if (dragListener != null) {
            dragListener.onDrag(alpha);
        }
    }

    public DragFrameLayout(Context context) {
        super(context);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= 0
                && ev.getPointerCount() == 1 && ev.getY() - downY > 24 * getResources().getDisplayMetrics().density) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = dragView != null ? dragView : getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null || downY < 0) {
            return super.onTouchEvent(ev);
        }
        float dy = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float scale = 1 - Math.min(0.5f, dy / Math.max(1, getHeight()));
                content.setTranslationY(dy);
                content.setScaleX(scale);
                content.setScaleY(scale);
                showAlpha(1 - Math.min(1, 2 * dy / Math.max(1, getHeight())));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (dy > getHeight() / 4f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    content.animate().translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                    showAlpha(1);
                }
                return true;
            default:
                return true;
        }
    }
}
