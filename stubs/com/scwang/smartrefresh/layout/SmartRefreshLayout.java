// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which Maven Central does not serve:
// a frame around one content view: pulling down at the top refreshes, reaching (or pulling up at) the end
// loads more; a header or footer child (RefreshHeader / RefreshFooter) is shown and told the states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerHeight;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private RefreshState state = RefreshState.None;
    private float downY;
    private int offset;
    private final RefreshKernel kernel = () -> SmartRefreshLayout.this;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::loadMoreIfAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) setRefreshHeader((RefreshHeader) child);
            else if (child instanceof RefreshFooter && footer == null) setRefreshFooter((RefreshFooter) child);
            else if (content == null) content = child;
        }
    }

    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        this.header = header;
        place(header, Gravity.TOP);
        return this;
    }

    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        this.footer = footer;
        place(footer, Gravity.BOTTOM);
        return this;
    }

    private void place(RefreshInternal internal, int gravity) {
        View view = internal.getView();
        if (view.getParent() != this) addView(view);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        view.setLayoutParams(lp);
        view.setVisibility(GONE);
        internal.onInitialized(kernel, triggerHeight, triggerHeight * 2);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as if the user had pulled: shows the header and calls the refresh listener. */
    public boolean autoRefresh() {
        if (state != RefreshState.None) return false;
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing || state == RefreshState.ReleaseToRefresh || state == RefreshState.PullDownToRefresh) {
            int delay = header != null ? header.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            postDelayed(this::reset, Math.max(0, Math.min(delay, 1000)));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading || state == RefreshState.ReleaseToLoad || state == RefreshState.PullUpToLoad) {
            int delay = footer != null ? footer.onFinish(this, true) : 0;
            setState(RefreshState.LoadFinish);
            postDelayed(this::reset, Math.max(0, Math.min(delay, 1000)));
        }
        return this;
    }

    private void reset() {
        moveTo(0);
        if (header != null) header.getView().setVisibility(GONE);
        if (footer != null) footer.getView().setVisibility(GONE);
        setState(RefreshState.None);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
    }

    private void startRefresh() {
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
            header.onReleased(this, triggerHeight, triggerHeight * 2);
            header.onStartAnimator(this, triggerHeight, triggerHeight * 2);
        }
        moveTo(header != null ? triggerHeight : 0);
        setState(RefreshState.Refreshing);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (footer != null) {
            footer.getView().setVisibility(VISIBLE);
            footer.onReleased(this, triggerHeight, triggerHeight * 2);
            footer.onStartAnimator(this, triggerHeight, triggerHeight * 2);
        }
        setState(RefreshState.Loading);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && state == RefreshState.None;
    }

    /** Content scrolled to its end: load more, as the library does by default. */
    private void loadMoreIfAtEnd() {
        if (content != null && canLoadMore() && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        if (content != null) content.setTranslationY(newOffset);
        RefreshInternal internal = newOffset >= 0 ? header : footer;
        if (internal != null) {
            internal.onMoving(state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                            || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad,
                    Math.abs(newOffset) / (float) triggerHeight, Math.abs(newOffset), triggerHeight, triggerHeight * 2);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state != RefreshState.None) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && refreshListener != null && !content.canScrollVertically(-1)) {
                    if (header != null) header.getView().setVisibility(VISIBLE);
                    setState(RefreshState.PullDownToRefresh);
                    return true;
                }
                if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
                    if (footer != null) footer.getView().setVisibility(VISIBLE);
                    setState(RefreshState.PullUpToLoad);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean down = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh;
        boolean up = state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
        if (!down && !up) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) ((ev.getY() - downY) / 2);
                if (down) {
                    moveTo(Math.max(0, pulled));
                    setState(offset >= triggerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveTo(Math.min(0, pulled));
                    setState(-offset >= triggerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == RefreshState.ReleaseToRefresh) startRefresh();
                else if (state == RefreshState.ReleaseToLoad) {
                    moveTo(0);
                    startLoadMore();
                } else reset();
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
        }
        return true;
    }
}
