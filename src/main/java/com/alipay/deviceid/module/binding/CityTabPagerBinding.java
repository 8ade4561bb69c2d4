/*
 * Binds a ShopChooseViewModel into the shop-choosing layout. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later reads those bits to decide
 * which views to update. Three ObservableInt fields of the model and the model itself occupy
 * observable slots 0 to 3, and a change in any one of them maps to one dirty bit. Clicks go
 * through four reusable listener objects that forward to the model; they are created lazily and
 * re-pointed whenever the model is rebound.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.alipay.deviceid.module.x.ShopChooseViewModel;

public class CityTabPagerBinding extends ActivityShopChooseBinding {

    /**
     * There are no included layouts, so mapBindings only resolves views that belong to this layout
     * itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Views found by id rather than by binding tag, each given a fixed slot in the 13-entry
     * bindings array. Slots 0 to 8 are filled from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_city, 9);
        sViewsWithIds.put(R.id.commonTabLayout, 10);
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv, 11);
        sViewsWithIds.put(R.id.fl, 12);
    }

    /**
     * These listener instances live as long as the binding and are reused across rebinds; setModel
     * re-targets them at the current model.
     */
    private SelectMailClickListener selectMailClickListener;
    private ChooseCityClickListener chooseCityClickListener;
    private SelectShopClickListener selectShopClickListener;
    private CloseClickListener closeClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-rebind bit 16 before any binding runs. Every read and write of it happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout cityLayout;
    @NonNull
    private final LinearLayout tabLayout;
    @NonNull
    private final LinearLayout countLayout;
    @NonNull
    private final TextView countText2;

    /**
     * Public entry point. mapBindings walks the inflated root and fills 13 slots: tagged views at
     * 0 to 8 and the id-mapped views at 9 to 12.
     */
    public CityTabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CityTabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order fixes which view each superclass field refers to; for example, title is
        // slot 8 and pager is slot 4. A change to the layout's tag order requires changing these
        // indices.
        super(bindingComponent, root, 4, (TextView) bindings[8], (SlidingTabLayout) bindings[10], (TagFlowLayout) bindings[12], (ImageView) bindings[1],
                (LinearLayout) bindings[7], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[9], (ViewPager) bindings[4]);
        // Clearing the binding tags removes the markers mapBindings used to find these views. The
        // id-mapped slots 9 to 12 are not touched here.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.tabContainer.setTag(null);
        this.cityLayout = (LinearLayout) bindings[0];
        this.cityLayout.setTag(null);
        this.tabLayout = (LinearLayout) bindings[2];
        this.tabLayout.setTag(null);
        this.countLayout = (LinearLayout) bindings[5];
        this.countLayout.setTag(null);
        this.countText2 = (TextView) bindings[6];
        this.countText2.setTag(null);
        this.badgeText.setTag(null);
        this.pager.setTag(null);
        // setRootTag attaches this binding to the root view so it can be retrieved later.
        // invalidateAll then schedules the first full bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    // Dirty bits: 1 empty visibility, 2 shop list visibility, 4 tab model,
    // 8 loading visibility, 16 full rebind.
    @Override
    protected void executeBindings() {
        // Snapshot and clear the dirty bits together under the lock. A change that arrives during
        // binding then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ShopChooseViewModel model = this.tabModel;
        // These defaults stand when the model is null: 0 is View.VISIBLE, and null listeners
        // remove click handling.
        int emptyVisibility = 0;
        int shopListVisibility = 0;
        int loadingVisibility = 0;
        CityTabPagerBinding.SelectShopClickListener selectShopListener = null;
        CityTabPagerBinding.ChooseCityClickListener chooseCityListener = null;
        CityTabPagerBinding.CloseClickListener closeListener = null;
        CityTabPagerBinding.SelectMailClickListener selectMailListener = null;
        // Mask 31 covers all five bits. Each inner check combines its own bit with 4 (model) and
        // 16 (full rebind).
        if ((dirtyFlags & 31L) != 0L) {
            ObservableInt shopListVisibilityField;
            // Mask 20 means the model changed or a full rebind is due; listeners only need
            // re-pointing when the model object itself changes. With a null model this block is
            // skipped and all four locals stay null, so the views lose their click listeners.
            if ((dirtyFlags & 20L) != 0L && model != null) {
                if (selectMailClickListener == null) {
                    selectMailClickListener = new SelectMailClickListener();
                }

                CityTabPagerBinding.SelectMailClickListener boundSelectMail = selectMailClickListener.setModel(model);
                if (chooseCityClickListener == null) {
                    chooseCityClickListener = new ChooseCityClickListener();
                }

                CityTabPagerBinding.ChooseCityClickListener boundChooseCity = chooseCityClickListener.setModel(model);
                if (selectShopClickListener == null) {
                    selectShopClickListener = new SelectShopClickListener();
                }

                CityTabPagerBinding.SelectShopClickListener boundSelectShop = selectShopClickListener.setModel(model);
                if (closeClickListener == null) {
                    closeClickListener = new CloseClickListener();
                }

                selectShopListener = boundSelectShop;
                selectMailListener = boundSelectMail;
                chooseCityListener = boundChooseCity;
                // For a non-null model, setModel returns the listener itself, so each local is the
                // shared instance, now forwarding to this model.
                closeListener = closeClickListener.setModel(model);
            }

            ObservableInt emptyVisibilityField;
            // Mask 21 matches bit 1, 4 or 16. Registering slot 0 swaps any earlier observable in
            // that slot for the current one, so later changes to emptyVisibility come back through
            // onFieldChange case 0.
            if ((dirtyFlags & 21L) != 0L) {
                if (model != null) {
                    emptyVisibilityField = model.emptyVisibility;
                } else {
                    emptyVisibilityField = null;
                }

                this.updateRegistration(0, emptyVisibilityField);
                if (emptyVisibilityField != null) {
                    emptyVisibility = emptyVisibilityField.get();
                }
            }

            // Mask 22 matches bit 2, 4 or 16. This re-registers slot 1 on the model's
            // shopListVisibility and reads its value.
            if ((dirtyFlags & 22L) != 0L) {
                if (model != null) {
                    shopListVisibilityField = model.shopListVisibility;
                } else {
                    shopListVisibilityField = null;
                }

                this.updateRegistration(1, shopListVisibilityField);
                if (shopListVisibilityField != null) {
                    shopListVisibility = shopListVisibilityField.get();
                }
            }

            // Mask 28 matches bit 8, 4 or 16. The shopListVisibilityField local is reused here to
            // hold model.loadingVisibility, which is registered in slot 3.
            if ((dirtyFlags & 28L) != 0L) {
                if (model != null) {
                    shopListVisibilityField = model.loadingVisibility;
                } else {
                    shopListVisibilityField = null;
                }

                this.updateRegistration(3, shopListVisibilityField);
                if (shopListVisibilityField != null) {
                    loadingVisibility = shopListVisibilityField.get();
                }
            }
        }

        // title and badgeText share the select-shop listener. icon gets the close listener,
        // tabLayout the choose-city listener, and countText2 the select-mail listener.
        if ((dirtyFlags & 20L) != 0L) {
            this.title.setOnClickListener(selectShopListener);
            this.icon.setOnClickListener(closeListener);
            this.tabLayout.setOnClickListener(chooseCityListener);
            this.countText2.setOnClickListener(selectMailListener);
            this.badgeText.setOnClickListener(selectShopListener);
        }

        // Each view write is gated by the same mask that read its value, so a view only receives a
        // value that was freshly read in this pass.
        if ((dirtyFlags & 22L) != 0L) {
            this.tabContainer.setVisibility(shopListVisibility);
        }

        if ((dirtyFlags & 28L) != 0L) {
            this.countLayout.setVisibility(loadingVisibility);
        }

        // Example: emptyVisibility changes, onFieldChange sets bit 1, and the next pass sees flags
        // 1. Only masks 31 and 21 match, so pager's visibility is the only view updated.
        if ((dirtyFlags & 21L) != 0L) {
            this.pager.setVisibility(emptyVisibility);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites the flags rather than ORing into them. Bit 16 alone
            // satisfies every mask, so any pending partial bits are redundant.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted, and it maps to the tab model. Any other id returns false
        // so the caller knows the value was not applied. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean handled = true;
        if (2 == variableId) {
            this.setTabModel((ShopChooseViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setTabModel(@Nullable ShopChooseViewModel tabModel) {
        // Registers the model itself in slot 2 so its property-change notifications set bit 4.
        // Registration replaces the listener held for any previously set model.
        this.updateRegistration(2, tabModel);
        this.tabModel = tabModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        // Notifies observers of this binding that property 2 changed, then schedules
        // executeBindings.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeModelBadge((ObservableInt) object, fieldId);
                break;
            case 1:
                changed = this.onChangeModelTabIndex((ObservableInt) object, fieldId);
                break;
            case 2:
                changed = this.onChangeTabModel((ShopChooseViewModel) object, fieldId);
                break;
            case 3:
                changed = this.onChangeModelTabCount((ObservableInt) object, fieldId);
        }

        return changed;
    }

    /**
     * Slot 0 handler. Only field id 0 sets bit 1 and returns true; any other id returns false and
     * leaves the flags unchanged.
     */
    private boolean onChangeModelBadge(ObservableInt field, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Slot 1 handler: field id 0 sets bit 2, so only tabContainer's visibility is refreshed.
     */
    private boolean onChangeModelTabIndex(ObservableInt field, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Slot 2 handler: field id 0 on the model sets bit 4, which re-reads all three visibilities
     * and re-points the listeners.
     */
    private boolean onChangeTabModel(ShopChooseViewModel tabModel, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Slot 3 handler: field id 0 sets bit 8, so only countLayout's visibility is refreshed.
     */
    private boolean onChangeModelTabCount(ObservableInt field, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Forwards clicks to the model's selectShop. setModel returns null for a null model, so
     * executeBindings then installs no listener. onClick calls through the stored model directly.
     */
    public static class SelectShopClickListener implements View.OnClickListener {
        private ShopChooseViewModel model;

        public CityTabPagerBinding.SelectShopClickListener setModel(ShopChooseViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.selectShop(view);
        }
    }

    /**
     * Same pattern as the select-shop listener, forwarding clicks to the model's close.
     */
    public static class CloseClickListener implements View.OnClickListener {
        private ShopChooseViewModel model;

        public CityTabPagerBinding.CloseClickListener setModel(ShopChooseViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.close(view);
        }
    }

    /**
     * Same pattern, forwarding clicks to the model's chooseCity.
     */
    public static class ChooseCityClickListener implements View.OnClickListener {
        private ShopChooseViewModel model;

        public CityTabPagerBinding.ChooseCityClickListener setModel(ShopChooseViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.chooseCity(view);
        }
    }

    /**
     * Same pattern, forwarding clicks to the model's selectMail.
     */
    public static class SelectMailClickListener implements View.OnClickListener {
        private ShopChooseViewModel model;

        public CityTabPagerBinding.SelectMailClickListener setModel(ShopChooseViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.selectMail(view);
        }
    }
}
