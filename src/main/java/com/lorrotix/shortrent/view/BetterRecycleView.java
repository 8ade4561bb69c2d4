/*
 * A RecyclerView that takes over a touch gesture from its children only when the finger has moved
 * mainly vertically and farther than the system touch slop. Down and pointer-down events record
 * the tracked pointer and its rounded start position. Move events then compare that pointer's
 * offset against the start. Other actions go to the standard RecyclerView interception.
 */
package com.lorrotix.shortrent.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class BetterRecycleView extends RecyclerView {
    /**
     * Id of the pointer whose start is held in downX and downY; -1 until the first down event.
     */
    private int activePointerId = -1;
    private int downX;
    private int downY;
    private int touchSlop;

    public BetterRecycleView(Context context) {
        this(context, null);
    }

    public BetterRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final int actionIndex = MotionEventCompat.getActionIndex(ev);
        int index;
        int x;
        int y;
        int xDiff;
        int yDiff;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5f before the int cast rounds non-negative coordinates to the nearest
                // pixel, e.g. 12.6 becomes 13.
                downX = (int) (ev.getX() + 0.5f);
                downY = (int) (ev.getY() + 0.5f);
                return super.onInterceptTouchEvent(ev);
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer, and movement is then measured from
                // where it touched.
                activePointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                downX = (int) (MotionEventCompat.getX(ev, actionIndex) + 0.5f);
                downY = (int) (MotionEventCompat.getY(ev, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                index = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (index < 0) return false;
                x = (int) (MotionEventCompat.getX(ev, index) + 0.5f);
                y = (int) (MotionEventCompat.getY(ev, index) + 0.5f);
                xDiff = x - downX;
                yDiff = y - downY;
                // Ties go to vertical. With a slop of 8, a move of dy 10 and dx 10 is intercepted,
                // while dy 10 and dx 11 is left to the children.
                if (Math.abs(yDiff) > touchSlop && Math.abs(yDiff) >= Math.abs(xDiff)) {
                    return super.onInterceptTouchEvent(ev);
                }
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
