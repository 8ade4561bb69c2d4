/*
 * A VerticalViewPager with touch paging switched off. While scrollDisabled is true, both touch
 * handlers return false, so the pager neither intercepts nor consumes gestures. Pages can still be
 * changed from code, because setCurrentItem and setCurrentItem2 pass straight to the parent class.
 */
package com.qualador.airent.widget.verticalviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollVerticalViewPager extends VerticalViewPager {

    //设置ViewPaget 不能滑动
    private boolean scrollDisabled = true;

    public NoScrollVerticalViewPager(Context context) {
        super(context);
    }

    public NoScrollVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollDisabled) {
            // Returning false leaves the event unconsumed, so it goes back to the parent views.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollDisabled) {
            // Not intercepting lets child views of the pages receive every gesture.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem2(int item, boolean smoothScroll) {
        super.setCurrentItem2(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
