package com.qualador.commonlib.widget.pullZoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical scroll view whose header grows when the content is pulled down from the top and
 * springs back when let go. The header is the descendant tagged "zoom" (android:tag="zoom"); with
 * none, the view only scrolls. With parallax on, the header moves up at half the scroll speed.
 * Scroll changes are reported to the OnScrollListener.
 */
public class PullZoomView extends NestedScrollView {

    /** Told of every scroll change; subclasses override what they need. */
    public static class OnScrollListener {
        public void onScroll(int l, int t, int oldl, int oldt) {
        }
    }

    private static final String ZOOM_TAG = "zoom";

    private OnScrollListener onScrollListener;
    private boolean parallax = true;
    private boolean zoomEnable = true;
    /** The finger's travel divided by this is how much the header grows. */
    private float sensitive = 2f;
    /** Milliseconds the header takes to spring back. */
    private int zoomTime = 200;
    private View zoomView;
    private int zoomHeight;
    private float downY = -1;
    private ValueAnimator springAnimator;

    public PullZoomView(Context context) {
        super(context);
    }

    public PullZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setIsParallax(boolean parallax) {
        this.parallax = parallax;
    }

    public void setIsZoomEnable(boolean zoomEnable) {
        this.zoomEnable = zoomEnable;
    }

    public void setSensitive(float sensitive) {
        this.sensitive = Math.max(1f, sensitive);
    }

    public void setZoomTime(int zoomTime) {
        this.zoomTime = zoomTime;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        zoomView = findViewWithTag(ZOOM_TAG);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (parallax && zoomView != null) {
            zoomView.setTranslationY(t / 2f);
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null || !zoomEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0) {
                    if (downY < 0) {
                        downY = ev.getY();
                        if (springAnimator != null && springAnimator.isRunning()) {
                            springAnimator.cancel();
                        } else {
                            zoomHeight = zoomView.getHeight();
                        }
                    }
                    float pulled = (ev.getY() - downY) / sensitive;
                    if (pulled > 0 && zoomHeight > 0) {
                        setZoomHeight(zoomHeight + (int) pulled);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && zoomHeight > 0 && zoomView.getHeight() > zoomHeight) {
                    springBack();
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomHeight);
        springAnimator = animator;
        animator.setDuration(zoomTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
    }
}
