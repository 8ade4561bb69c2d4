/*
 * Shows a seckill section's time from a HomeSeckillInfo and a live countdown string from the view
 * model's countdown observable. Bit 1 marks a countdown change, 2 a new seckill info, 4 a new view
 * model and 8 a full refresh. Setters and the countdown callback OR bits in, and executeBindings
 * consumes them and rewrites only the affected text view.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.home.viewmodel.HomeFragmentV2ViewModel;
import com.qualador.airent.model.homev2.HomeSeckillInfo;
import com.qualador.commonlib.view.ReboundHorizontalScrollView;

public class HomeSeckillBinding extends HomeSeckillBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView seckillTime;
    @NonNull
    private final TextView seckillCountdown;

    static {
        // The scroll view and list carry ids but no binding expressions, so they take slots 3 and
        // 4 after the three bound views.
        sViewsWithIds.put(R.id.rhsv_seckill, 3);
        sViewsWithIds.put(R.id.rv_seckill, 4);
    }

    public HomeSeckillBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeSeckillBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which is used for the countdown field.
        super(bindingComponent, root, 1, (LinearLayout)bindings[0], (ReboundHorizontalScrollView)bindings[3], (RecyclerView)bindings[4]);
        this.rentContainer.setTag(null);
        this.seckillTime = (TextView)bindings[1];
        this.seckillTime.setTag(null);
        this.seckillCountdown = (TextView)bindings[2];
        this.seckillCountdown.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is in both masks executeBindings tests, so a full refresh rewrites both text
            // views.
            mDirtyFlags = 8L;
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
        if (14 == variableId) {
            setSeckillInfo((HomeSeckillInfo) variable);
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
    public void setSeckillInfo(@Nullable HomeSeckillInfo SeckillInfo) {
        this.mSeckillInfo = SeckillInfo;
        synchronized(this) {
            // Bit 2 is only in mask 0xa, so a new seckill info updates the time text and leaves
            // the countdown untouched.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HomeFragmentV2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is only in mask 0xd, so a new view model rereads and re-registers the
            // countdown but does not touch the time text.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCountdown((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountdown(ObservableField<String> ViewModelCountdown, int fieldId) {
        // Only fieldId 0 marks the countdown dirty; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeSeckillInfo seckillInfo = mSeckillInfo;
        HomeFragmentV2ViewModel viewModel = mViewModel;
        String viewModelCountdownGet = null;
        String seckillInfoTime = null;

        // 0xa is bits 8 and 2; if they are set while seckillInfo is null, seckillTime is given
        // null.
        if ((dirtyFlags & 0xaL) != 0 && seckillInfo != null) {
            // read seckillInfo.getTime()
            seckillInfoTime = seckillInfo.getTime();
        }
        // 0xd is bits 8, 4 and 1. Example: a countdown tick sets only bit 1; 1 & 0xa is 0 and 1 &
        // 0xd is 1, so only the countdown text is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> viewModelCountdown;
            if (viewModel != null) {
                // read viewModel.countdown
                viewModelCountdown = viewModel.countdown;
            } else {
                viewModelCountdown = null;
            }
            // Registering on each pass keeps slot 0 on the current view model's countdown, so
            // ticks from a replaced view model no longer mark this binding.
            updateRegistration(0, viewModelCountdown);

            if (viewModelCountdown != null) {
                // read viewModel.countdown.get()
                viewModelCountdownGet = viewModelCountdown.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapters.setText(this.seckillTime, seckillInfoTime);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextBindingAdapters.setText(this.seckillCountdown, viewModelCountdownGet);
        }
    }

}
