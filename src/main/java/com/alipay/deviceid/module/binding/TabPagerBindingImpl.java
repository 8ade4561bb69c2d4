/*
 * Binds the tab pager screen to its page and tab view models. The constructor maps five slots (the
 * root, two tabs, the title binding and the pager), then invalidates everything. Setters and
 * callbacks set bits in mDirtyFlags, and executeBindings turns them into checked states and click
 * commands on the tabs and passes the page model to the title binding. The bits are 0x1
 * secondTabSelected (slot 0), 0x2 page model (slot 1), 0x4 firstTabSelected (slot 2), 0x8 tab
 * model (slot 3) and 0x10 full invalidation.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;

public class TabPagerBindingImpl extends TabPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    static {
        // title_layout is included at the root and its binding lands in slot 3, out of five slots
        // in all, matching IncludedLayouts(5).
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{3}, new int[]{R.layout.title_layout});
    }

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final TitleLayoutBinding mboundView3;
    private long mDirtyFlags = -1L;

    static {
        // The view pager is found only by its id and fills slot 4. It goes to the base class but
        // receives no bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 4);
    }

    public TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are reserved, one per onFieldChange case, and bindings[1] and
        // bindings[2] are the tab views.
        super(bindingComponent, root, 4
                , (CheckedTextView) bindings[1]
                , (CheckedTextView) bindings[2]
                , (NoScrollViewPager) bindings[4]
        );

        this.mboundView3 = ((TitleLayoutBinding) bindings[3]);
        // Marked as contained so the title binding's rebind requests come here and run through
        // executeBindingsOn.
        this.setContainedBinding(this.mboundView3);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.firstTab.setTag(null);
        // The tabs are bound views, so their marker tags are cleared. The pager, found by id, is
        // left as it is.
        this.secondTab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings (0x12, 0x1d, 0x19, 0x18, 0x1c), so the
            // next pass rebinds everything.
            mDirtyFlags = 0x10L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 and 2 are the generated variable ids of the page and tab view models
        boolean variableSet = true;
        if (3 == variableId) {
            setPageViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setTabViewModel((EstimateTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPageViewModel(@Nullable SearchViewModel PageViewModel) {
        updateRegistration(1, PageViewModel);
        this.pageViewModel = PageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setTabViewModel(@Nullable EstimateTabViewModel TabViewModel) {
        // Slot 3 tracks the tab model. 0x8 is in every tab mask, so replacing the model re-reads
        // both flags, re-registers slots 0 and 2 and rebinds both commands.
        updateRegistration(3, TabViewModel);
        this.tabViewModel = TabViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds secondTabSelected and slot 2 holds firstTabSelected, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeFlagOne((ObservableBoolean) object, fieldId);
            case 1:
                return onChangePageViewModel((SearchViewModel) object, fieldId);
            case 2:
                return onChangeFlagTwo((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTabViewModel((EstimateTabViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFlagOne(ObservableBoolean FlagOne, int fieldId) {
        // ObservableBoolean changes arrive as field id 0, the whole-object notification. Only that
        // id sets the bit, and other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePageViewModel(SearchViewModel PageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagTwo(ObservableBoolean FlagTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabViewModel(EstimateTabViewModel TabViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel pageViewModel = this.pageViewModel;
        EstimateTabViewModel tabViewModel = this.tabViewModel;
        // Non-zero after a page model change (0x2) or invalidateAll (0x10).
        long pageViewModelDirty = 0x12L & dirtyFlags;
        boolean secondTabChecked;
        ConditionalAction tabViewModelFirstTabCommand;
        ConditionalAction tabViewModelSecondTabCommand;
        boolean firstTabChecked;
        // 0x1d is every bit except 0x2, so a page-only change skips the tab reads. The else
        // defaults never reach a view, because each tab mask lies inside 0x1d.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean tabViewModelSecondTabChecked;
                if (tabViewModel != null) {
                    tabViewModelSecondTabChecked = tabViewModel.secondTabSelected;
                } else {
                    tabViewModelSecondTabChecked = null;
                }
                // Registering the current field, or null, moves slot 0's listener off any previous
                // model's flag.
                updateRegistration(0, tabViewModelSecondTabChecked);
                if (tabViewModelSecondTabChecked != null) {
                    secondTabChecked = tabViewModelSecondTabChecked.get();
                } else {
                    secondTabChecked = false;
                }
            } else {
                secondTabChecked = false;
            }
            // The commands are plain fields, read only when the tab model is set or everything is
            // invalidated, so flag changes alone do not rebind clicks.
            if ((dirtyFlags & 0x18L) != 0 && tabViewModel != null) {
                tabViewModelFirstTabCommand = tabViewModel.firstTabCommand;
                tabViewModelSecondTabCommand = tabViewModel.secondTabCommand;
            } else {
                tabViewModelFirstTabCommand = null;
                tabViewModelSecondTabCommand = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean tabViewModelFirstTabChecked;
                if (tabViewModel != null) {
                    tabViewModelFirstTabChecked = tabViewModel.firstTabSelected;
                } else {
                    tabViewModelFirstTabChecked = null;
                }
                updateRegistration(2, tabViewModelFirstTabChecked);
                if (tabViewModelFirstTabChecked != null) {
                    firstTabChecked = tabViewModelFirstTabChecked.get();
                } else {
                    firstTabChecked = false;
                }
            } else {
                firstTabChecked = false;
            }
        } else {
            tabViewModelFirstTabCommand = null;
            tabViewModelSecondTabCommand = null;
            firstTabChecked = false;
            secondTabChecked = false;
        }
        if (pageViewModelDirty != 0) {
            this.mboundView3.setViewModel(pageViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Example: firstTabSelected turns true, giving dirtyFlags 0x4. Mask 0x1c matches, so
            // firstTab is checked, while 0x19 and 0x18 do not match, leaving secondTab and both
            // click bindings untouched.
            this.firstTab.setChecked(firstTabChecked);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.bindClick(this.firstTab, tabViewModelFirstTabCommand, false);
            ViewBindingAdapters.bindClick(this.secondTab, tabViewModelSecondTabCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.secondTab.setChecked(secondTabChecked);
        }

        // Runs the included title binding's pending work within this pass.
        executeBindingsOn(mboundView3);
    }

}
