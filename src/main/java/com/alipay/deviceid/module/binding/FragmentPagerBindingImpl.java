/*
 * Binds a pager fragment whose only data-driven part is the included title layout, fed from
 * appraiseViewModel. That model is observed in slot 0 under bit 0x1, and invalidateAll uses bit
 * 0x4. executeBindings passes the model to the title binding when either bit is set, then runs the
 * title binding's own pending work.
 */
package com.alipay.deviceid.module.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentPagerBindingImpl extends FragmentPagerBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final TitleLayoutBinding includeTitle;

    private long dirtyFlags = -1L;

    static {
        // Three slots: the root layout in 0, the title include in 1 and the pager in 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{com.qualador.airent.R.layout.title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.qualador.airent.R.id.vp, 2);
    }

    public FragmentPagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 covers slot 0 for the title-bar model and slot 1 for the pager presenter.
        super(bindingComponent, root, 2
                , (com.qualador.commonlib.widget.scrollview.NoScrollViewPager) bindings[2]
        );
        this.includeTitle = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x5 test in executeBindings, so the title layout gets its model
            // on the next pass.
            dirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the title-bar model and id 2 is the pager presenter; any other id
        // returns false.
        if (3 == variableId) {
            setAppraiseViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setPagerViewModel((UserInvestigatePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAppraiseViewModel(@Nullable SearchViewModel AppraiseViewModel) {
        // Observed in slot 0; a later change on it sets bit 0x1 through onChangeAppraiseViewModel.
        updateRegistration(0, AppraiseViewModel);
        this.appraiseViewModel = AppraiseViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setPagerViewModel(@Nullable UserInvestigatePresenter PagerViewModel) {
        // Only stores the presenter: it sets no dirty bit, sends no notification and requests no
        // rebind, so calling it alone starts no binding pass.
        this.pagerViewModel = PagerViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 maps to bit 0x1 and slot 1 to bit 0x2; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAppraiseViewModel((SearchViewModel) object, fieldId);
            case 1:
                return onChangePagerViewModel((UserInvestigatePresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAppraiseViewModel(SearchViewModel AppraiseViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePagerViewModel(UserInvestigatePresenter PagerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared inside the lock so that later changes mark the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel appraiseViewModel = this.appraiseViewModel;
        // 0x5 is the model bit and the invalidate bit. Bit 0x2 is not in this test, so it writes
        // nothing here.
        if ((dirtyFlags & 0x5L) != 0) {
            this.includeTitle.setViewModel(appraiseViewModel);
        }
        // Runs even when this binding changed nothing, so the title binding's own pending changes
        // are still applied.
        executeBindingsOn(this.includeTitle);
    }
}
