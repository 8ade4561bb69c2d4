/*
 * Keeps two rent banners on the home screen in step with a HomeFragmentV2ViewModel. The month and
 * day RentBanner observables each drive one image and the visibility of one container, and one
 * click listener is attached to both images. Setters and observable callbacks only OR bits into
 * mDirtyFlags and ask for a rebind; executeBindings later takes and clears those bits under the
 * lock and writes only the views whose bits are set. Bit 1 marks a month banner change, bit 2 a
 * day banner change, bit 8 a new view model and bit 16 a full refresh.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.home.viewmodel.HomeFragmentV2ViewModel;
import com.qualador.airent.model.homev2.HomeInfoV2;
import com.qualador.airent.model.homev2.RentBanner;
import com.qualador.commonlib.utils.StringUtils;

public class HomeRentBannerBinding extends HomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 16 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView3;

    static {
        sViewsWithIds.put(R.id.rv_long_rent, 5);
        sViewsWithIds.put(R.id.rv_short_rent, 6);
    }

    public HomeRentBannerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array from the view tree, and the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HomeRentBannerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding listens to: slot 0 for the month
        // banner and slot 1 for the day banner, matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (ImageView)bindings[4], (ImageView)bindings[2], (LinearLayout)bindings[0], (RecyclerView)bindings[5], (RecyclerView)bindings[6]);
        this.bannerImage.setTag(null);
        this.messageImage.setTag(null);
        this.serviceContainer.setTag(null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout)bindings[3];
        this.mboundView3.setTag(null);
        this.setRootTag(root);
        // Schedules the first full binding so every view gets its initial value.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: bit 16 is in every mask executeBindings tests, so it
            // alone selects every branch.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 4 or 2 returns false, so the caller learns this layout has no such
        // variable.
        if (4 == variableId) {
            setHomeInfo((HomeInfoV2) variable);
        }
        else if (2 == variableId) {
            setViewModel((HomeFragmentV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeInfo(@Nullable HomeInfoV2 HomeInfo) {
        this.homeInfo = HomeInfo;
    }

    @Override
    public void setViewModel(@Nullable HomeFragmentV2ViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 8 is also in every mask in executeBindings, so a new view model refreshes both
            // banners and the click listener.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result means the change
        // marked this binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLongRent((ObservableField<RentBanner>) object, fieldId);
            case 1 :
                return onChangeViewModelShortRent((ObservableField<RentBanner>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLongRent(ObservableField<RentBanner> ViewModelLongRent, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShortRent(ObservableField<RentBanner> ViewModelShortRent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags inside the lock means a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeFragmentV2ViewModel viewModel = this.viewModel;
        String viewModelLongRentBIcon;
        int viewModelLongRentBIconVisibility;
        String viewModelShortRentBIcon;
        int viewModelShortRentBIconVisibility;
        ConditionalAction<View> viewModelRentClickListener;

        // 0x1b is bits 16, 8, 2 and 1; when none is set every value falls to null or 0, and each
        // later write also checks a narrower mask, so nothing is written.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 is bits 16, 8 and 1. Example: a month banner change alone gives dirtyFlags 1,
            // so this branch runs while the day branch (0x1a) and the listener branch (0x18) do
            // not.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<RentBanner> viewModelLongRent;
                if (viewModel != null) {
                    // read viewModel.longRent
                    viewModelLongRent = viewModel.monthRentBanner;
                } else {
                    viewModelLongRent = null;
                }
                // Registering slot 0 on each pass moves the listener to the current view model's
                // month observable, or drops it when the view model is null.
                updateRegistration(0, viewModelLongRent);
                RentBanner viewModelLongRentB;
                if (viewModelLongRent != null) {
                    viewModelLongRentB = viewModelLongRent.get();
                } else {
                    viewModelLongRentB = null;
                }
                if (viewModelLongRentB != null) {
                    // read viewModel.longRent.get().icon
                    viewModelLongRentBIcon = viewModelLongRentB.getIcon();
                } else {
                    viewModelLongRentBIcon = null;
                }
                // A null or empty icon gives the visibility for false, so the container is hidden
                // whenever there is no image to show.
                viewModelLongRentBIconVisibility = ViewUtils2.toVisibility(StringUtils.isNotEmpty(viewModelLongRentBIcon));
            } else {
                viewModelLongRentBIcon = null;
                viewModelLongRentBIconVisibility = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<RentBanner> viewModelShortRent;
                if (viewModel != null) {
                    // read viewModel.shortRent
                    viewModelShortRent = viewModel.dayRentBanner;
                } else {
                    viewModelShortRent = null;
                }
                updateRegistration(1, viewModelShortRent);
                RentBanner viewModelShortRentB;
                if (viewModelShortRent != null) {
                    viewModelShortRentB = viewModelShortRent.get();
                } else {
                    viewModelShortRentB = null;
                }
                if (viewModelShortRentB != null) {
                    // read viewModel.shortRent.get().icon
                    viewModelShortRentBIcon = viewModelShortRentB.getIcon();
                } else {
                    viewModelShortRentBIcon = null;
                }
                viewModelShortRentBIconVisibility = ViewUtils2.toVisibility(StringUtils.isNotEmpty(viewModelShortRentBIcon));
            } else {
                viewModelShortRentBIconVisibility = 0;
                viewModelShortRentBIcon = null;
            }
            // Only a full refresh or a new view model (0x18) rereads the listener; a banner change
            // leaves the existing click binding alone.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.rentClickListener
                viewModelRentClickListener = viewModel.rentClickListener;
            } else {
                viewModelRentClickListener = null;
            }
        } else {
            viewModelRentClickListener = null;
            viewModelLongRentBIcon = null;
            viewModelLongRentBIconVisibility = 0;
            viewModelShortRentBIconVisibility = 0;
            viewModelShortRentBIcon = null;
        }
        // The day banner icon loads into bannerImage, and its visibility applies to mboundView3.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.loadImage(this.bannerImage, viewModelShortRentBIcon);
            this.mboundView3.setVisibility(viewModelShortRentBIconVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.bindClickWithFast(this.bannerImage, viewModelRentClickListener, false);
            ViewBindingAdapters.bindClickWithFast(this.messageImage, viewModelRentClickListener, false);
        }
        // The month banner icon loads into messageImage, and its visibility applies to
        // mboundView1.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapters.loadImage(this.messageImage, viewModelLongRentBIcon);
            this.mboundView1.setVisibility(viewModelLongRentBIconVisibility);
        }
    }

}
