// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library), which Maven Central does not serve:
// the default load-more footer, built in code (the library's own layout is not here).
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {
    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        String[] texts = {"正在加载中...", "加载失败，请点我重试", "没有更多数据"};
        int[] ids = {loadingId, failId, endId};
        for (int i = 0; i < ids.length; i++) {
            TextView text = new TextView(parent.getContext());
            text.setId(ids[i]);
            text.setText(texts[i]);
            text.setGravity(Gravity.CENTER);
            root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
