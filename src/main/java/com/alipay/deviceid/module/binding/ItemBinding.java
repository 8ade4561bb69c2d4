/*
 * Binds one list row to an ItemStateViewModel and watches three of its observable fields
 * separately, so each updates only its own view: label feeds titleText, description feeds
 * valueText, and count is used directly as the row's visibility. Four listener slots match four
 * dirty bits: slot 0 description (bit 1), slot 1 count (bit 2), slot 2 the view model itself (bit
 * 4) and slot 3 label (bit 8). invalidateAll adds bit 16. Callbacks OR bits in, and
 * executeBindings reads and clears them, then refreshes registrations and views mask by mask.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;

public class ItemBinding extends ItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // center_line has no binding expression, so it is found by id and placed in slot 3, which
        // becomes divider.
        sViewsWithIds.put(R.id.center_line, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot order is 0 rootLayout, 1 valueText, 2 titleText, 3 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4, (TextView) bindings[2]
                , (View) bindings[3], (TextView) bindings[1]);
        mDirtyFlags = -1;
        titleText.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 belongs to all three view masks (0x15, 0x16, 0x1C), so it refreshes every
            // view and re-registers every field.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted; any other id returns false.
        if (19 == variableId) {
            setItemViewModel((ItemStateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable ItemStateViewModel itemViewModel) {
        // Slot 2 watches the view model object itself, and bit 4 sits in all three masks, so a new
        // view model refreshes the title, the value and the visibility.
        updateRegistration(2, itemViewModel);
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slots 0 and 3 are both ObservableField<String>, so the slot number, not the
                // type, decides which bit is set.
                return onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeVisibility((ObservableInt) object, fieldId);
            case 2:
                return onChangeItemViewModel((ItemStateViewModel) object, fieldId);
            case 3:
                return onChangeSubtitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Despite its name, this handles slot 0, which executeBindings registers on description; bit 1
     * then falls in mask 0x15 and updates valueText.
     */
    private boolean onChangeTitle(ObservableField<String> stringField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemViewModel(ItemStateViewModel itemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 3, which is registered on label; bit 8 falls only in mask 0x1C and so updates
     * titleText.
     */
    private boolean onChangeSubtitle(ObservableField<String> stringField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String subtitle;
        String typeTitle = null;

        ItemStateViewModel itemViewModel = this.itemViewModel;
        int visibility0;
        // 0x1F covers every bit, so with no bits set no field is read.
        if ((dirtyFlags & 0x1FL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> itemViewModelDescription;
                if (itemViewModel != null) {
                    itemViewModelDescription = itemViewModel.description;
                } else {
                    itemViewModelDescription = null;
                }
                // Re-registering on each pass makes the listener follow the current view model's
                // description field; a null field drops the listener for slot 0.
                updateRegistration(0, itemViewModelDescription);
                if (itemViewModelDescription != null) {
                    subtitle = itemViewModelDescription.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableInt visibility;
                if (itemViewModel != null) {
                    // count is read as a plain int and handed to setVisibility, so it must hold a
                    // View visibility constant such as 0 for VISIBLE or 8 for GONE.
                    visibility = itemViewModel.count;
                } else {
                    visibility = null;
                }
                updateRegistration(1, visibility);
                if (visibility != null) {
                    visibility0 = visibility.get();
                } else {
                    visibility0 = 0;
                }
            } else {
                visibility0 = 0;
            }
            if ((dirtyFlags & 0x1CL) != 0) {
                ObservableField<String> typeTitleField;
                if (itemViewModel != null) {
                    typeTitleField = itemViewModel.label;
                } else {
                    typeTitleField = null;
                }
                updateRegistration(3, typeTitleField);
                if (typeTitleField != null) {
                    typeTitle = typeTitleField.get();
                }
            }
        } else {
            subtitle = null;
            visibility0 = 0;
        }
        // Example: a change to label alone gives dirty 8. Since 8 & 0x1C = 8, titleText is
        // updated, while 8 & 0x16 and 8 & 0x15 are both 0, so the visibility and valueText stay as
        // they were.
        if ((dirtyFlags & 0x1CL) != 0) {
            TextBindingAdapter.setText(titleText, typeTitle);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            rootLayout.setVisibility(visibility0);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextBindingAdapter.setText(valueText, subtitle);
        }
    }
}
