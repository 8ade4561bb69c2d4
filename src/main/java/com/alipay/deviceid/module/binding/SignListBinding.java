/*
 * Binds a sign-list screen with an included title bar to three variables: a SearchViewModel passed
 * down to the title bar, a WithholdManageViewModel that supplies click handlers, and a
 * SignListInfoV2 that supplies texts and visibilities. Dirty bits are 1 for the search model, 2
 * for the manage model, 4 for the list info and 8 for a full refresh. Setters and callbacks OR
 * bits in, and executeBindings clears them, updates only the views whose masks match, then runs
 * the title bar's own pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on the title bar binding.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.WithholdManageViewModel;
import com.qualador.airent.model.submit.SignListInfoV2;
import com.qualador.airent.model.submit.WithholdInfoV2;
import com.qualador.airent.util.ViewUtils;

import java.util.ArrayList;

public class SignListBinding extends FragmentSignListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven view slots in total; slot 6 holds the binding of the included title_layout, which
        // is placed in the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{6}, new int[]{R.layout.title_layout});
        // These four views carry no expressions, so they are found by id into slots 7 to 10 and
        // passed to the parent class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_line, 7);
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv_content, 8);
        sViewsWithIds.put(R.id.sv_root, 9);
        sViewsWithIds.put(R.id.rv, 10);
    }
    @NonNull
    private final TextView addIconText;
    @NonNull
    private final TextView addText;
    @NonNull
    private final TextView changeText;
    @NonNull
    private final LinearLayout containerLayout;
    @Nullable
    private final TitleLayoutBinding titleLayout;
    @NonNull
    private final TextView titleText2;
    @NonNull
    private final TextView subTitleText;
    private long mDirtyFlags;

    public SignListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SignListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the search view model and 1 for the manage view model.
        super(bindingComponent, root, 2, (View) bindings[7]
                , (RecyclerView) bindings[10], (NestedScrollView) bindings[9]
                , (TextView) bindings[8]);
        mDirtyFlags = -1L;
        this.titleLayout = (TitleLayoutBinding) bindings[6];
        // Marks the title binding as contained in this one, so its rebinds run as part of this
        // binding's pass.
        setContainedBinding(this.titleLayout);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.addIconText = (TextView) bindings[1];
        this.addIconText.setTag(null);
        this.titleText2 = (TextView) bindings[2];
        this.titleText2.setTag(null);
        this.subTitleText = (TextView) bindings[3];
        this.subTitleText.setTag(null);
        this.changeText = (TextView) bindings[4];
        this.changeText.setTag(null);
        this.addText = (TextView) bindings[5];
        this.addText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // The title bar is invalidated too, so it redraws fully in the next pass rather than only
        // when its own variable changes.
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
        // Pending work in the title bar counts as pending for this screen, because executeBindings
        // flushes it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepted ids are 4, 3 and 2; any other id returns false.
        if (4 == variableId) {
            setSignListInfo((SignListInfoV2) variable);
        } else if (3 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setSignViewModel((WithholdManageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSignListInfo(@Nullable SignListInfoV2 SignListInfo) {
        // The list info is not registered as an observable; only a new call to this setter sets
        // bit 4.
        this.signListInfo = SignListInfo;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Slot 0 now listens to this search model, so its field changes reach onChangeViewModel
        // and set bit 1.
        updateRegistration(0, viewModel);
        this.appraiseViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setSignViewModel(@Nullable WithholdManageViewModel signViewModel) {
        updateRegistration(1, signViewModel);
        this.signViewModel = signViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title binding gets the same lifecycle owner, so any lifecycle-aware data it
        // binds is observed with that owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SearchViewModel) object, fieldId);
            case 1:
                return onChangeSignViewModel((WithholdManageViewModel) object, fieldId);
        }
        // Other slots report no change, so no rebind is requested.
        return false;
    }

    private boolean onChangeViewModel(SearchViewModel appraiseViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeSignViewModel(WithholdManageViewModel signViewModel,
                                          int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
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
        SignListInfoV2 signInfo = this.signListInfo;
        SearchViewModel appraiseViewModel = this.appraiseViewModel;
        WithholdManageViewModel signViewModel = this.signViewModel;
        // bits 4 and 8: sign list info changed or full rebind
        long infoFlags = 0xCL & dirtyFlags;
        String title;
        int signInfoVisible;
        String subTipStrResult;
        int signIsGone;
        int isAddGone;
        if (infoFlags != 0L) {
            Boolean is_add;
            String subTitle;
            String tip;
            ArrayList<WithholdInfoV2> resultBean;
            if (signInfo != null) {
                is_add = signInfo.is_add();
                subTitle = signInfo.getSubTitle();
                title = signInfo.getTitle();
                tip = signInfo.getTip();
                resultBean = signInfo.getList();
            } else {
                is_add = null;
                subTitle = null;
                title = null;
                tip = null;
                resultBean = null;
            }
            // The container visibility depends only on whether the info is empty, and it is
            // computed even when signInfo is null.
            signInfoVisible = ViewUtils.goneIfEmpty(signInfo);
            // safeUnbox turns a null is_add into false instead of throwing.
            boolean isAddBool = safeUnbox(is_add);
            subTipStrResult = subTitle + tip;
            int resultBeanSize = resultBean != null ? resultBean.size() : 0;
            signIsGone = ViewUtils.goneIfFalse(isAddBool);
            // Example: a list of 3 entries gives 3 > 1 = true for changeText's visibility helper,
            // while a null list counts as size 0 and gives false.
            isAddGone = ViewUtils.goneIfFalse(resultBeanSize > 1);
        } else {
            signInfoVisible = 0;
            signIsGone = 0;
            subTipStrResult = null;
            isAddGone = 0;
            title = null;
        }
        // Mask 9 is bits 1 and 8, so the title bar receives the search model again when that model
        // changes or on a full refresh.
        long titleFlags = 9L & dirtyFlags;
        // Mask 0xA is bits 2 and 8; both handlers stay null when the manage model is null.
        long clickFlags = dirtyFlags & 0xAL;
        Command<View> addClick;
        Command<View> changeClick;
        if (clickFlags != 0L && signViewModel != null) {
            addClick = signViewModel.addRentClick;
            changeClick = signViewModel.changeOrderClick;
        } else {
            changeClick = null;
            addClick = null;
        }
        if (titleFlags != 0L) {
            this.titleLayout.setViewModel(appraiseViewModel);
        }
        if (infoFlags != 0L) {
            containerLayout.setVisibility(signInfoVisible);
            TextBindingAdapter.setText(titleText2, title);
            TextBindingAdapter.setText(subTitleText, subTipStrResult);
            changeText.setVisibility(isAddGone);
            addText.setVisibility(signIsGone);
        }
        // The icon labels are fixed resources, each built as an icon string, a space and a text
        // string, so they are built only on a full refresh.
        if ((dirtyFlags & 8L) != 0L) {
            IconTextBindingAdapter.setIconText(addIconText,
                    addIconText.getResources().getString(com.lorrotix.pay.R.string.icon_add2) + " "
                    + addIconText.getResources().getString(com.lorrotix.pay.R.string.text_37));
            IconTextBindingAdapter.setIconText(changeText,
                    changeText.getResources().getString(com.lorrotix.pay.R.string.icon_change) + " "
                    + changeText.getResources().getString(com.lorrotix.pay.R.string.text_36));
            IconTextBindingAdapter.setIconText(addText,
                    addText.getResources().getString(com.lorrotix.pay.R.string.icon_add2) + " "
                    + addText.getResources().getString(com.lorrotix.pay.R.string.text_37));
        }
        if (clickFlags != 0L) {
            // addIconText and addText share the same addRentClick handler.
            ImageBindingAdapter.bindClickWithView(addIconText, addClick, false);
            ImageBindingAdapter.bindClickWithView(changeText, changeClick, false);
            ImageBindingAdapter.bindClickWithView(addText, addClick, false);
        }
        // Runs the title bar's pending bindings now, after its view model may have been set above,
        // so it is updated in this same pass.
        executeBindingsOn(this.titleLayout);
    }
}
