package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alipay.deviceid.module.binding.ExclusiveEquityPresenter;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Binds fragment_profit: the equity banner c and the empty placeholder d, both filled by
 * ProfitFragment; the presenter is only held.
 */
public class ne extends nd {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts f = null;
    @Nullable
    private static final SparseIntArray g;

    static {
        g = new SparseIntArray();
        g.put(com.qualador.airent.R.id.cb, 1);
        g.put(com.qualador.airent.R.id.empty_view, 2);
    }

    public ne(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, f, g));
    }

    private ne(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConvenientBanner) bindings[1], (View) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            this.e = (ExclusiveEquityPresenter) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
