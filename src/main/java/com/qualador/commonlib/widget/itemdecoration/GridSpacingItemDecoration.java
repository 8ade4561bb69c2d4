/*
 * Gives each RecyclerView grid item offsets based on its adapter position. The spacing is split
 * between neighbouring columns so that every cell loses the same width. With includeEdge, the
 * outer sides and the top of the first row also get the spacing.
 */
package com.qualador.commonlib.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerView网格布局间距设置，设置全方向的间距并支持边距
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     *
     * @param spanCount Grid的列数
     * @param spacing 设置的间距
     * @param includeEdge 是否设置边距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30, so the inner gaps and both outer edges are all 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With the same numbers, this gives 0/20, 10/10 and 20/0: inner gaps of 30 and nothing
            // at the outer sides.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // The first row gets no top gap here.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
