/*
 * Linear layout manager whose smooth scrolls run at a speed set by speedFactor and end with the
 * target item aligned to the start edge. Each smoothScrollToPosition call builds a new
 * LinearSmoothScroller, which asks this manager for the scroll direction.
 */
package com.qualador.airent.businessv2.home.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private Context context;
    /**
     * Divided by screen density to give milliseconds per pixel, so larger values scroll slower.
     */
    private float speedFactor = 0.3f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }

    public ScrollSpeedLinearLayoutManger(Context context, float speedFactor) {
        super(context);
        this.context = context;
        this.speedFactor = speedFactor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller;
        smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedLinearLayoutManger.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: 0.3 on a density 3 screen gives 0.1, so 1000 pixels take
                // about 100 ms.
                return speedFactor / displayMetrics.density;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines up the target's start edge with the list's start on both
                // axes.
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
