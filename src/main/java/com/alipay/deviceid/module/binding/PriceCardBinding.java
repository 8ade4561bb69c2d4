/*
 * Binds a PrivilegeItemViewModel to a card with an image and a title text. It also tracks two
 * ObservableField<String> members, imageUrl and description, through local field slots 0 and 1.
 * executeBindings re-registers listeners on whatever fields the current model holds. A later
 * change to either field comes back through onFieldChange, sets only its own dirty bit and rebinds
 * just the matching view. The card's click handler comes from the model's clickCommand and is
 * rebound only when the model itself changes or on a full rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PriceCardBinding extends ModelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final CardView cardView;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView titleText;

    // bit 0: imageUrl, bit 1: description, bit 2: scheme, bit 3: full rebind
    private long mDirtyFlags = -1;

    public PriceCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PriceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 2);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-rebind bit here, so every mask in executeBindings (0xd, 0xe,
            // 0xc) includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setScheme((PrivilegeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScheme(@Nullable PrivilegeItemViewModel Scheme) {
        // Stored in the inherited model field, which executeBindings reads as scheme.
        this.model = Scheme;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId is the slot passed to updateRegistration: 0 for imageUrl, 1 for
                // description.
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeImageUrl(ObservableField<String> ImageUrl, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change an ObservableField reports when set is called;
            // any other id is ignored and returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDescription(ObservableField<String> Description, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ConditionalAction schemeClickCommand = null;
        String schemeDescriptionGet = null;
        String schemeImageUrlGet = null;
        PrivilegeItemViewModel scheme = this.model;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd combines full 0x8, scheme 0x4 and imageUrl 0x1. Example: after description.set
            // the flags are 0x2, so this block and the image load are skipped and only the title
            // updates.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> schemeImageUrl = null;

                if (scheme != null) {
                    // read scheme.imageUrl
                    schemeImageUrl = scheme.imageUrl;
                }
                // Called even with null, so a listener on the previous model's imageUrl is
                // released when the model changes or is cleared.
                updateRegistration(0, schemeImageUrl);

                if (schemeImageUrl != null) {
                    // read scheme.imageUrl.get()
                    schemeImageUrlGet = schemeImageUrl.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> schemeDescription = null;

                if (scheme != null) {
                    // read scheme.description
                    schemeDescription = scheme.description;
                }
                // Same registration for slot 1; passing null detaches the listener on the old
                // description field.
                updateRegistration(1, schemeDescription);

                if (schemeDescription != null) {
                    // read scheme.description.get()
                    schemeDescriptionGet = schemeDescription.get();
                }
            }
            // clickCommand is a plain field, not an observable, so it is reread only on a scheme
            // change or a full rebind (0xc).
            if ((dirtyFlags & 0xcL) != 0) {

                if (scheme != null) {
                    // read scheme.clickCommand
                    schemeClickCommand = scheme.clickCommand;
                }
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // With no model, schemeClickCommand stays null and is passed on as is.
            ImageBindingAdapter.bindClick(this.cardView, schemeClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ImageBindingAdapter.loadImage(this.imageView, schemeImageUrlGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextBindingAdapter.setText(this.titleText, schemeDescriptionGet);
        }
    }
}
