/*
 * Gives each RecyclerView grid item left and right offsets from its column, the same way as
 * GridSpacingItemDecoration, but top and bottom are always zero, so rows touch.
 */
package com.qualador.commonlib.widget.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recyclerView网格布局间距设置，只设置水平间距，不设置垂直间距
 */

public class GridVerticalSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     *
     * @param spanCount Grid的列数
     * @param spacing 设置的间距
     * @param includeEdge 是否设置边距
     */
    public GridVerticalSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With 4 columns and spacing 40, edge mode gives left/right offsets of 40/10, 30/20, 20/30
        // and 10/40, so each cell loses 50 and the inner gaps are 40.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // With the same numbers, this gives 0/30, 10/20, 20/10 and 30/0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }

        outRect.top = 0;
        outRect.bottom = 0;
    }
}
