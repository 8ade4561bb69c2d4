/*
 * Keeps a category-tag layout in step with a CategoryTagInfoV3 and a CategoryViewModel by
 * recording pending work as bits. Setters and observable callbacks OR bits into mDirtyFlags under
 * the instance lock and ask for a rebind. executeBindings later takes and clears the mask, then
 * updates only the views whose inputs changed. The bits are 0x1 for viewModel.isLoading, 0x2 for
 * local slot 1, 0x4 for viewModel, 0x8 for categoryTag and 0x10 for a full refresh. Title and
 * subtitle depend on mask 0x18, and tagContainer's visibility on mask 0x15.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.home.viewmodel.CategoryViewModel;
import com.qualador.airent.model.homev2.CategoryTagInfoV3;

public class CategoryTagBindingImpl extends CategoryTagBinding {

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true from construction until
     * the first executeBindings clears the mask.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 7 of the array mapBindings fills; slots 0 to 3 have no entry
     * here and are filled by mapBindings without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.nsv, 5);
        sViewsWithIds.put(R.id.rv_tag, 6);
        sViewsWithIds.put(R.id.fl_product, 7);
    }

    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final LinearLayout tagContainer;
    @NonNull
    private final TextView subtitleText;
    public CategoryTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Eight slots cover indexes 0 to 7, the highest index used in sViewsWithIds being 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private CategoryTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local observable slots 0 (isLoading), 1 and 2 (viewModel); slot 7
        // (fl_product) becomes rootFrame and slot 4 (titleBar) becomes divider.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[7]
                , (NestedScrollView) bindings[5]
                , (RecyclerView) bindings[6]
                , (View) bindings[4]
                , (TextView) bindings[2]
        );
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.tagContainer = (LinearLayout) bindings[1];
        this.tagContainer.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass fills every view even before any variable has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x10 alone matches both masks in executeBindings, so
            // any bits set earlier add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 4 and 2 are the ones setCategoryTag and setViewModel pass to notifyPropertyChanged;
        // a value of the wrong type throws ClassCastException at the cast, and any unknown id
        // returns false.
        if (4 == variableId) {
            setCategoryTag((CategoryTagInfoV3) variable);
        } else if (3 == variableId) {
            setPresenter((SearchViewModel) variable);
        } else if (2 == variableId) {
            setViewModel((CategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategoryTag(@Nullable CategoryTagInfoV3 categoryTag) {
        this.categoryTag = categoryTag;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Property id 4 lets observers of this binding react to the new tag; the views themselves
        // change only in the rebind requested next.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPresenter(@Nullable SearchViewModel presenter) {
        // Stores the reference only: no bit is set, no rebind is requested, and executeBindings
        // never reads presenter.
        this.presenter = presenter;
    }

    public void setViewModel(@Nullable CategoryViewModel viewModel) {
        // Moves slot 2's listener from the previous view model to this one, or drops it for null,
        // so later change notices from it reach onFieldChange with localFieldId 2.
        updateRegistration(2, viewModel);

        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a notice from a registered slot to the handler that marks its bit; true tells the
        // base class a rebind is needed, false ignores the notice.
        switch (localFieldId) {
            case 0:
                return onChangeEmptyState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangePresenter((SearchViewModel) object, fieldId);
            case 2:
                return onChangeViewModel((CategoryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyState(ObservableBoolean EmptyState, int fieldId) {
        // Only fieldId 0 marks the bit; notices naming any other property id return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenter(SearchViewModel Presenter, int fieldId) {
        // 0x2 lies outside both masks executeBindings tests, so this bit alone leads to a pass
        // that changes no view.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(CategoryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String categoryTagSubtitle = null;
        ObservableBoolean viewModelEmptyState = null;
        boolean viewModelEmptyStateBoolean = false;
        boolean viewModelEmptyStateBoolean1 = false;
        String categoryTagTitle = null;
        synchronized (this) {
            // Taking and zeroing the mask in one locked step means a change arriving during this
            // pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryTagInfoV3 categoryTag = this.categoryTag;
        CategoryViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x18L) != 0) {

                // With a null categoryTag both strings stay null, and null is what reaches setText
                // for both text views.
                if (categoryTag != null) {
                    // read categoryTag.subtitle
                    categoryTagSubtitle = categoryTag.getSubtitle();
                    // read categoryTag.title
                    categoryTagTitle = categoryTag.getTitle();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                // The field read here is viewModel.isLoading, the ObservableBoolean that drives
                // tagContainer's visibility.
                if (viewModel != null) {
                    // read viewModel.emptyState
                    viewModelEmptyState = viewModel.isLoading;
                }
                // Re-points slot 0 at the current isLoading, so replacing the view model also
                // moves the listener; when viewModel is null, null is registered and the old
                // listener is removed.
                updateRegistration(0, viewModelEmptyState);


                if (viewModelEmptyState != null) {
                    // read viewModel.emptyState.get()
                    viewModelEmptyStateBoolean = viewModelEmptyState.get();
                }


            // read !viewModel.emptyState.get()
            viewModelEmptyStateBoolean1 = !viewModelEmptyStateBoolean;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Example: isLoading.set(true) fires slot 0 and sets 0x1, and this pass hands !true =
            // false to toVisibility; with a null view model or null isLoading the flag stays
            // false, so true is passed.
            this.tagContainer.setVisibility(VisibilityUtils.toVisibility(viewModelEmptyStateBoolean1));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, categoryTagSubtitle);
            TextBindingAdapter.setText(this.titleText, categoryTagTitle);
        }
    }
}
