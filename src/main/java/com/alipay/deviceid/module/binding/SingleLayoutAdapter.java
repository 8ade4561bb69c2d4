/*
 * Specialises DelegateAdapter to one layout by registering a delegate that claims every item and
 * forwards binding to the subclass's convert.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;

import java.util.List;

public abstract class SingleLayoutAdapter<T> extends DelegateAdapter<T> {
    public SingleLayoutAdapter(Context context, final int layoutId, List<T> data) {
        super(context, data);
        // getView calls the overridden convert directly; the delegate's convert forwards to the
        // same method for calls made through the manager.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(ListViewHolder holder, T t, int position) {
                SingleLayoutAdapter.this.convert(holder, t, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }
        });
    }

    @Override
    protected abstract void convert(ListViewHolder holder, T t, int position);
}
