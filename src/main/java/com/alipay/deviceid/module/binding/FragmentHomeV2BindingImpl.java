/*
 * Binds a guide screen layout to a GuideViewModel, driving enterButton from the model's isSkipped
 * flag and enterCommand. Static tables map 22 view ids to slots in a bindings array, and the
 * constructor casts those slots into the base-class fields by position. Changes are recorded in
 * the dirtyFlags bit mask under a lock on this. setViewModel and invalidateAll set bits and
 * request a rebind, while the field-change callbacks set bits and return true so the library
 * schedules one. executeBindings copies and clears the mask, re-registers the isSkipped
 * observable, and applies only the view updates whose bits were set.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.airbnb.lottie.LottieAnimationView;
import com.alipay.deviceid.module.x.GuideViewModel;

/**
 * Two local fields are observed: slot 0 is the view model and slot 1 its isSkipped
 * ObservableBoolean, matching the count 2 passed to super and the two cases in onFieldChange.
 */
public class FragmentHomeV2BindingImpl extends FragmentHomeV2BindingBase   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings has none to inflate; sViewsWithIds
        // gives each id-tagged view its array index, for example R.id.vp lands in bindings[2],
        // which reaches the base constructor as the ViewPager.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 2);
        sViewsWithIds.put(R.id.rl_1, 3);
        sViewsWithIds.put(R.id.guide_1, 4);
        sViewsWithIds.put(R.id.tv_1, 5);
        sViewsWithIds.put(R.id.tv_content_1, 6);
        sViewsWithIds.put(R.id.rl_2, 7);
        sViewsWithIds.put(R.id.guide_2, 8);
        sViewsWithIds.put(R.id.tv_2, 9);
        sViewsWithIds.put(R.id.tv_content_2, 10);
        sViewsWithIds.put(R.id.rl_3, 11);
        sViewsWithIds.put(R.id.guide_3, 12);
        sViewsWithIds.put(R.id.tv_3, 13);
        sViewsWithIds.put(R.id.tv_content_3, 14);
        sViewsWithIds.put(R.id.rl_4, 15);
        sViewsWithIds.put(R.id.guide_4, 16);
        sViewsWithIds.put(R.id.tv_4, 17);
        sViewsWithIds.put(R.id.tv_content_4, 18);
        sViewsWithIds.put(R.id.ll_indicator_root, 19);
        sViewsWithIds.put(R.id.indicator_1, 20);
        sViewsWithIds.put(R.id.indicator_2, 21);
        sViewsWithIds.put(R.id.indicator_3, 22);
        sViewsWithIds.put(R.id.indicator_4, 23);
    }
    // bit 0: viewModel, bit 1: viewModel.isSkipped, bit 2: invalidate all
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentHomeV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 24 slots: index 0 is the root layout, index 1 a tagged
        // TextView, and indexes 2 to 23 the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentHomeV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow sViewsWithIds: guide_1 maps to 4, so bindings[4] is the first
        // LottieAnimationView argument, and tv_content_4 maps to 18, the last of the content
        // TextViews.
        super(bindingComponent, root, 2
            , (LottieAnimationView) bindings[4]
            , (LottieAnimationView) bindings[8]
            , (LottieAnimationView) bindings[12]
            , (LottieAnimationView) bindings[16]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ImageView) bindings[23]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[1]
            , (ViewPager) bindings[2]
            );
        // The tags on rootLayout and enterButton are cleared once mapBindings has used them to
        // find the views; setRootTag then tags root with this binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.enterButton.setTag(null);
        setRootTag(root);
        // Invalidating at the end makes the first executeBindings apply every view update, even
        // though no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial -1 with only bit 2; 0x4 passes
                // both the 0x7 and the 0x5 checks in executeBindings, so every update runs.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means executeBindings still has work; taking the same lock as the
            // writers keeps the read consistent with them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is handled; any other id returns false, and a value for id 2 that is
        // not a GuideViewModel fails the cast with ClassCastException.
        boolean variableSet = true;
        // 2: viewModel variable id
        if (2 == variableId) {
            setViewModel((GuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GuideViewModel viewModel) {
        // Slot 0 now observes the new model, so its later whole-object notifications arrive
        // through onFieldChange with localFieldId 0; notifyPropertyChanged(2) then tells listeners
        // that the viewModel variable changed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; an unknown slot returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GuideViewModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(GuideViewModel ViewModel, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks bit 0; any other property id
        // returns false, so the model's finer property changes cause no rebind here.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        // ObservableBoolean reports its changes with fieldId 0, so each change of isSkipped marks
        // bit 1 and triggers a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives while the views
        // are updated sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelLoadingStateBooleanGet = false;
        int viewModelLoadingStateViewVISIBLEViewINVISIBLE = 0;
        GuideViewModel viewModel = this.viewModel;
        ConditionalAction viewModelEnterCommand = null;
        ObservableBoolean viewModelLoadingState = null;

        // 0x7 covers all three bits, so any change rereads isSkipped; enterCommand is read only
        // under 0x5, when the model itself changed or everything was invalidated.
        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x5L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.enterCommand
                            viewModelEnterCommand = viewModel.enterCommand;
                        }
                }
                if (viewModel != null) {
                    // read viewModel.isSkipped
                    viewModelLoadingState = viewModel.isSkipped;
                }
            // Registration happens on every pass, so swapping in a new model moves the slot 1
            // observer to that model's isSkipped object, and a null model passes null.
            updateRegistration(1, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.isSkipped.get()
                    viewModelLoadingStateBooleanGet = viewModelLoadingState.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingStateBooleanGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isSkipped.get() ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingStateViewVISIBLEViewINVISIBLE = viewModelLoadingStateBooleanGet ? View.VISIBLE : View.INVISIBLE;
        }
        // Example: isSkipped true gives an enabled, VISIBLE button; false or a null model leaves
        // the local defaults, giving a disabled, INVISIBLE button.
        if ((dirtyFlags & 0x7L) != 0) {

            this.enterButton.setEnabled(viewModelLoadingStateBooleanGet);
            this.enterButton.setVisibility(viewModelLoadingStateViewVISIBLEViewINVISIBLE);
        }
        // A change to isSkipped alone sets only bit 1 (0x2), which fails this 0x5 check, so the
        // existing click binding stays in place.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageBindingAdapter.bindClick(this.enterButton, viewModelEnterCommand, false);
        }
    }

}
