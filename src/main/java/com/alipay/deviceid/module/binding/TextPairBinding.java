/*
 * Fills a row with a label, a count, an icon and a coloured secondary text from a
 * CreditFootprintItemViewModel, and wires the container's click to the model's clickCommand. Five
 * observables of the model are registered in slots 0 to 4, and a change in one sets only its own
 * bit, so executeBindings re-reads and re-applies just that value. setViewModel or invalidateAll
 * make every slot re-register against the current model. The bits are taken and cleared under the
 * lock before any view is touched.
 */
package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.CreditFootprintItemViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alipay.deviceid.module.x.CreditFootprintItemViewModel;

/**
 * Binds a CreditFootprintItemViewModel to a row. Bits: 0x1 actionVisibility, 0x2 typeLabel, 0x4 iconColor,
 * 0x8 countText, 0x10 iconText, 0x20 view model replaced, 0x40 full refresh. Each mask is its own
 * bit plus 0x60, so a new view model or a full refresh updates every view.
 */
public class TextPairBinding extends TextPairBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final RelativeLayout layoutContainer;
    @NonNull
    private final TextView tvValue;
    @NonNull
    private final ImageView ivIcon;

    private long mDirtyFlags = -1L;

    public TextPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the six slots, tvSecondary is slot 2 and tvPrimary is slot 3; both go to the base
        // constructor, which stores them in its public fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // tvPrimary and tvSecondary were assigned by super, so their tags are cleared through the
        // inherited fields rather than local ones.
        this.tvPrimary.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutContainer = (RelativeLayout) bindings[1];
        this.layoutContainer.setTag(null);
        this.tvValue = (TextView) bindings[4];
        this.tvValue.setTag(null);
        this.ivIcon = (ImageView) bindings[5];
        this.ivIcon.setTag(null);
        this.tvSecondary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask used below (0x61, 0x62, 0x64, 0x68, 0x70 and 0x60), so a
                // full refresh reaches every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((CreditFootprintItemViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CreditFootprintItemViewModel ViewModel) {
        // The model itself is not registered, so only its five observables notify this binding; a
        // plain field such as clickCommand is picked up only by a new setViewModel call or by
        // invalidateAll.
        this.viewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot is cast to the observable type registered there in executeBindings; an unknown
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActionVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTypeLabel((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeIconColor((ObservableInt) object, fieldId);
            case 3 :
                return onChangeCountText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeIconText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionVisibility(ObservableInt ActionVisibility, int fieldId) {
        // Only field id 0, the change of the whole value, sets the bit; other property ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeLabel(ObservableField<String> TypeLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconColor(ObservableInt IconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountText(ObservableField<String> CountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconText(ObservableField<String> IconText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // viewModel.clickCommand
            ConditionalAction clickCommand = null;
            // viewModel.typeLabel.get()
            String TypeLabelB = null;
            // viewModel.iconText.get()
            String IconTextB = null;
            // viewModel.countText.get()
            String CountTextB = null;
            // viewModel.actionVisibility.get()
            int ActionVisibilityB = 0;
            // viewModel.iconColor.get()
            int IconColorB = 0;
            // viewModel
            CreditFootprintItemViewModel viewModel = this.viewModel;

            // 0x7f is the union of all seven bits; each inner block runs for its own bit or for
            // 0x60.
            if ((dirtyFlags & 0x7fL) != 0) {
                    if ((dirtyFlags & 0x61L) != 0) {
                        // read viewModel != null ? viewModel.actionVisibility : null
                        ObservableInt ActionVisibility = viewModel != null ? viewModel.actionVisibility : null;

                        // Re-registering on each read moves slot 0 onto the current model's
                        // ObservableInt and drops the previous one; a null model registers null.
                        updateRegistration(0, ActionVisibility);

                        // With no model or no observable the visibility stays 0, which Android
                        // reads as View.VISIBLE.
                        ActionVisibilityB = ActionVisibility != null ? ActionVisibility.get() : 0;
                    }
                    if ((dirtyFlags & 0x62L) != 0) {
                        // read viewModel != null ? viewModel.typeLabel : null
                        ObservableField<String> TypeLabel = viewModel != null ? viewModel.typeLabel : null;

                        updateRegistration(1, TypeLabel);

                        TypeLabelB = TypeLabel != null ? TypeLabel.get() : null;
                    }
                    if ((dirtyFlags & 0x64L) != 0) {
                        // read viewModel != null ? viewModel.iconColor : null
                        ObservableInt IconColor = viewModel != null ? viewModel.iconColor : null;

                        updateRegistration(2, IconColor);

                        // With no model the colour stays 0, which setTextColor applies as fully
                        // transparent.
                        IconColorB = IconColor != null ? IconColor.get() : 0;
                    }
                    // read viewModel != null ? viewModel.clickCommand : null
                    clickCommand = (dirtyFlags & 0x60L) != 0 && viewModel != null ? viewModel.clickCommand : null;
                    if ((dirtyFlags & 0x68L) != 0) {
                        // read viewModel != null ? viewModel.countText : null
                        ObservableField<String> CountText = viewModel != null ? viewModel.countText : null;

                        updateRegistration(3, CountText);

                        CountTextB = CountText != null ? CountText.get() : null;
                    }
                    if ((dirtyFlags & 0x70L) != 0) {
                        // read viewModel != null ? viewModel.iconText : null
                        ObservableField<String> IconText = viewModel != null ? viewModel.iconText : null;

                        // Slot 4 is re-registered only when iconText is re-read, so a colour-only
                        // change (0x4) leaves this registration as it is.
                        updateRegistration(4, IconText);

                        IconTextB = IconText != null ? IconText.get() : null;
                    }
            }
        if ((dirtyFlags & 0x62L) != 0) {

            TextBindingAdapter.setTextAndShow(this.tvPrimary, TypeLabelB);
        }
        // The click binding uses mask 0x60 alone, so it is rebound only when the model is replaced
        // or all bindings are invalidated.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewBindingAdapters.bindClick(this.layoutContainer, clickCommand, false);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextBindingAdapter.setTextAndShow(this.tvValue, CountTextB);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The stored int is applied directly as a View visibility constant, so the model must
            // hold VISIBLE, INVISIBLE or GONE.
            this.ivIcon.setVisibility(ActionVisibilityB);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapters.setTextAndShow(this.tvSecondary, IconTextB);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Colour and text both target tvSecondary but sit under separate masks, so a colour
            // change alone does not reset the text, and a text change alone keeps the colour.
            this.tvSecondary.setTextColor(IconColorB);
        }
    }
}
