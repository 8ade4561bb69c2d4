package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.PrivilegeItemViewModel;
import com.alipay.deviceid.module.binding.TextBindingAdapter;
import com.qualador.airent.model.myprofit.UserPrivilege;

/**
 * Binds item_my_profit: the privilege's image, title and description; a tap runs the item's
 * click command. Local fields: 0 privilege, 1 imageUrl, 2 description; 0x8 item, 0x10 full.
 */
public class po extends pn {

    @NonNull
    private final View d;
    @NonNull
    private final ImageView e;
    @NonNull
    private final TextView f;
    @NonNull
    private final TextView g;
    private long h = -1L;

    public po(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private po(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.d = (View) bindings[0];
        this.d.setTag(null);
        this.e = (ImageView) bindings[1];
        this.e.setTag(null);
        this.f = (TextView) bindings[2];
        this.f.setTag(null);
        this.g = (TextView) bindings[3];
        this.g.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void onItem() {
        synchronized (this) {
            h |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            h = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return h != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            h |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = h;
            h = 0;
        }
        PrivilegeItemViewModel item = this.c;
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<UserPrivilege> privilege = item != null ? item.privilege : null;
            updateRegistration(0, privilege);
            UserPrivilege value = privilege != null ? privilege.get() : null;
            TextBindingAdapter.setText(this.f, value != null ? value.getTitle() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> imageUrl = item != null ? item.imageUrl : null;
            updateRegistration(1, imageUrl);
            ImageBindingAdapter.loadImage(this.e, imageUrl != null ? imageUrl.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableField<String> description = item != null ? item.description : null;
            updateRegistration(2, description);
            TextBindingAdapter.setText(this.g, description != null ? description.get() : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ImageBindingAdapter.bindClick(this.d, item != null ? item.clickCommand : null, true);
        }
    }
}
