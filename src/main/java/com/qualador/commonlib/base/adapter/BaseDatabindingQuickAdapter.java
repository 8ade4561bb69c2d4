package com.qualador.commonlib.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualador.commonlib.BindingIds;
import com.qualador.commonlib.R;

import java.util.List;

/**
 * Quick adapter for rows that are data-binding layouts: each row is inflated with its binding,
 * which gets the row's item as the layout variable "item" and is brought up to date at once.
 * Subclasses adjust a row beyond what the layout binds in onPrepareBinding, which runs after the
 * item is set. A layout without data binding is inflated plainly and gets a null binding.
 */
public class BaseDatabindingQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseDatabindingQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View row = binding.getRoot();
        row.setTag(R.id.quick_adapter_binding, binding);
        return row;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ViewDataBinding binding = (ViewDataBinding) helper.itemView.getTag(R.id.quick_adapter_binding);
        if (binding != null) {
            binding.setVariable(BindingIds.item, item);
        }
        onPrepareBinding(this, binding, helper, item);
        if (binding != null) {
            binding.executePendingBindings();
        }
    }

    /**
     * Called on every bind with the row's binding (null for a plain layout), its holder and item.
     */
    protected void onPrepareBinding(BaseQuickAdapter<T, BaseViewHolder> adapter, ViewDataBinding binding, BaseViewHolder helper, T item) {
    }
}
