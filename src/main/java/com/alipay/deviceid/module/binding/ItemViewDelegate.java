/*
 * Contract for one kind of row: its layout, its binding, and which items it claims.
 */
package com.alipay.deviceid.module.binding;

public interface ItemViewDelegate<T> {
    int getLayoutId();

    void convert(ListViewHolder holder, T t, int position);

    boolean isForViewType(T item, int position);
}
