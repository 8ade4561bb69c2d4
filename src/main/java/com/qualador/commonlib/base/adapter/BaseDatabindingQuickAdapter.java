package com.qualador.commonlib.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualador.commonlib.BindingIds;

import java.util.List;

/**
 * Quick adapter for rows that are data-binding layouts: each row's binding gets its item as the
 * layout variable "item" and is brought up to date at once. Subclasses adjust a row beyond what
 * the layout binds in onPrepareBinding, which runs after the item is set.
 */
public class BaseDatabindingQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseDatabindingQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ViewDataBinding binding = bindingOf(helper.itemView);
        if (binding != null) {
            binding.setVariable(BindingIds.item, item);
        }
        onPrepareBinding(this, binding, helper, item);
        if (binding != null) {
            binding.executePendingBindings();
        }
    }

    /**
     * The row's binding, made on first use and kept by the data binding library on the row. Null
     * for a row that is not a data-binding layout.
     */
    private static ViewDataBinding bindingOf(View row) {
        ViewDataBinding binding = DataBindingUtil.getBinding(row);
        if (binding == null) {
            try {
                binding = DataBindingUtil.bind(row);
            } catch (RuntimeException notBindingLayout) {
                binding = null;
            }
        }
        return binding;
    }

    /**
     * Called on every bind with the row's binding (null for a plain layout), its holder and item.
     */
    protected void onPrepareBinding(BaseQuickAdapter<T, BaseViewHolder> adapter, ViewDataBinding binding, BaseViewHolder helper, T item) {
    }
}
