/*
 * Keeps a horizontal swipe, for example on a ViewPager, from being taken over by
 * SwipeRefreshLayout's pull-to-refresh. Once a move is clearly horizontal, the layout stops
 * intercepting for the rest of that gesture. The start point and the flag are reset on each down
 * event, and the flag is cleared on up or cancel; every other decision is left to
 * SwipeRefreshLayout.
 */
package com.qualador.airent.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float downY;

    private float downX;

    /**
     * 记录viewPager是否拖拽的标记
     */
    private boolean isDragging;

    /**
     * The platform's minimum movement in pixels before a touch counts as a drag.
     */
    private final int touchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                // Once a gesture is judged horizontal, every later move is passed through without
                // re-checking.
                if (isDragging) {
                    return false;
                }

                float moveY = ev.getY();
                float moveX = ev.getX();

                float diffX = Math.abs(moveX - downX);
                float diffY = Math.abs(moveY - downY);

                // For example, with touchSlop 16, a move of dx 20 and dy 5 is horizontal, so the
                // event is not intercepted; dx 20 and dy 30 falls through to SwipeRefreshLayout.
                if (diffX > touchSlop && diffX > diffY) {
                    /*
                     * 判断机制:当水平拖动且水平会拖动的距离大于touchSlop是表示要viewPager滑动
                     * 当然如果要处理viewPager里面的事件，里面事件的处理判断也应该照这里的方法
                     * 否则即使上层的ViewGroup不拦截事件也无法传递给下层的View
                     */
                    isDragging = true;
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
