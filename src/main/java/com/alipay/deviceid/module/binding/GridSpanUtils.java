/*
 * Helpers for RecyclerView grids. adjustSpanSize lets a SpanSizeProvider decide each item's span
 * on a GridLayoutManager, and setFullSpan2 stretches one holder across a staggered grid.
 */
package com.alipay.deviceid.module.binding;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class GridSpanUtils {
    public static void adjustSpanSize(RecyclerView.Adapter adapter, final RecyclerView recyclerView, final SpanSizeProvider provider) {
        // Runs the adapter's attach hook first; for layout managers other than GridLayoutManager,
        // this call is the only effect.
        adapter.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The previous lookup is captured before it is replaced and is passed to the provider
            // on every call, so the provider can fall back to it. For example, it can return
            // gridLayoutManager.getSpanCount() for header rows and the original lookup's value for
            // all other rows.
            final GridLayoutManager.SpanSizeLookup originalSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return provider.getSpanSize2(gridLayoutManager,originalSpanSizeLookup,position);
                }
            };
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    public static void setFullSpan2(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Holders laid out by any other layout manager are left unchanged.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            slp.setFullSpan(true);
        }
    }

    public interface SpanSizeProvider {
        /**
         * Returns the number of span occupied by the item at
         * <code>position</code>.
         *
         * @param gridLayoutManager
         * @param originalSpanSizeLookup
         * @param position              The adapter position of the item
         * @return The number of spans occupied by the item at the provided position
         */
        int getSpanSize2(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup originalSpanSizeLookup, int position);
    }
}
