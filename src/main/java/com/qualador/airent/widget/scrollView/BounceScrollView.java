/*
 * A ScrollView that lets its first child be dragged past the top or bottom edge and then springs
 * it back. Each touch event is first passed to handleTouch and then to normal scrolling. On the
 * first edge move of a drag, handleTouch saves the child's bounds and then shifts the child by two
 * thirds of each finger movement. On release or cancel, resetPosition restores those bounds with a
 * short animation. A downward pull that takes the child's top past half the view height resets the
 * child and calls the registered callback.
 */
package com.qualador.airent.widget.scrollView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {

    /**
     * Optional listener; while null the pull threshold is never acted on.
     */
    private BounceCallBack callBack;
    private View contentView;
    /**
     * Empty while the child sits at its normal layout; otherwise it holds the bounds to restore.
     */
    private Rect originalRect = new Rect();
    /**
     * Y of the previous move event, used to turn absolute positions into per-event deltas.
     */
    private int lastY;
    private boolean firstTouch = true;
    private boolean bounced;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // contentView is only set in onFinishInflate, so touches before that reach ScrollView
        // untouched.
        if (contentView != null) {
            handleTouch(ev);
        }
        // Always handing the event on keeps ordinary scrolling working alongside the bounce
        // offset.
        return super.onTouchEvent(ev);
    }

    /**
     * 监控手势触摸事件
     */
    private void handleTouch(MotionEvent ev) {

        int action = ev.getAction();
        int y = (int) ev.getY();

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a child that was actually shifted needs restoring.
                if (!originalRect.isEmpty()) {
                    resetPosition();
                }
                firstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastY;
                // ACTION_DOWN is not handled, so lastY is stale from the previous gesture; the
                // first move of each gesture counts as zero to avoid a jump.
                if (firstTouch) {
                    deltaY = 0;
                    firstTouch = false;
                }

                lastY = y;

                // Off the edges the child is left alone and ScrollView scrolls instead.
                if (isAtScrollEdge()) {

                    if (originalRect.isEmpty()) {
                        // Captured once per drag so the reset returns to the position before any
                        // offset; for example, deltaY 30 moves the child 20 px, and Java integer
                        // division turns a 1 px move into 0.
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    // 应用新的布局，达到回弹效果
                    contentView.layout(contentView.getLeft(), contentView.getTop() + deltaY * 2 / 3, contentView.getRight(), contentView.getBottom()+ deltaY*2/3);

                    if (reachedThreshold(deltaY) && callBack != null && !bounced) {
                        bounced = true;
                        resetPosition();
                        callBack.onBounce();
                    }
                }
                break;
        }
    }


    /**
     * 判断是否触发回弹事件
     */
    private boolean reachedThreshold(int deltaY) {

        // Fires only while pulling down; with a view 800 px high the child's top must exceed 400,
        // which from a top of 0 takes over 600 px of finger travel at two thirds per move.
        return deltaY > 0 && contentView.getTop() > getHeight() / 2;

    }


    /**
     * 复原位置
     */
    private void resetPosition() {
        // Runs from the child's current top to the saved top over 200 ms and holds its end state;
        // the layout is then restored right away.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                contentView.getTop(), originalRect.top);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);
        contentView.startAnimation(translateAnimation);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right,
                originalRect.bottom);
        // Clearing the rect makes the next edge drag capture fresh bounds.
        originalRect.setEmpty();
        firstTouch = true;
        bounced = false;
    }


    public boolean isAtScrollEdge() {
        // Maximum scroll offset; for example, a 1500 px child in an 800 px view gives a bottom
        // edge at scrollY 700, and a child shorter than the view only matches at 0.
        int contentHeight = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == contentHeight) {
            return true;
        } else {
            return false;
        }
    }

    public void setCallBack(BounceCallBack callBack) {

        this.callBack = callBack;

    }


    /**
     * Called during a move once the threshold is hit, after the child has been put back.
     */
    public interface BounceCallBack {

        void onBounce();

    }
}
