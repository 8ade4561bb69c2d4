package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.ServiceDetailPresenter;
import com.alipay.deviceid.module.binding.TextBindingAdapter;
import com.qualador.airent.model.submit.ExpireDisposeData;
import com.qualador.airent.model.submit.SubContent;
import com.qualador.airent.util.VisibilityUtil;

/**
 * Binds include_service_detail_expire_dispose. Dirty bits: 0x1 viewModel.showExpireTip, 0x2
 * viewModel.expireDispose, 0x4 the view model, 0x8 full rebind. The section shows while the
 * expiry tip is on, with the sub content's title.
 */
public class oi extends oh {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts p = null;
    @Nullable
    private static final SparseIntArray q;

    static {
        q = new SparseIntArray();
        q.put(com.qualador.airent.R.id.iv_expire_icon_1, 2);
        q.put(com.qualador.airent.R.id.tv_expire_title_1, 3);
        q.put(com.qualador.airent.R.id.tv_expire_text_1, 4);
        q.put(com.qualador.airent.R.id.iv_expire_icon_2, 5);
        q.put(com.qualador.airent.R.id.tv_expire_title_2, 6);
        q.put(com.qualador.airent.R.id.tv_expire_text_2, 7);
        q.put(com.qualador.airent.R.id.iv_expire_icon_3, 8);
        q.put(com.qualador.airent.R.id.tv_expire_title_3, 9);
        q.put(com.qualador.airent.R.id.tv_expire_text_3, 10);
        q.put(com.qualador.airent.R.id.iv_expire_icon_4, 11);
        q.put(com.qualador.airent.R.id.tv_expire_title_4, 12);
        q.put(com.qualador.airent.R.id.tv_expire_text_4, 13);
    }

    @NonNull
    private final LinearLayout r;
    @NonNull
    private final TextView s;
    private long t = -1L;

    public oi(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, p, q));
    }

    private oi(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (ImageView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[2], (ImageView) bindings[11]
                , (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[9]
                , (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[13], (TextView) bindings[12]);
        this.r = (LinearLayout) bindings[0];
        this.r.setTag(null);
        this.s = (TextView) bindings[1];
        this.s.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            t = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return t != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            a((ServiceDetailPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void a(@Nullable ServiceDetailPresenter viewModel) {
        updateRegistration(2, viewModel);
        this.o = viewModel;
        synchronized (this) {
            t |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            t |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = t;
            t = 0;
        }
        ServiceDetailPresenter viewModel = this.o;
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean showExpireTip = viewModel != null ? viewModel.showExpireTip : null;
            updateRegistration(0, showExpireTip);
            this.r.setVisibility(VisibilityUtil.goneIfFalse(showExpireTip != null && showExpireTip.get()));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<ExpireDisposeData> expireDispose = viewModel != null ? viewModel.expireDispose : null;
            updateRegistration(1, expireDispose);
            ExpireDisposeData data = expireDispose != null ? expireDispose.get() : null;
            SubContent subContent = data != null ? data.getSub_content() : null;
            TextBindingAdapter.setText(this.s, subContent != null ? subContent.getTitle() : null);
        }
    }
}
