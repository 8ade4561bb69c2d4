/*
 * Binds a withhold-type screen with an included title bar to three variables: a WithholdTypeInfoV2
 * whose header texts fill two TextViews, a SearchViewModel passed to the title bar, and a
 * WithholdSignViewModel whose enabled flag and signClick drive the confirm button. Dirty bits are
 * 1 for the enabled ObservableBoolean, 2 for the search model, 4 for the sign model, 8 for the
 * type info and 16 for a full refresh. executeBindings clears the bits under the lock, recomputes
 * only what the masks select, and ends by flushing the title bar binding.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.WithholdSignViewModel;
import com.qualador.airent.model.submit.WithholdTypeInfoV2;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.utils.StringUtils;

public class WithholdTypeBinding extends WithholdTypeBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 the root container, 1 and 2 the header texts, 3 the confirm button, 4 the
        // included title_layout binding and 5 the RecyclerView found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{4}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 5);
    }
    @NonNull
    private final LinearLayout containerLayout;
    @Nullable
    private final TitleLayoutBinding titleLayout;
    @NonNull
    private final TextView headerTitleText;
    @NonNull
    private final TextView headerBodyText;
    @NonNull
    private final Button confirmButton;
    private long mDirtyFlags;

    public WithholdTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WithholdTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 the enabled flag, 1 the search model and 2 the sign model.
        super(bindingComponent, root, 3, (RecyclerView) bindings[5]);
        mDirtyFlags = -1L;
        titleLayout = (TitleLayoutBinding) bindings[4];
        setContainedBinding(titleLayout);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        headerTitleText = (TextView) bindings[1];
        headerTitleText.setTag(null);
        headerBodyText = (TextView) bindings[2];
        headerBodyText.setTag(null);
        confirmButton = (Button) bindings[3];
        confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask used in executeBindings (0x18, 0x15, 0x14, 0x12), so every
            // view is refreshed.
            mDirtyFlags = 16L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepted ids are 4, 3 and 2; any other id returns false.
        if (4 == variableId) {
            setWithholdTypeInfo((WithholdTypeInfoV2) variable);
        } else if (3 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setWithholdViewModel((WithholdSignViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setWithholdTypeInfo(@Nullable WithholdTypeInfoV2 WithholdTypeInfo) {
        // The type info is not registered as an observable, so edits inside it are not seen until
        // this setter runs again.
        this.withholdTypeInfo = WithholdTypeInfo;
        synchronized (this) {
            //mDirtyFlags是long类型
            //将标志化为脏数据
            mDirtyFlags |= 8L;
        }
        //通知Java代码生成的绑定数据已修改。这个类的每个bindable变量都会生成一个BR值
        notifyPropertyChanged(4);
        //开始更新
        super.requestRebind();
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setWithholdViewModel(@Nullable WithholdSignViewModel withholdViewModel) {
        // Slot 2 watches the sign model itself; its enabled field is registered separately on slot
        // 0 inside executeBindings.
        updateRegistration(2, withholdViewModel);
        this.withholdViewModel = withholdViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the enabled ObservableBoolean taken from the sign model, not the model
                // itself.
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((SearchViewModel) object, fieldId);
            case 2:
                return onChangeWithholdViewModel((WithholdSignViewModel) object, fieldId);
        }

        return false;
    }

    /**
     * A change in enabled sets bit 1, which falls only in mask 0x15, so the button state and color
     * are redone while the click binding under 0x14 is left alone.
     */
    private boolean onChangeEnabled(ObservableBoolean viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(SearchViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeWithholdViewModel(WithholdSignViewModel withholdViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    //view链接  显示数据的地方
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            //mDirtyFlags是long类型
            this.mDirtyFlags = 0;//恢复默认状态
        }

        WithholdTypeInfoV2 withholdTypeInfo = this.withholdTypeInfo;
        SearchViewModel viewModel = this.viewModel;
        WithholdSignViewModel withholdViewModel = this.withholdViewModel;
        int withHoldGone0;
        String header_title;
        String header_body;
        int headerTitleVisibility;
        int headerBodyVisibility;
        // Mask 0x18 is bits 8 and 16, so the header is recomputed only when the type info changes
        // or on a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            //执行判空
            withHoldGone0 = ViewUtils.goneIfEmpty(withholdTypeInfo);
            if (withholdTypeInfo != null) {
                header_title = withholdTypeInfo.getHeaderTitle();
                header_body = withholdTypeInfo.getHeaderBody();
            } else {
                header_body = null;
                header_title = null;
            }
            // Each header text's visibility comes from its own isNotEmpty result passed to
            // goneIfFalse, so one can be empty while the other shows.
            boolean resultBeanBool = StringUtils.isNotEmpty(header_title);
            boolean resultBeanBool2 = StringUtils.isNotEmpty(header_body);
            headerTitleVisibility = ViewUtils.goneIfFalse(resultBeanBool);
            headerBodyVisibility = ViewUtils.goneIfFalse(resultBeanBool2);
        } else {
            header_body = null;
            withHoldGone0 = 0;
            header_title = null;
            headerTitleVisibility = 0;
            headerBodyVisibility = 0;
        }
        // Mask 0x15 is bits 1, 4 and 16: the enabled flag, a new sign model or a full refresh.
        long enabledFlags = dirtyFlags & 0x15L;
        boolean withholdViewModelEnabledBool;
        int buttonColor;
        Command btnClick;
        if (enabledFlags != 0L) {
            ObservableBoolean withholdViewModelEnabled;
            //对变量赋值
            if (withholdViewModel != null) {
                withholdViewModelEnabled = withholdViewModel.enabled;
            } else {
                withholdViewModelEnabled = null;
            }
            // Re-registering slot 0 moves the listener to the current model's enabled field, or
            // drops it when there is none.
            updateRegistration(0, withholdViewModelEnabled);

            if (withholdViewModelEnabled != null) {
                withholdViewModelEnabledBool = withholdViewModelEnabled.get();
            } else {
                // With no sign model or no enabled field, the button is treated as disabled.
                withholdViewModelEnabledBool = false;
            }
            if (enabledFlags != 0L) {
                if (withholdViewModelEnabledBool) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // The color is chosen from two resources by the enabled state and later applied as the
            // button's foreground.
            buttonColor = withholdViewModelEnabledBool
                    ? getColorFromResource(confirmButton, com.lorrotix.pay.R.color.transparent_color)
                    : getColorFromResource(confirmButton, com.lorrotix.pay.R.color.bg_btn_disable);
            // Mask 0x14 is a subset of 0x15, so this branch has always run whenever the click must
            // be rebound. Example: a change to enabled alone gives dirty 1, and 1 & 0x14 = 0, so
            // btnClick stays null but is never applied.
            btnClick = (dirtyFlags & 0x14L) != 0L && withholdViewModel != null ? withholdViewModel.signClick : null;
        } else {
            btnClick = null;
            withholdViewModelEnabledBool = false;
            buttonColor = 0;
        }

        // Mask 0x12 is bits 2 and 16: a new search model or a full refresh.
        if ((dirtyFlags & 0x12L) != 0) {
            titleLayout.setViewModel(viewModel);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            containerLayout.setVisibility(withHoldGone0);
            TextBindingAdapter.setText(headerTitleText, header_title);
            headerTitleText.setVisibility(headerTitleVisibility);
            TextBindingAdapter.setText(headerBodyText, header_body);
            headerBodyText.setVisibility(headerBodyVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            confirmButton.setEnabled(withholdViewModelEnabledBool);
            // setForeground is only available from API 23
            if (getBuildSdkInt() >= 23) {
                confirmButton.setForeground(DrawableBindingConversions.toColorDrawable(buttonColor));
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ImageBindingAdapter.bindClickWithView(confirmButton, btnClick, false);
        }
        // Flushes the title bar's pending bindings within this pass, after setViewModel above.
        executeBindingsOn(this.titleLayout);
    }
}
