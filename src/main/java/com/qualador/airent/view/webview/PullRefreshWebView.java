package com.qualador.airent.view.webview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView inside a SwipeRefreshLayout: pull-to-refresh is on only while refresh is allowed and
 * the page is scrolled to its top, so scrolling the page up does not trigger a refresh.
 */
public class PullRefreshWebView extends WebView {

    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean canRefresh;

    public PullRefreshWebView(Context context) {
        super(context);
    }

    public PullRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRefreshWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        updateRefreshEnabled();
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
        updateRefreshEnabled();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateRefreshEnabled();
    }

    private void updateRefreshEnabled() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(canRefresh && getScrollY() == 0);
        }
    }
}
