// Stand-in for hongyang base-rvadapter 3.0 (com.zhy.adapter.recyclerview), which Maven Central does not serve:
// one row type of a MultiItemTypeAdapter: its layout, which items it shows, and how it binds them.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
