package com.qualador.commonlib.widget.pullZoom.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical layout manager for a list inside a scroll view (such as PullZoomView): the list takes
 * the full height of its rows and leaves scrolling to the outer view.
 */
public class ExpandLinearLayoutManager extends LinearLayoutManager {

    public ExpandLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
