/*
 * Binds the tabbed service-detail layout over a four-slot view tree. Slot 0 is the root
 * LinearLayout, slot 1 an included title_layout, and slots 2 and 3 the tab bar and pager found by
 * id. A title view model set here, or changed later, marks dirty bit 0x1. executeBindings forwards
 * it to the included title binding and then runs that child's pending bindings, while the tab
 * presenter is only stored.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class TabLayoutBindingImpl extends ActivityServiceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        // The tab bar and pager are located by view id rather than by binding tag, into slots 2
        // and 3.
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.vp, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final TitleLayoutBinding titleLayout;
    /**
     * Bits: 0x1 title view model, 0x2 tab presenter change, 0x4 full rebind; all bits start set
     * until the constructor's invalidateAll narrows them to 0x4.
     */
    private long dirtyFlags = -1;

    public TabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the title view model and slot 1 for the tab presenter,
        // matching onFieldChange.
        super(bindingComponent, root, 2, (CommonTabLayout) bindings[2], (NoScrollViewPager) bindings[3]);
        titleLayout = (TitleLayoutBinding) bindings[1];
        setContainedBinding(titleLayout);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough because executeBindings tests only mask 0x5.
            dirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        boolean variableSet = true;
        // Id 3 maps to the title view model and id 2 to the tab presenter; any other id returns
        // false and changes nothing.
        if (3 == variableId) {
            setTitleViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setTabViewModel((ServiceDetailStubPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleViewModel(@Nullable SearchViewModel titleViewModel) {
        // Tracks the title view model as local field 0, replacing any earlier registration; its
        // change events set the same 0x1 bit.
        updateRegistration(0, titleViewModel);
        this.titleViewModel = titleViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setTabViewModel(@Nullable ServiceDetailStubPresenter tabViewModel) {
        this.tabViewModel = tabViewModel;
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
                return onChangeTitleViewModel((SearchViewModel) object, fieldId);
            case 1:
                return onChangeTabViewModel((ServiceDetailStubPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleViewModel(SearchViewModel observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabViewModel(ServiceDetailStubPresenter observable, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel titleViewModel = this.titleViewModel;
        // 0x5 means a title view model change (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleLayout.setTitleViewModel(titleViewModel);
        }
        // Runs the included title binding's own pending work, including the view model just passed
        // to it.
        executeBindingsOn(titleLayout);
    }

}
