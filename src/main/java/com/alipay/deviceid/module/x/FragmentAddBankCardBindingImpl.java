package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.AddBankCardPresenter;
import com.alipay.deviceid.module.binding.ConditionalAction;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.TextBindingAdapter;
import com.alipay.deviceid.module.binding.FragmentAddBankCardBinding;

/**
 * Binding implementation of fragment_add_bank_card. Local fields 0-3 are the texts (realName,
 * idNo, tel, cardNo, two-way), 4-7 the clear icons' visibility (name, idNo, tel, cardNo), 8-9
 * the name and ID colours, 10-11 the name and ID hint flags (a field is editable while its hint
 * shows, i.e. until identity info pre-fills it), 12 the view model; bit 13 is a full rebind.
 */
public class FragmentAddBankCardBindingImpl extends FragmentAddBankCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private static final long FULL = 1L << 13;
    private static final long MODEL = 1L << 12;

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView selectBank;
    @NonNull
    private final TextView submit;
    private final EditText[] inputs;
    private final InverseBindingListener[] inputListeners = new InverseBindingListener[4];
    private long mDirtyFlags = -1L;

    public FragmentAddBankCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private FragmentAddBankCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 13, (EditText) bindings[3], (EditText) bindings[5], (EditText) bindings[7],
                (EditText) bindings[1], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[4],
                (TextView) bindings[6], (TextView) bindings[8]);
        this.root = (LinearLayout) bindings[0];
        this.selectBank = (TextView) bindings[10];
        this.submit = (TextView) bindings[11];
        this.inputs = new EditText[]{name, idNo, tel, cardNo};
        for (Object b : bindings) {
            if (b instanceof View) {
                ((View) b).setTag(null);
            }
        }
        for (int n = 0; n < 4; n++) {
            final int field = n;
            inputListeners[n] = () -> {
                ObservableField<String> text = text(viewModel, field);
                if (text != null) {
                    text.set(TextBindingAdapter.getTextString(inputs[field]));
                }
            };
        }
        setRootTag(view);
        invalidateAll();
    }

    /** The text field of local field 0-3 (realName, idNo, tel, cardNo). */
    private static ObservableField<String> text(AddBankCardPresenter model, int field) {
        if (model == null) {
            return null;
        }
        switch (field) {
            case 0: return model.realName;
            case 1: return model.idNo;
            case 2: return model.tel;
            default: return model.cardNo;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = FULL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setViewModel((AddBankCardPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddBankCardPresenter viewModel) {
        updateRegistration(12, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= MODEL;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddBankCardPresenter model = this.viewModel;
        for (int n = 0; n < 4; n++) {
            if ((dirtyFlags & ((1L << n) | MODEL | FULL)) != 0) {
                ObservableField<String> text = text(model, n);
                updateRegistration(n, text);
                TextBindingAdapter.setText(inputs[n], text != null ? text.get() : null);
            }
        }
        TextView[] clears = {clearName, clearIdNo, clearTel, clearCardNo};
        for (int n = 0; n < 4; n++) {
            if ((dirtyFlags & ((1L << (4 + n)) | MODEL | FULL)) != 0) {
                ObservableInt visible = model == null ? null : n == 0 ? model.nameClearVisible
                        : n == 1 ? model.idNoClearVisible : n == 2 ? model.telClearVisible : model.cardNoClearVisible;
                updateRegistration(4 + n, visible);
                clears[n].setVisibility(visible != null ? visible.get() : View.GONE);
            }
        }
        for (int n = 0; n < 2; n++) {
            if ((dirtyFlags & ((1L << (8 + n)) | MODEL | FULL)) != 0) {
                ObservableInt color = model == null ? null : n == 0 ? model.nameColor : model.idNoColor;
                updateRegistration(8 + n, color);
                if (color != null && color.get() != 0) {
                    inputs[n].setTextColor(color.get());
                }
            }
            if ((dirtyFlags & ((1L << (10 + n)) | MODEL | FULL)) != 0) {
                ObservableBoolean hint = model == null ? null : n == 0 ? model.nameHintVisible : model.idNoHintVisible;
                updateRegistration(10 + n, hint);
                inputs[n].setEnabled(hint == null || hint.get());
            }
        }
        if ((dirtyFlags & (MODEL | FULL)) != 0) {
            ConditionalAction<View>[] clicks = model == null ? new ConditionalAction[6] : new ConditionalAction[]{
                    model.clickClearName, model.clickClearIdNo, model.clickClearTel, model.clickClearCardNo,
                    model.clickSecurityTip, model.clickSelectBank};
            View[] targets = {clearName, clearIdNo, clearTel, clearCardNo, tip, selectBank};
            for (int n = 0; n < targets.length; n++) {
                ImageBindingAdapter.bindClickWithView(targets[n], clicks[n], false);
            }
            ImageBindingAdapter.bindClickWithView(submit, model == null ? null : model.clickSubmit, false);
        }
        if ((dirtyFlags & FULL) != 0) {
            for (int n = 0; n < 4; n++) {
                TextBindingAdapter.setTextWatcher(inputs[n], null, null, null, inputListeners[n]);
            }
        }
    }
}
