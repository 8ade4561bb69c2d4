/*
 * Keeps ItemViewDelegates keyed by view type. For a given item and position, it answers which type
 * the item has, which delegate draws it and which delegate binds it.
 */
package com.alipay.deviceid.module.binding;

import android.support.v4.util.SparseArrayCompat;

public class ItemViewDelegateManager<T> {
    SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<ItemViewDelegate<T>>();

    public int size() {
        return delegates.size();
    }

    /**
     * The view type is the count before adding, so types run 0, 1, 2 with no gaps, which matches
     * ListView's need for types below getViewTypeCount. A null delegate is skipped and uses no
     * number.
     */
    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }
        return this;
    }

    /**
     * Searches from the newest delegate, so a later delegate wins over an earlier one. With a
     * catch-all added as type 0 and a header delegate added as type 1, a header item gets type 1.
     * If nothing matches, it throws IllegalArgumentException.
     */
    public int getItemViewType(T item, int position) {
        int delegatesCount = delegates.size();
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public void convert(ListViewHolder holder, T item, int position) {
        int delegatesCount = delegates.size();
        // Searches newest first, like getItemViewType and getDelegate, so the delegate that binds
        // an item is the one that gave its layout.
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);

            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate getDelegate(T item, int position) {
        int delegatesCount = delegates.size();
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegate;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }
}
