/*
 * Binds a two-tab list screen and its included title bar to a page view model and a list view
 * model. Each observable it reads has its own local slot and dirty bit: 0x1 creditLevel, 0x2
 * breachTabVisibility, 0x4 honourItems, 0x8 honourTabVisibility, 0x10 breachItems, 0x20 page
 * model, 0x40 creditIcon and 0x80 list model, plus 0x100 for a full invalidation. Setters and
 * change callbacks set bits. executeBindings reads the matching values, re-registers their
 * observables and updates only the views whose masks intersect the set bits.
 */
package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.CreditFootprintViewModel;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import android.databinding.adapters.TextViewBindingAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import com.alipay.deviceid.module.x.CreditFootprintItemViewModel;

public class PageListBinding extends ActivityCreditFootprintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each mboundViewN holds bindings[N], except mboundView01, which holds the title binding from
     * slot 12.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final TitleLayoutBinding mboundView01;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final FrameLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    private long mDirtyFlags = -1L;

    static {
        // title_layout is included at the root and fills slot 12. Slots 0 to 11 are tagged views
        // and slots 13 to 19 are views found only by id, making 20 in all, which matches
        // IncludedLayouts(20).
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{12}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.udesk.R.id.center, 13);
        sViewsWithIds.put(R.id.tv_lvYue, 14);
        sViewsWithIds.put(R.id.tv_weiYue, 15);
        sViewsWithIds.put(R.id.empty_lvYue, 16);
        sViewsWithIds.put(R.id.text_center, 17);
        sViewsWithIds.put(R.id.empty_weiYue, 18);
        sViewsWithIds.put(R.id.text_weiYue_center, 19);
    }

    /**
     * mapBindings walks the inflated view tree and returns the 20-slot array of views and included
     * bindings that the private constructor unpacks.
     */
    public PageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local observable slots are reserved, one per case in onFieldChange. Views 13 to 19
        // are found only by id and go straight to the base class, and slots 9 and 11 are the two
        // recycler views.
        super(bindingComponent, root, 8
                , (View) bindings[13]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[18]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (XRecyclerView) bindings[9]
                , (XRecyclerView) bindings[11]
        );
        this.mboundView01 = ((TitleLayoutBinding) bindings[12]);
        // Marked as contained so the title binding's rebind requests are forwarded to this
        // binding.
        this.setContainedBinding(this.mboundView01);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((RelativeLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView10 = ((FrameLayout) bindings[10]);
        this.mboundView10.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((RelativeLayout) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((ImageView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((RelativeLayout) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((ImageView) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((FrameLayout) bindings[7]);
        this.mboundView7.setTag(null);
        this.mboundView8 = ((TextView) bindings[8]);
        this.mboundView8.setTag(null);
        // listView and historyList were assigned by the base constructor above, so their tags can
        // be cleared here.
        this.listView.setTag(null);
        this.historyList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask executeBindings tests, so the next pass rebuilds every
            // view, including the one-time layout manager setup.
            mDirtyFlags = 0x100L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the included title binding also counts, since executeBindings runs it
        // through executeBindingsOn.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 and 2 are the generated variable ids of the page and list view models
        boolean variableSet = true;
        if (3 == variableId) {
            setPageViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setListViewModel((CreditFootprintViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPageViewModel(@Nullable SearchViewModel PageViewModel) {
        // Slot 5 observes the page model. Bit 0x20 is picked up by pageViewModelDirty (mask
        // 0x120), and the model is then passed to the title binding.
        updateRegistration(5, PageViewModel);
        this.deviceInfo = PageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setListViewModel(@Nullable CreditFootprintViewModel ListViewModel) {
        // Slot 7 observes the list model. Bit 0x80 is in every list-related mask, so a new list
        // model re-reads all its fields and re-registers slots 0 to 4 and 6 against the new
        // objects.
        updateRegistration(7, ListViewModel);
        this.recordViewModel = ListViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title binding observes with the same lifecycle owner as this
        // binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot ids must stay paired with the first argument of each updateRegistration call,
        // because the casts rely on that pairing.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeEmptyCount((ObservableInt) object, fieldId);
            case 2:
                return onChangeListItemsLive((ObservableList<CreditFootprintItemViewModel>) object, fieldId);
            case 3:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 4:
                return onChangeListItems((ObservableList<CreditFootprintItemViewModel>) object, fieldId);
            case 5:
                return onChangePageViewModel((SearchViewModel) object, fieldId);
            case 6:
                return onChangeBackground((ObservableField<Drawable>) object, fieldId);
            case 7:
                return onChangeListViewModel((CreditFootprintViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Here and in every handler below, only field id 0, the whole-object notification, sets
        // the bit. Any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyCount(ObservableInt EmptyCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListItemsLive(ObservableList<CreditFootprintItemViewModel> ListItemsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListItems(ObservableList<CreditFootprintItemViewModel> ListItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePageViewModel(SearchViewModel PageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackground(ObservableField<Drawable> Background, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListViewModel(CreditFootprintViewModel ListViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel pageViewModel = deviceInfo;
        CreditFootprintViewModel listViewModel = recordViewModel;
        // Non-zero when the page model was set or changed (0x20) or everything was invalidated
        // (0x100).
        long pageViewModelDirty = 0x120L & dirtyFlags;
        String title;
        int emptyCount;
        ItemBinding listItem;
        ConditionalAction firstTabCommand;
        ConditionalAction secondTabCommand;
        ConditionalAction rulesCommand;
        int viewModelCount;
        ObservableList listItems;
        Drawable background;
        ObservableList listItemsLive;
        // 0x1df covers every bit except 0x20, so a change to the page model alone skips all
        // list-model reads.
        if ((dirtyFlags & 0x1dfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> listViewModelTitle;
                if (listViewModel != null) {
                    listViewModelTitle = listViewModel.creditLevel;
                } else {
                    listViewModelTitle = null;
                }
                // Registering even a null value moves slot 0's listener onto the current model's
                // field, or drops it, so edits to a replaced model's creditLevel stop triggering
                // rebinds.
                updateRegistration(0, listViewModelTitle);
                if (listViewModelTitle != null) {
                    title = listViewModelTitle.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableInt listViewModelSecondListVisibility;
                if (listViewModel != null) {
                    listViewModelSecondListVisibility = listViewModel.breachTabVisibility;
                } else {
                    listViewModelSecondListVisibility = null;
                }
                updateRegistration(1, listViewModelSecondListVisibility);
                if (listViewModelSecondListVisibility != null) {
                    emptyCount = listViewModelSecondListVisibility.get();
                } else {
                    // A missing model or field yields 0, which setVisibility treats as
                    // View.VISIBLE.
                    emptyCount = 0;
                }
            } else {
                emptyCount = 0;
            }
            // Both recycler views share one item binding, so it is read when either list (0x4 or
            // 0x10) or the model changes.
            if ((dirtyFlags & 0x194L) != 0 && listViewModel != null) {
                listItem = listViewModel.itemBinding;
            } else {
                listItem = null;
            }
            // The three commands are plain fields, not observables, so they are refreshed only
            // when the model is set or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0 && listViewModel != null) {
                firstTabCommand = listViewModel.showHonourTab;
                secondTabCommand = listViewModel.showBreachTab;
                rulesCommand = listViewModel.openRules;
            } else {
                firstTabCommand = null;
                secondTabCommand = null;
                rulesCommand = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (listViewModel != null) {
                    listItemsLive = listViewModel.honourItems;
                } else {
                    listItemsLive = null;
                }
                // ViewDataBinding reports changes to a registered list with field id 0, so edits
                // to honourItems set 0x4 and re-run setAdapter for listView.
                updateRegistration(2, listItemsLive);
            } else {
                listItemsLive = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableInt listViewModelFirstListVisibility;
                if (listViewModel != null) {
                    listViewModelFirstListVisibility = listViewModel.honourTabVisibility;
                } else {
                    listViewModelFirstListVisibility = null;
                }
                updateRegistration(3, listViewModelFirstListVisibility);
                if (listViewModelFirstListVisibility != null) {
                    viewModelCount = listViewModelFirstListVisibility.get();
                } else {
                    viewModelCount = 0;
                }
            } else {
                viewModelCount = 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (listViewModel != null) {
                    listItems = listViewModel.breachItems;
                } else {
                    listItems = null;
                }
                updateRegistration(4, listItems);
            } else {
                listItems = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<Drawable> listViewModelBackground;
                if (listViewModel != null) {
                    listViewModelBackground = listViewModel.creditIcon;
                } else {
                    listViewModelBackground = null;
                }
                updateRegistration(6, listViewModelBackground);
                if (listViewModelBackground != null) {
                    background = listViewModelBackground.get();
                } else {
                    background = null;
                }
            } else {
                background = null;
            }
        } else {
            // These defaults never reach a view. Every view mask below lies inside 0x1df, so when
            // none of those bits is set only the title binding can be updated.
            viewModelCount = 0;
            listItems = null;
            background = null;
            title = null;
            emptyCount = 0;
            firstTabCommand = null;
            listItem = null;
            secondTabCommand = null;
            rulesCommand = null;
            listItemsLive = null;
        }
        if (pageViewModelDirty != 0) {
            mboundView01.setViewModel(pageViewModel);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // creditIcon supplies the background of mboundView1, and a null drawable is passed
            // through as it is.
            DrawableBindingAdapter.setBackground(this.mboundView1, background);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // mboundView10 and mboundView6 share breachTabVisibility, while mboundView4 and
            // mboundView7 below share honourTabVisibility.
            this.mboundView10.setVisibility(emptyCount);
            this.mboundView6.setVisibility(emptyCount);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Click commands are rebound each time the model is set, and they are null when there
            // is no model.
            ViewBindingAdapters.bindClick(this.mboundView3, firstTabCommand, false);
            ViewBindingAdapters.bindClick(this.mboundView5, secondTabCommand, false);
            ViewBindingAdapters.bindClick(this.mboundView8, rulesCommand, false);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.mboundView4.setVisibility(viewModelCount);
            this.mboundView7.setVisibility(viewModelCount);
        }
        // Only the invalidate bit installs the layout managers, so they are set on the first pass
        // and after each invalidateAll, not on every data change.
        if ((dirtyFlags & 0x100L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.listView, LayoutManagers.linear());
            BindingRecyclerViewAdapters.setLayoutManager(this.historyList, LayoutManagers.linear());
        }
        // Example: honourItems changes, so dirtyFlags is 0x4. Masks 0x194 and 0x184 match, so
        // listItem and listItemsLive are read, and only listView's adapter is set, since 0x190 &
        // 0x4 is 0.
        if ((dirtyFlags & 0x184L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.listView, listItem, listItemsLive, (BindingRecyclerViewAdapter) null,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // historyList shows breachItems with the same listItem binding that listView uses.
        if ((dirtyFlags & 0x190L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.historyList, listItem, listItems, (BindingRecyclerViewAdapter) null,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs the included title binding's pending bindings as part of this pass.
        executeBindingsOn(mboundView01);
    }

}
