/*
 * Binds a return-method selection screen. Two variables feed it: a view model made of observable
 * fields and click commands, and a plain return-info object. These become texts, colors,
 * backgrounds, visibilities and click handlers on about forty views. Setters and observable
 * callbacks only OR bits into a shared dirty mask under the object lock and request a rebind.
 * executeBindings later takes and clears that mask, computes each value group only when a bit in
 * its group mask is set, and then writes just those views. Higher bits derived during a pass
 * record which branch a step took, so a later step can act on it.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.model.changephone.MyTradeInfo;
import com.qualador.airent.model.changephone.ReplacementReturnInfo;
import com.qualador.airent.model.changephone.ReturnAddress;
import com.qualador.airent.model.changephone.ReturnType;
import com.qualador.airent.model.changephone.ReturnTypeInfo;
import com.qualador.airent.model.giveback.AHSShop;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.utils.StringUtils;

/**
 * Local field ids 0 to 4 are the observable slots this binding listens to. They must stay aligned
 * with the dirty bits in the field comment below and with the switch in onFieldChange.
 */
public class ShopReturnBindingImpl extends ShopReturnBindingBase {

    /**
     * Being null means mapBindings resolves no include tags for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the ids of views that carry no binding expression to slots after the bound ones, so
     * mapBindings still returns them in the bindings array.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    // Dirty bits: 0x1 selected shop, 0x2 view model, 0x4 mail selection, 0x8 info loaded,
    // 0x10 in-store selection, 0x20 return info, 0x40 initial bind.
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout topLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView helpIconText;
    @NonNull
    private final LinearLayout statusLayout;
    @NonNull
    private final TextView endTimeText;
    @NonNull
    private final TextView returnHelpIcon;
    @NonNull
    private final TextView endTime;
    @NonNull
    private final TextView returnTitle;
    @NonNull
    private final LinearLayout storeReturnLayout;
    @NonNull
    private final TextView storeReturnText;
    @NonNull
    private final TextView storeTitleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final LinearLayout mailReturnLayout;
    @NonNull
    private final TextView mailReturnText;
    @NonNull
    private final TextView mailTitleText;
    @NonNull
    private final LinearLayout storeDetailLayout;
    @NonNull
    private final LinearLayout mailDetailLayout;
    @NonNull
    private final RelativeLayout couponLayout;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final TextView addressDetailText;
    @NonNull
    private final LinearLayout addressLayout;
    @NonNull
    private final LinearLayout phoneLayout;
    @NonNull
    private final LinearLayout mailStatusLayout;
    @NonNull
    private final LinearLayout earlyReturnLayout;
    @NonNull
    private final TextView consigneeText;
    @NonNull
    private final TextView tipsText;
    @NonNull
    private final TextView contactText;
    @NonNull
    private final TextView buttonText;

    static {
        includedLayouts = null;
        // Slots 40 to 44 follow the bound views in slots 0 to 39, which is why mapBindings is
        // asked for an array of 45.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.qualador.airent.R.id.notice_return_phone_shop, 40);
        viewsWithIds.put(com.qualador.airent.R.id.notice_return_phone_mail, 41);
        viewsWithIds.put(com.qualador.airent.R.id.rv_arrow_choose_shop, 42);
        viewsWithIds.put(com.qualador.airent.R.id.tv_tips, 43);
        viewsWithIds.put(com.qualador.airent.R.id.tv_address, 44);
    }

    /**
     * Resolves every view under the inflated root into a 45-slot array and hands it to the private
     * constructor.
     */
    public ShopReturnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, includedLayouts, viewsWithIds));
    }

    private ShopReturnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching ids 0 to 4 in onFieldChange. The
        // remaining arguments are the views the base class exposes, each cast from its fixed slot
        // in the bindings array.
        super(bindingComponent, root, 5, (ImageView) bindings[4], (LinearLayout) bindings[32], (LinearLayout) bindings[8], (LinearLayout) bindings[30], (View) bindings[41], (View) bindings[40], (ImageView) bindings[42], (TextView) bindings[44], (TextView) bindings[5], (TextView) bindings[33], (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[26], (TextView) bindings[31], (TextView) bindings[43], (TextView) bindings[6], (TextView) bindings[7]);
        // Clearing the tag on each bound view removes the marker mapBindings used to locate it.
        this.skuImage.setTag(null);
        this.contactStoreLayout.setTag(null);
        this.earlyReturnMoneyLayout.setTag(null);
        this.lookMapLayout.setTag(null);
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.helpIconText = (TextView) bindings[10];
        this.helpIconText.setTag(null);
        this.statusLayout = (LinearLayout) bindings[12];
        this.statusLayout.setTag(null);
        this.endTimeText = (TextView) bindings[13];
        this.endTimeText.setTag(null);
        this.returnHelpIcon = (TextView) bindings[14];
        this.returnHelpIcon.setTag(null);
        this.endTime = (TextView) bindings[15];
        this.endTime.setTag(null);
        this.returnTitle = (TextView) bindings[16];
        this.returnTitle.setTag(null);
        this.storeReturnLayout = (LinearLayout) bindings[17];
        this.storeReturnLayout.setTag(null);
        this.storeReturnText = (TextView) bindings[18];
        this.storeReturnText.setTag(null);
        this.storeTitleText = (TextView) bindings[19];
        this.storeTitleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.mailReturnLayout = (LinearLayout) bindings[20];
        this.mailReturnLayout.setTag(null);
        this.mailReturnText = (TextView) bindings[21];
        this.mailReturnText.setTag(null);
        this.mailTitleText = (TextView) bindings[22];
        this.mailTitleText.setTag(null);
        this.storeDetailLayout = (LinearLayout) bindings[23];
        this.storeDetailLayout.setTag(null);
        this.mailDetailLayout = (LinearLayout) bindings[24];
        this.mailDetailLayout.setTag(null);
        this.couponLayout = (RelativeLayout) bindings[25];
        this.couponLayout.setTag(null);
        this.addressText = (TextView) bindings[27];
        this.addressText.setTag(null);
        this.addressDetailText = (TextView) bindings[28];
        this.addressDetailText.setTag(null);
        this.addressLayout = (LinearLayout) bindings[29];
        this.addressLayout.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[3];
        this.phoneLayout.setTag(null);
        this.mailStatusLayout = (LinearLayout) bindings[34];
        this.mailStatusLayout.setTag(null);
        this.earlyReturnLayout = (LinearLayout) bindings[35];
        this.earlyReturnLayout.setTag(null);
        this.consigneeText = (TextView) bindings[36];
        this.consigneeText.setTag(null);
        this.tipsText = (TextView) bindings[37];
        this.tipsText.setTag(null);
        this.contactText = (TextView) bindings[38];
        this.contactText.setTag(null);
        this.buttonText = (TextView) bindings[39];
        this.buttonText.setTag(null);
        this.aliasText.setTag(null);
        this.callShopIcon.setTag(null);
        this.earlyReturnMoneyText.setTag(null);
        this.earlyReturnText.setTag(null);
        this.locationIcon.setTag(null);
        this.lookMapIcon.setTag(null);
        this.useText.setTag(null);
        this.useTimeText.setTag(null);
        // setRootTag ties the root view to this binding so the data binding library can look the
        // binding up from it; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of OR-ing it in. 0x40 alone already selects every group in
     * executeBindings and also triggers the one-time icon setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own mask is checked; any remaining bit counts as pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 2 goes to the view model and id 4 to the return info. Any other id returns
     * false, so the caller knows this layout does not declare that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setViewModel((ReplacementReturnWayViewModel) variable);
        } else if (4 == variableId) {
            setReplacementReturnInfo((ReplacementReturnInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ReplacementReturnWayViewModel viewModel) {
        // Moves the listener in slot 1 onto the new view model, so its change notifications now
        // reach onChangeViewModel instead of the old object's.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Uses the same property id 2 that setVariable maps to the view model, so observers of
        // this binding learn of the swap.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setReplacementReturnInfo(@Nullable ReplacementReturnInfo replacementReturnInfo) {
        // The object is stored without registration, so changes inside it are not observed. Only
        // calling this setter again sets bit 0x20 and refreshes the return texts.
        this.replacementReturnInfo = replacementReturnInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateRegistration, so each case casts to the type
        // registered there. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeShop((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModel((ReplacementReturnWayViewModel) object, fieldId);
            case 2:
                return onChangeMailSelected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeInfoLoaded((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeInStoreSelected((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeShop(ObservableField<AHSShop> observableField, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableField and ObservableBoolean
        // send on set. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ReplacementReturnWayViewModel viewModel, int fieldId) {
        // Only a whole-object notification marks bit 0x2. Notifications for single properties
        // arrive with other ids and are dropped, so values read from plain view-model fields
        // refresh only on a whole-object change or a new view model.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMailSelected(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoLoaded(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInStoreSelected(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and clear happen under the lock, so a change that arrives while views are being
        // written sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both variables are read once into locals, so a setter running mid-pass cannot mix two
        // objects in one pass.
        ReplacementReturnWayViewModel viewModel = this.viewModel;
        ReplacementReturnInfo replacementReturnInfo = this.replacementReturnInfo;
        String storeNameText = null;
        AHSShop shop;
        int shopMissing;
        boolean mailSelected;
        boolean inStoreSelected;
        int storeTitleColor;
        Drawable storeReturnBackground;
        int storeDetailVisibility;
        String address;
        int mailTitleColor;
        int mailStatusVisibility;
        Drawable mailReturnBackground;
        int mailReturnTextColor;
        int storeReturnTextColor;
        int topLayoutVisibility;
        ClickCommand<View> commitClick;
        ClickCommand<View> storeAddressClick;
        ClickCommand<View> inStoreClick;
        ClickCommand<View> deadlineClick;
        ClickCommand<View> feeNotesClick;
        ClickCommand<View> mapClick;
        ClickCommand<View> contactStoreClick;
        ClickCommand<View> mailClick;
        ObservableBoolean mailSelectedField;
        int shopVisibility;
        // 0x5f covers bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x40, which are all the inputs that come
        // from the view model; return-info bit 0x20 is handled separately below. When none is set,
        // the else branch leaves every view-model value at null, false or 0, and their writes are
        // skipped by the same group masks.
        if ((0x5fL & dirty) != 0L) {
            // Shop values depend on the shop field itself, on the view model that holds it, or on
            // the first pass.
            long shopDirty = dirty & 0x43L;
            if (shopDirty != 0L) {
                ObservableField<AHSShop> selectedShop;
                if (viewModel != null) {
                    selectedShop = viewModel.selectedShop;
                } else {
                    selectedShop = null;
                }
                // Re-registering slot 0 moves the listener onto the selectedShop of the current
                // view model. With a null view model it registers null, so no shop listener stays
                // attached.
                updateRegistration(0, selectedShop);
                if (selectedShop != null) {
                    shop = selectedShop.get();
                } else {
                    shop = null;
                }
                // This visibility value drives both the address detail text and the address layout
                // when the views are written.
                shopVisibility = ViewUtils.goneIfEmpty(shop);
                if (shop == null) {
                    shopMissing = 1;
                } else {
                    shopMissing = 0;
                }
                // Bit 0x800000 marks a present shop and is the only thing that later allows the
                // store name to be read; 0x1000000 marks a missing shop. Example: a null shop sets
                // 0x1000000, store_name stays null, and the address text falls back to a string
                // resource.
                if (shopDirty != 0L) {
                    if (shopMissing != 0) {
                        dirty |= 0x1000000L;
                    } else {
                        dirty |= 0x800000L;
                    }
                }
                if (shop != null) {
                    address = shop.getAddress();
                } else {
                    address = null;
                }
            } else {
                address = null;
                shop = null;
                shopVisibility = 0;
                shopMissing = 0;
            }
            // Click commands are plain fields of the view model, so they are copied only when the
            // view model changed or on the first pass. A null view model yields null commands, and
            // those nulls are then written to every click target.
            if ((dirty & 0x42L) != 0L && viewModel != null) {
                deadlineClick = viewModel.deadlineClick;
                mailClick = viewModel.mailClick;
                contactStoreClick = viewModel.contactStoreClick;
                commitClick = viewModel.commitClick;
                feeNotesClick = viewModel.feeNotesClick;
                mapClick = viewModel.mapClick;
                storeAddressClick = viewModel.storeAddressClick;
                inStoreClick = viewModel.inStoreClick;
            } else {
                inStoreClick = null;
                storeAddressClick = null;
                deadlineClick = null;
                feeNotesClick = null;
                mapClick = null;
                contactStoreClick = null;
                commitClick = null;
                mailClick = null;
            }
            // Mail appearance is recomputed on a mail-selection change, a new view model, or the
            // first pass.
            long mailDirty = dirty & 0x46L;
            if (mailDirty != 0L) {
                if (viewModel != null) {
                    mailSelectedField = viewModel.mailSelected;
                } else {
                    mailSelectedField = null;
                }
                // Slot 2 is moved onto the current view model's mail flag, as with the shop above;
                // a missing flag reads as false.
                updateRegistration(2, mailSelectedField);
                if (mailSelectedField != null) {
                    mailSelected = mailSelectedField.get();
                } else {
                    mailSelected = false;
                }
                if (mailDirty != 0L) {
                    if (mailSelected) {
                        dirty = dirty | 0x1000L | 0x100000L | 0x400000L;
                    } else {
                        dirty = dirty | 0x800L | 0x80000L | 0x200000L;
                    }
                }
                TextView colorView;
                int colorId;
                // The selected state uses the accent color for title and text plus the
                // red-bordered background. The unselected state uses default text colors and the
                // grey-bordered white background. The in-store option below follows the same
                // scheme.
                if (mailSelected) {
                    colorView = this.mailTitleText;
                    colorId = com.qualador.airent.R.color.colorAccent;
                } else {
                    colorView = this.mailTitleText;
                    colorId = com.qualador.airent.R.color.text_default_2;
                }
                mailTitleColor = getColorFromResource(colorView, colorId);
                // The mail status block is shown only while mail is selected.
                mailStatusVisibility = ViewUtils.goneIfFalse(mailSelected);
                LinearLayout backgroundView;
                int drawableId;
                if (mailSelected) {
                    backgroundView = this.mailReturnLayout;
                    drawableId = com.qualador.airent.R.drawable.bg_round_red_rectangle_red_border;
                } else {
                    backgroundView = this.mailReturnLayout;
                    drawableId = com.lorrotix.pay.R.drawable.bg_round_white_rectangle_grey_border;
                }
                mailReturnBackground = getDrawableFromResource(backgroundView, drawableId);
                if (mailSelected) {
                    mailReturnTextColor = getColorFromResource(this.mailReturnText, com.qualador.airent.R.color.colorAccent);
                } else {
                    mailReturnTextColor = getColorFromResource(this.mailReturnText, com.lorrotix.pay.R.color.text_default);
                }
            } else {
                mailSelectedField = null;
                mailReturnBackground = null;
                mailReturnTextColor = 0;
                mailSelected = false;
                mailTitleColor = 0;
                mailStatusVisibility = 0;
            }
            // Mask 0x4a covers an info-loaded change, a new view model or the first pass. The top
            // layout's visibility follows infoLoaded, and a missing flag counts as false.
            if ((dirty & 0x4aL) != 0L) {
                ObservableBoolean infoLoaded;
                if (viewModel != null) {
                    infoLoaded = viewModel.infoLoaded;
                } else {
                    infoLoaded = null;
                }
                updateRegistration(3, infoLoaded);
                topLayoutVisibility = ViewUtils.goneIfFalse(infoLoaded != null ? infoLoaded.get() : false);
            } else {
                topLayoutVisibility = 0;
            }
            // 0x56 adds the mail bit 0x4 to the in-store bit 0x10. The commit button color
            // computed later depends on both selections, even though the store appearance itself
            // needs only 0x52.
            if ((dirty & 0x56L) != 0L) {
                ObservableBoolean inStoreSelectedField;
                if (viewModel != null) {
                    inStoreSelectedField = viewModel.inStoreSelected;
                } else {
                    inStoreSelectedField = null;
                }
                updateRegistration(4, inStoreSelectedField);
                if (inStoreSelectedField != null) {
                    inStoreSelected = inStoreSelectedField.get();
                } else {
                    inStoreSelected = false;
                }
                if ((dirty & 0x52L) != 0L) {
                    if (inStoreSelected) {
                        dirty = dirty | 0x100L | 0x4000L | 0x10000L;
                    } else {
                        dirty = dirty | 0x80L | 0x2000L | 0x8000L;
                    }
                }
                // Bit 0x200 records that in-store is not selected, which later makes the pass
                // fetch the current mail selection for the button; 0x400 records the opposite.
                if ((dirty & 0x56L) != 0L) {
                    if (inStoreSelected) {
                        dirty |= 0x400L;
                    } else {
                        dirty |= 0x200L;
                    }
                }
                // Store appearance needs only 0x52, so a mail-only change leaves these values at 0
                // or null, and their write is skipped by the same mask.
                if ((dirty & 0x52L) != 0L) {
                    if (inStoreSelected) {
                        storeReturnTextColor = getColorFromResource(this.storeReturnText, com.qualador.airent.R.color.colorAccent);
                    } else {
                        storeReturnTextColor = getColorFromResource(this.storeReturnText, com.lorrotix.pay.R.color.text_default);
                    }
                    LinearLayout backgroundView;
                    int drawableId;
                    if (inStoreSelected) {
                        backgroundView = this.storeReturnLayout;
                        drawableId = com.qualador.airent.R.drawable.bg_round_red_rectangle_red_border;
                    } else {
                        backgroundView = this.storeReturnLayout;
                        drawableId = com.lorrotix.pay.R.drawable.bg_round_white_rectangle_grey_border;
                    }
                    storeReturnBackground = getDrawableFromResource(backgroundView, drawableId);
                    if (inStoreSelected) {
                        storeTitleColor = getColorFromResource(this.storeTitleText, com.qualador.airent.R.color.colorAccent);
                    } else {
                        storeTitleColor = getColorFromResource(this.storeTitleText, com.qualador.airent.R.color.text_default_2);
                    }
                    // The store detail block is visible only while in-store return is selected.
                    storeDetailVisibility = ViewUtils.goneIfFalse(inStoreSelected);
                } else {
                    storeReturnBackground = null;
                    storeReturnTextColor = 0;
                    storeTitleColor = 0;
                    storeDetailVisibility = 0;
                }
            } else {
                storeReturnBackground = null;
                inStoreSelected = false;
                storeReturnTextColor = 0;
                storeTitleColor = 0;
                storeDetailVisibility = 0;
            }
        } else {
            inStoreClick = null;
            shop = null;
            storeAddressClick = null;
            deadlineClick = null;
            feeNotesClick = null;
            mapClick = null;
            contactStoreClick = null;
            commitClick = null;
            mailClick = null;
            mailSelectedField = null;
            storeReturnBackground = null;
            mailReturnBackground = null;
            address = null;
            inStoreSelected = false;
            topLayoutVisibility = 0;
            mailSelected = false;
            shopMissing = 0;
            storeReturnTextColor = 0;
            storeTitleColor = 0;
            storeDetailVisibility = 0;
            mailReturnTextColor = 0;
            mailTitleColor = 0;
            mailStatusVisibility = 0;
            shopVisibility = 0;
        }
        int earlyReturnVisibility;
        String consigneeContact;
        String title;
        String title2;
        String button_title;
        String return_title;
        String use_text;
        int mailVisibility;
        String alias;
        String sku_small_img;
        String end_time_text;
        String end_time;
        String use_time;
        String early_return_text;
        int storeVisibility;
        String tips;
        String addressTitle;
        String earlyReturnMoney;
        String mailTitle;
        String storeTitle;
        // 0x60 means the return info changed or this is the first pass. Values are reached through
        // a null-checked chain: return info, then trade info, then return type, then the mail and
        // store options and the mail address. A null at any level turns everything beneath it into
        // null.
        if ((dirty & 0x60L) != 0L) {
            MyTradeInfo trade_info;
            if (replacementReturnInfo != null) {
                title = replacementReturnInfo.getTitle();
                title2 = replacementReturnInfo.getTitle2();
                button_title = replacementReturnInfo.getButton_title();
                trade_info = replacementReturnInfo.getTrade_info();
            } else {
                trade_info = null;
                title = null;
                title2 = null;
                button_title = null;
            }
            ReturnType return_type;
            String early_return_money;
            if (trade_info != null) {
                use_text = trade_info.getUse_text();
                early_return_money = trade_info.getEarly_return_money();
                return_type = trade_info.getReturn_type();
                alias = trade_info.getAlias();
                sku_small_img = trade_info.getSku_small_img();
                end_time_text = trade_info.getEnd_time_text();
                end_time = trade_info.getEnd_time();
                use_time = trade_info.getUse_time();
                early_return_text = trade_info.getEarly_return_text();
                return_title = trade_info.getReturn_title();
            } else {
                early_return_money = null;
                return_title = null;
                use_text = null;
                return_type = null;
                alias = null;
                sku_small_img = null;
                end_time_text = null;
                end_time = null;
                use_time = null;
                early_return_text = null;
            }
            // Whether the early-return row is visible depends only on StringUtils.isPositiveAmount
            // over the raw amount. The displayed text is built separately.
            boolean hasEarlyReturnMoney = StringUtils.isPositiveAmount(early_return_money);
            // Prefixes the amount with a currency string resource; under Java string concatenation
            // a null amount is written as the word null.
            earlyReturnMoney = this.earlyReturnMoneyText.getResources().getString(com.qualador.airent.R.string.yang) + early_return_money;
            ReturnTypeInfo mail;
            ReturnTypeInfo store;
            if (return_type != null) {
                mail = return_type.getMail();
                store = return_type.getStore();
            } else {
                mail = null;
                store = null;
            }
            earlyReturnVisibility = ViewUtils.goneUnlessTrue(hasEarlyReturnMoney);
            Boolean mailShow;
            ReturnAddress mailAddress;
            if (mail != null) {
                mailShow = mail.is_show();
                mailAddress = mail.getAddress();
                mailTitle = mail.getTitle();
            } else {
                mailTitle = null;
                mailShow = null;
                mailAddress = null;
            }
            Boolean storeShow;
            if (store != null) {
                storeShow = store.is_show();
                storeTitle = store.getTitle();
            } else {
                storeTitle = null;
                storeShow = null;
            }
            // safeUnbox turns a null is_show into false, so a missing flag or a missing option is
            // treated like a false flag.
            boolean mailShown = ViewDataBinding.safeUnbox(mailShow);
            boolean storeShown = ViewDataBinding.safeUnbox(storeShow);
            String contact_information;
            String consignee;
            if (mailAddress != null) {
                tips = mailAddress.getTips();
                consignee = mailAddress.getConsignee();
                addressTitle = mailAddress.getTitle();
                contact_information = mailAddress.getContact_information();
            } else {
                consignee = null;
                contact_information = null;
                tips = null;
                addressTitle = null;
            }
            // Each return option's layout is shown only when its is_show flag is true.
            mailVisibility = ViewUtils.goneUnlessTrue(mailShown);
            storeVisibility = ViewUtils.goneUnlessTrue(storeShown);
            // Joins consignee and contact with one space. Under Java concatenation a null part
            // becomes the word null, so a null contact gives the consignee followed by " null".
            String consigneePrefix = consignee + " ";
            consigneeContact = consigneePrefix + contact_information;
        } else {
            return_title = null;
            end_time = null;
            title = null;
            title2 = null;
            sku_small_img = null;
            storeTitle = null;
            end_time_text = null;
            use_text = null;
            earlyReturnMoney = null;
            alias = null;
            button_title = null;
            consigneeContact = null;
            tips = null;
            addressTitle = null;
            mailTitle = null;
            use_time = null;
            early_return_text = null;
            storeVisibility = 0;
            mailVisibility = 0;
            earlyReturnVisibility = 0;
        }
        String store_name;
        // The store name is read only when the shop step in this same pass marked a present shop
        // with 0x800000; otherwise it stays null.
        if ((dirty & 0x800000L) != 0L && shop != null) {
            store_name = shop.getStore_name();
        } else {
            store_name = null;
        }
        // Runs when the in-store group found in-store unselected. If only bit 0x10 was dirty, the
        // mail block was skipped and mailSelected still holds its default false. Example: in-store
        // is switched off while mail is on, so dirty is 0x10 and the mail group is skipped. This
        // read returns true, so the button keeps its selected-state color.
        if ((dirty & 0x200L) != 0L) {
            if (viewModel != null) {
                mailSelectedField = viewModel.mailSelected;
            }
            // Registering slot 2 here keeps the mail listener on the current view model.
            updateRegistration(2, mailSelectedField);
            if (mailSelectedField != null) {
                mailSelected = mailSelectedField.get();
            }
            if ((dirty & 0x46L) != 0L) {
                if (mailSelected) {
                    dirty = dirty | 0x1000L | 0x100000L | 0x400000L;
                } else {
                    dirty = dirty | 0x800L | 0x80000L | 0x200000L;
                }
            }
        }
        // The button uses the in-store mask 0x56. Whenever that mask is set, inStoreSelected is
        // fresh, and mailSelected is either forced true or re-read above.
        long buttonDirty = dirty & 0x56L;
        int buttonForegroundColor;
        if (buttonDirty != 0L) {
            // The commit button is enabled once either return way is selected.
            if (inStoreSelected) {
                mailSelected = true;
            }
            if (buttonDirty != 0L) {
                if (mailSelected) {
                    dirty |= 0x40000L;
                } else {
                    dirty |= 0x20000L;
                }
            }
            TextView colorView;
            int colorId;
            // With either selection the foreground color is the transparent resource; with neither
            // it is the disabled color resource.
            if (mailSelected) {
                colorView = this.buttonText;
                colorId = com.lorrotix.pay.R.color.transparent_color;
            } else {
                colorView = this.buttonText;
                colorId = com.lorrotix.pay.R.color.bg_btn_disable;
            }
            buttonForegroundColor = getColorFromResource(colorView, colorId);
        } else {
            buttonForegroundColor = 0;
        }
        // Address texts share the shop mask 0x43, so they refresh together with the shop
        // visibility computed earlier.
        long addressDirty = dirty & 0x43L;
        if (addressDirty != 0L) {
            // With no shop, a fixed string resource fills the address text instead of a store
            // name.
            if (shopMissing != 0) {
                storeNameText = this.addressText.getResources().getString(com.lorrotix.pay.R.string.text_25);
            } else {
                storeNameText = store_name;
            }
        }
        // In the write phase, each block fires on the same mask as the compute step that produced
        // its values, so no view receives a placeholder default.
        if ((dirty & 0x60L) != 0L) {
            ImageBindingAdapter.setImageUrl(this.skuImage, sku_small_img);
            this.earlyReturnMoneyLayout.setVisibility(earlyReturnVisibility);
            TextBindingAdapter.setText(this.titleText, title);
            TextBindingAdapter.setText(this.endTimeText, end_time_text);
            TextBindingAdapter.setText(this.endTime, end_time);
            TextBindingAdapter.setText(this.returnTitle, return_title);
            this.storeReturnLayout.setVisibility(storeVisibility);
            TextBindingAdapter.setText(this.storeTitleText, storeTitle);
            TextBindingAdapter.setText(this.subtitleText, title2);
            this.mailReturnLayout.setVisibility(mailVisibility);
            TextBindingAdapter.setText(this.mailTitleText, mailTitle);
            TextBindingAdapter.setText(this.consigneeText, addressTitle);
            TextBindingAdapter.setText(this.tipsText, tips);
            TextBindingAdapter.setText(this.contactText, consigneeContact);
            TextBindingAdapter.setText(this.buttonText, button_title);
            TextBindingAdapter.setText(this.aliasText, alias);
            TextBindingAdapter.setText(this.earlyReturnMoneyText, earlyReturnMoney);
            TextBindingAdapter.setText(this.earlyReturnText, early_return_text);
            TextBindingAdapter.setText(this.useText, use_text);
            TextBindingAdapter.setText(this.useTimeText, use_time);
        }
        if ((dirty & 0x42L) != 0L) {
            // Each click target gets its command, or null when the view model is null.
            ImageBindingAdapter.setClickCommand(this.contactStoreLayout, contactStoreClick, false);
            ImageBindingAdapter.setClickCommand(this.lookMapLayout, mapClick, false);
            ImageBindingAdapter.setClickCommand(this.helpIconText, feeNotesClick, false);
            ImageBindingAdapter.setClickCommand(this.returnHelpIcon, deadlineClick, false);
            ImageBindingAdapter.setClickCommand(this.storeReturnLayout, inStoreClick, false);
            ImageBindingAdapter.setClickCommand(this.mailReturnLayout, mailClick, false);
            ImageBindingAdapter.setClickCommand(this.couponLayout, storeAddressClick, false);
            ImageBindingAdapter.setClickCommand(this.buttonText, commitClick, false);
        }
        if ((0x4aL & dirty) != 0L) {
            // Writes the top layout visibility computed from infoLoaded under mask 0x4a.
            this.topLayout.setVisibility(topLayoutVisibility);
        }
        // The icon glyphs come from fixed string resources, so they are set only on the first
        // pass, bit 0x40.
        if ((0x40L & dirty) != 0L) {
            IconFontBindingAdapter.setIconText(this.helpIconText, this.helpIconText.getResources().getString(com.lorrotix.pay.R.string.icon_wenhao_2));
            IconFontBindingAdapter.setIconText(this.returnHelpIcon, this.returnHelpIcon.getResources().getString(com.lorrotix.pay.R.string.icon_wenhao_2));
            IconFontBindingAdapter.setIconPrefix(this.storeReturnText, this.storeReturnText.getResources().getString(com.lorrotix.pay.R.string.icon_return_shop));
            IconFontBindingAdapter.setIconPrefix(this.mailReturnText, this.mailReturnText.getResources().getString(com.lorrotix.pay.R.string.icon_return_mail));
            IconFontBindingAdapter.setIconText(this.callShopIcon, this.callShopIcon.getResources().getString(com.lorrotix.pay.R.string.icon_call_shop));
            IconFontBindingAdapter.setIconText(this.locationIcon, this.locationIcon.getResources().getString(com.lorrotix.pay.R.string.icon_location));
            IconFontBindingAdapter.setIconText(this.lookMapIcon, this.lookMapIcon.getResources().getString(com.lorrotix.pay.R.string.icon_look_map));
        }
        if ((dirty & 0x52L) != 0L) {
            DrawableBindingAdapter.setBackground(this.storeReturnLayout, storeReturnBackground);
            this.storeReturnText.setTextColor(storeReturnTextColor);
            this.storeTitleText.setTextColor(storeTitleColor);
            this.storeDetailLayout.setVisibility(storeDetailVisibility);
        }
        if ((dirty & 0x46L) != 0L) {
            DrawableBindingAdapter.setBackground(this.mailReturnLayout, mailReturnBackground);
            this.mailReturnText.setTextColor(mailReturnTextColor);
            this.mailTitleText.setTextColor(mailTitleColor);
            this.mailStatusLayout.setVisibility(mailStatusVisibility);
        }
        if (addressDirty != 0L) {
            // Shows the fallback text or the store name; the address line and its layout share the
            // visibility derived from the shop.
            TextBindingAdapter.setText(this.addressText, storeNameText);
            TextBindingAdapter.setText(this.addressDetailText, address);
            this.addressDetailText.setVisibility(shopVisibility);
            this.addressLayout.setVisibility(shopVisibility);
        }
        // View.setForeground exists only from API 23, so older builds skip the button color. The
        // color int is converted to a drawable before it is applied.
        if ((dirty & 0x56L) != 0L && getBuildSdkInt() >= 23) {
            this.buttonText.setForeground(DrawableBindingConversions.convertColorToDrawable(buttonForegroundColor));
        }
    }
}
