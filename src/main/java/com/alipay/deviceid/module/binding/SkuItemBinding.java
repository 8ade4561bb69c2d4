/*
 * Binds one SKU row's views to a SkuData and a SellSkuViewModel. The constructor collects twelve
 * views from the inflated layout, and setters and observable callbacks then set bits in
 * mDirtyFlags. Later, executeBindings consumes those bits and refreshes only the affected views.
 * executeBindings subscribes to six view-model observables in local slots 0 to 5, and a change on
 * any of them comes back through onFieldChange as that slot's bit plus a rebind. The sku drives
 * only the root's visibility.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.SellFlowFlags;
import com.lorrotix.sellflow.besiness.product.viewmodel.SellSkuViewModel;
import com.lorrotix.sellflow.model.product.Rent;
import com.lorrotix.sellflow.model.product.SeckillType;
import com.lorrotix.sellflow.model.product.SkuData;

/**
 * The sku, viewModel, titleText and priceText fields and the views handed to super belong to
 * SellSkuBaseBinding; this class holds the remaining views.
 */
public class SkuItemBinding extends SellSkuBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the view with id rv_contaner at index 11 of the bindings array, which the private
     * constructor casts to the RecyclerView passed to super.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits 0-5: observed fields, 0x40: sku, 0x80: view model, 0x100: static bindings
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRoot;

    @NonNull
    private final View mDivider;
    @NonNull
    private final TextView mPriceText;
    @NonNull
    private final ImageView mIconImage;
    @NonNull
    private final TextView mRentLabel;
    @NonNull
    private final TextView mStatusText;
    @NonNull
    private final FrameLayout mBadgeLayout;
    @NonNull
    private final TextView mNewBadgeText;
    @NonNull
    private final LinearLayout mActionLayout;

    static {
        sViewsWithIds.put(R.id.rv_contaner, 11);
    }

    /**
     * Collects the layout's 12 views into an array indexed by binding slot, then hands it to the
     * private constructor.
     */
    public SkuItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds)
        );
    }

    private SkuItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 6 is the number of observable slots, matching the local ids 0 to 5 used by
        // updateRegistration and onFieldChange; indexes 11, 4 and 6 supply the base-class views.
        super(
                bindingComponent,
                root,
                6,
                (RecyclerView) bindings[11],
                (TextView) bindings[4],
                (TextView) bindings[6]
        );

        mRoot = (LinearLayout) bindings[0];
        // mapBindings finds views through their tags, so each captured view has its tag cleared,
        // here and for every view below.
        mRoot.setTag(null);

        mDivider = (View) bindings[1];
        mDivider.setTag(null);

        mPriceText = (TextView) bindings[10];
        mPriceText.setTag(null);

        mIconImage = (ImageView) bindings[2];
        mIconImage.setTag(null);

        mRentLabel = (TextView) bindings[3];
        mRentLabel.setTag(null);

        mStatusText = (TextView) bindings[5];
        mStatusText.setTag(null);

        mBadgeLayout = (FrameLayout) bindings[7];
        mBadgeLayout.setTag(null);

        mNewBadgeText = (TextView) bindings[8];
        mNewBadgeText.setTag(null);

        mActionLayout = (LinearLayout) bindings[9];
        mActionLayout.setTag(null);

        titleText.setTag(null);
        priceText.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full pass, which is the only thing that sets the static badge text
        // even if no variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is contained in every mask tested in executeBindings, so this forces every
            // view to refresh; pending bits are replaced rather than merged because a full pass
            // covers them.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or observable change until the next executeBindings
            // clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // FLAG_THIRD carries the sku and FLAG_SECOND the view model; any other id returns false so
        // the caller knows this binding has no such variable.
        if (SellFlowFlags.FLAG_THIRD == variableId) {
            setSku((SkuData) variable);
        } else if (SellFlowFlags.FLAG_SECOND == variableId) {
            setViewModel((SellSkuViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSku(@Nullable SkuData sku) {
        this.sku = sku;
        synchronized (this) {
            // 0x40 reaches only the root-visibility block (mask 0x140), so a new sku re-reads no
            // view-model field.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(SellFlowFlags.FLAG_THIRD);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SellSkuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every view-model mask, so a new view model re-reads all six observables
            // and re-registers them, replacing the listeners on the old model's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(SellFlowFlags.FLAG_SECOND);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under in executeBindings; each
        // handler marks only that slot's bit, and a true result makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangePrice((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeStatus((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeRent((ObservableField<Rent>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSelected(ObservableBoolean observable, int fieldId) {
        // Only notifications carrying FLAG_FIRST count; any other field id returns false and
        // causes no rebind. The five handlers below follow the same rule with bits 0x02 to 0x20.
        if (fieldId == SellFlowFlags.FLAG_FIRST) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> observable, int fieldId) {
        if (fieldId == SellFlowFlags.FLAG_FIRST) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrice(ObservableField<String> observable, int fieldId) {
        if (fieldId == SellFlowFlags.FLAG_FIRST) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatus(ObservableField<String> observable, int fieldId) {
        if (fieldId == SellFlowFlags.FLAG_FIRST) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(ObservableField<String> observable, int fieldId) {
        if (fieldId == SellFlowFlags.FLAG_FIRST) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRent(ObservableField<Rent> observable, int fieldId) {
        if (fieldId == SellFlowFlags.FLAG_FIRST) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String subtitleValue = null;
        String priceValue = null;
        String statusText = null;
        String labelValue = null;
        String rentImageUrl = null;
        int backgroundColor = 0;

        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving while views are
            // being set marks new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SkuData sku = this.sku;
        SellSkuViewModel viewModel = this.viewModel;
        int seckillType = 0;
        int invisibility = 0;
        int rentVisibility = 0;
        ConditionalAction<View> buyButtonAction = null;
        ConditionalAction<View> closeAction = null;

        // The seckill type feeds only the rent label, so it is read on the static, view-model or
        // rent bit.
        if ((dirtyFlags & 0x1a0L) != 0L) {
            seckillType = SeckillType.INSTANCE.getSeckill();
        }

        // Root visibility depends only on the sku, so it is recomputed on the static or sku bit.
        if ((dirtyFlags & 0x140L) != 0L) {
            invisibility = VisibilityUtils.getInvisibility(sku);
        }

        // 0x1bf is every bit except the sku's, so when only 0x40 is set none of the view-model
        // work runs.
        if ((dirtyFlags & 0x1bfL) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                ObservableBoolean selected = viewModel != null ? viewModel.getBuyEnabled() : null;
                // Registering in slot 0, or clearing the slot with null when there is no view
                // model, decides whether later flag changes reach onChangeSelected.
                updateRegistration(0, selected);
                // A missing view model or flag counts as disabled, so the action background falls
                // back to colorAccent_translation3.
                boolean isEnabled = selected != null && selected.get();
                if ((dirtyFlags & 0x181L) != 0L) {
                    if (isEnabled) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                int colorRes = isEnabled ? R.color.colorAccent : R.color.colorAccent_translation3;
                backgroundColor = getColorFromResource(mActionLayout, colorRes);
            }

            // The commands are not observable, so they are re-read only on a view-model change or
            // a full pass; without a view model both stay null.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                buyButtonAction = viewModel.getBuyCommand();
                closeAction = viewModel.getCloseCommand();
            }

            // Each block below follows one pattern: on its own bit, the view-model bit or the
            // static bit, it re-registers its observable in its slot and reads the value, leaving
            // null when the model or field is missing.
            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableField<String> subtitleField = viewModel != null ? viewModel.getRemainText() : null;
                updateRegistration(1, subtitleField);
                if (subtitleField != null) {
                    subtitleValue = subtitleField.get();
                }
            }

            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableField<String> priceField = viewModel != null ? viewModel.getPriceText() : null;
                updateRegistration(2, priceField);
                if (priceField != null) {
                    priceValue = priceField.get();
                }
            }

            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableField<String> statusField = viewModel != null ? viewModel.getButtonText() : null;
                updateRegistration(3, statusField);
                if (statusField != null) {
                    statusText = statusField.get();
                }
            }

            if ((dirtyFlags & 0x190L) != 0L) {
                ObservableField<String> labelField = viewModel != null ? viewModel.getSkuLabel() : null;
                updateRegistration(4, labelField);
                if (labelField != null) {
                    labelValue = labelField.get();
                }
            }

            if ((dirtyFlags & 0x1a0L) != 0L) {
                ObservableField<Rent> rentField = viewModel != null ? viewModel.getSelectedRent() : null;
                updateRegistration(5, rentField);
                Rent rent = rentField != null ? rentField.get() : null;
                Integer seType = null;
                if (rent != null) {
                    seType = rent.getSeType();
                    rentImageUrl = rent.getImage();
                }
                // safeUnbox turns a null seType (no rent selected) into 0, so with no rent the
                // result depends on whether the seckill type is 0. For example, seType 2 against
                // seckill type 2 passes true, and against 1 it passes false.
                rentVisibility = VisibilityUtils.toVisibility(
                        ViewDataBinding.safeUnbox(seType) == seckillType
                );
            }
        }

        if ((dirtyFlags & 0x140L) != 0L) {
            mRoot.setVisibility(invisibility);
        }

        // The divider and the badge layout both run the close command, and the action layout runs
        // the buy command.
        if ((dirtyFlags & 0x180L) != 0L) {
            ImageBindingAdapter.bindClickWithView(mDivider, closeAction, false);
            ImageBindingAdapter.bindClickWithView(mBadgeLayout, closeAction, false);
            ImageBindingAdapter.bindClickWithView(mActionLayout, buyButtonAction, false);
        }

        // Worked case: if only the price observable changes, dirtyFlags is 0x04. Masks 0x1bf and
        // 0x184 match, so only the price is re-read and mPriceText updated, while the background
        // (0x181) and the other views are left alone.
        if ((dirtyFlags & 0x184L) != 0L) {
            TextBindingAdapter.setTextAndShow(mPriceText, priceValue);
        }

        if ((dirtyFlags & 0x1a0L) != 0L) {
            ImageBindingAdapter.loadImageWithPlaceholder(mIconImage, rentImageUrl);
            mRentLabel.setVisibility(rentVisibility);
        }

        if ((dirtyFlags & 0x188L) != 0L) {
            TextBindingAdapter.setTextAndShow(mStatusText, statusText);
        }

        // 0x100 is set only by invalidateAll, so the icon_X_new text is applied once per full pass
        // and never by a field change.
        if ((dirtyFlags & 0x100L) != 0L) {
            ViewTextBindingAdapter.setTextAndHide(
                    mNewBadgeText,
                    mNewBadgeText.getResources().getString(R.string.icon_X_new)
            );
        }

        // backgroundColor was computed under the same 0x181 test above, so the drawable matches
        // the enabled state read in this pass.
        if ((dirtyFlags & 0x181L) != 0L) {
            DrawableBindingAdapter.setBackground(
                    mActionLayout,
                    DrawableBindingConversions.toColorDrawable(backgroundColor)
            );
        }

        if ((dirtyFlags & 0x190L) != 0L) {
            // The base-class titleText shows the SKU label and the base-class priceText shows the
            // remain text, while this class's own mPriceText shows the price.
            TextBindingAdapter.setTextAndShow(titleText, labelValue);
        }

        if ((dirtyFlags & 0x182L) != 0L) {
            TextBindingAdapter.setTextAndShow(priceText, subtitleValue);
        }
    }
}
