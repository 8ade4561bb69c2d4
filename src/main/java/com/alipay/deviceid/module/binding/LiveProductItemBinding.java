/*
 * Binds a live-audience product card to TXAudienceViewModel through the inherited field
 * mViewModel. It watches three observables, each in its own registration slot and each setting its
 * own bit in mDirtyFlags when it fires: the current LiveProduct, the coupon button text and the
 * sku-visible flag. Setting the model and calling invalidateAll set two more bits. executeBindings
 * snapshots and clears the bits, then rereads only the sources a mask selects. It writes images,
 * texts, visibilities and click handlers to views held here and in
 * SellActivityTxAudienceMessageBinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.view.GradientRecyclerView;
import com.qualador.commonlib.view.Message;
import com.airbnb.lottie.LottieAnimationView;
import com.alipay.deviceid.module.x.SellActivityTxAudienceMessageBinding;
import com.lorrotix.sellflow.BR;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;
import com.lorrotix.sellflow.model.live.LiveProduct;

public class LiveProductItemBinding extends SellActivityTxAudienceMessageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 11 to 16 are found by view id and passed to the superclass. Slots 0 to 10 are
        // tagged views, and slot 6 also goes to the superclass as its last view argument.
        sViewsWithIds.put(R.id.msg_enter, 11);
        sViewsWithIds.put(R.id.msg_buy, 12);
        sViewsWithIds.put(R.id.msg_praise, 13);
        sViewsWithIds.put(R.id.ll_message, 14);
        sViewsWithIds.put(R.id.rv_message, 15);
        sViewsWithIds.put(R.id.lav_coupon_guide, 16);
    }

    /**
     * Bits are 1 for the product field, 2 for the coupon button text, 4 for the sku-visible flag,
     * 8 for setting the model through a, and 16 for invalidateAll. Each mask adds 8 and 16 to a
     * source bit; for example, 0x19 = 1|8|16 drives the product views.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout itemFrame;

    @NonNull
    private final FrameLayout couponFrame;

    @NonNull
    private final FrameLayout discountFrame;

    @NonNull
    private final CardView imageCard;

    @NonNull
    private final ImageView productImage;

    @NonNull
    private final TextView nameText;

    @NonNull
    private final TextView priceText;

    @NonNull
    private final TextView feeText;

    @NonNull
    private final LinearLayout actionLayout;

    @NonNull
    private final ImageView badgeImage;

    public LiveProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 17 slots match the highest index, 16, read by the private constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private LiveProductItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 3 reserves observable slots 0, 1 and 2 for the updateRegistration
        // calls in executeBindings.
        super(bindingComponent, view, 3,
                (LottieAnimationView) bindings[16],
                (LinearLayout) bindings[14],
                (Message) bindings[12],
                (Message) bindings[11],
                (Message) bindings[13],
                (GradientRecyclerView) bindings[15],
                (TextView) bindings[6]);
        this.itemFrame = (FrameLayout) bindings[0];
        this.itemFrame.setTag(null);
        this.couponFrame = (FrameLayout) bindings[1];
        this.couponFrame.setTag(null);
        this.discountFrame = (FrameLayout) bindings[10];
        this.discountFrame.setTag(null);
        this.imageCard = (CardView) bindings[2];
        this.imageCard.setTag(null);
        this.productImage = (ImageView) bindings[3];
        this.productImage.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.feeText = (TextView) bindings[7];
        this.feeText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[8];
        this.actionLayout.setTag(null);
        this.badgeImage = (ImageView) bindings[9];
        this.badgeImage.setTag(null);
        // originalPriceText is inherited, and its tag is cleared like those of the views declared
        // here.
        this.originalPriceText.setTag(null);
        setRootTag(view);
        // invalidateAll sets bit 16, which lies inside every mask, so the first pass fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough, because 16 alone already passes every mask.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel is routed to a, the model setter; any other id returns false.
        if (BR.viewModel == variableId) {
            a((TXAudienceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void a(@Nullable TXAudienceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every mask, so a new model refreshes the commands and rereads all three
            // observables.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // These slot numbers must match the updateRegistration calls: 0 for the product, 1 for
            // the coupon button text, 2 for sku-visible.
            case 0:
                return onChangeViewModelProduct((ObservableField<LiveProduct>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProduct(ObservableField<LiveProduct> ViewModelProduct,
            int fieldId) {
        // Only BR._all notifications count; any other property id returns false and causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen together under the lock, so a change during the pass
            // sets new bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TXAudienceViewModel viewModel = this.mViewModel;
        String viewModelFlagPrice;
        String viewModelFlagCouponsAvailable1ViewResourcesViewModelFlagBase_fee;
        int viewModelFlagPrice1Boolean1;
        int viewModelFlagCouponsAvailable1Boolean1;
        int viewModelFlagVisible1;
        ClickCommand<View> viewModelFlagCommand1;
        String viewModelTitleViewModel;
        ClickCommand<View> viewModelFlagCommand1ViewView;
        String viewModelFlagName;
        ClickCommand<View> viewModelFlagCommand;
        String viewModelFlagImage;
        // 0x1f matches any bit; with none set, nothing below runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: if only the coupon button text fires, dirtyFlags is 2. This test, 2 & 0x19
            // and 2 & 0x1c are all 0, so only the feeText branch runs.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.getExplainCommand()
                viewModelFlagCommand = viewModel.getExplainCommand();
                // read viewModel.getTipBarCommand()
                viewModelFlagCommand1 = viewModel.getTipBarCommand();
                // read viewModel.getCloseSkuCommand()
                viewModelFlagCommand1ViewView = viewModel.getCloseSkuCommand();
            } else {
                viewModelFlagCommand = null;
                viewModelFlagCommand1 = null;
                viewModelFlagCommand1ViewView = null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<LiveProduct> viewModelFlag;
                if (viewModel != null) {
                    // read viewModel.getCurrentProduct()
                    viewModelFlag = viewModel.getCurrentProduct();
                } else {
                    viewModelFlag = null;
                }
                // Slot 0 follows whichever ObservableField getCurrentProduct returns, and is
                // released when the model or the field is null.
                updateRegistration(0, viewModelFlag);

                LiveProduct product;
                if (viewModelFlag != null) {
                    // read viewModel.product.get()
                    product = viewModelFlag.get();
                } else {
                    product = null;
                }
                Integer viewModelFlagCouponsAvailable1;
                String viewModelFlagRealPrice;
                // A missing product leaves every product string and the coupon count null.
                if (product != null) {
                    viewModelFlagPrice = product.getPrice();
                    viewModelFlagName = product.getName();
                    viewModelFlagRealPrice = product.getBase_fee();
                    viewModelFlagCouponsAvailable1 = product.getCoupons_available();
                    viewModelFlagImage = product.getImage();
                } else {
                    viewModelFlagRealPrice = null;
                    viewModelFlagPrice = null;
                    viewModelFlagName = null;
                    viewModelFlagImage = null;
                    viewModelFlagCouponsAvailable1 = null;
                }
                // read StringUtils.greaterThan(viewModel.product.get().getBase_fee() , viewModel.product.get().getPrice())
                boolean viewModelFlagPrice1Boolean =
                        StringUtils.greaterThan(viewModelFlagRealPrice, viewModelFlagPrice);
                // read titleView.getResources().getString(R.string.fuyang) + viewModel.product.get().getBase_fee()
                viewModelFlagCouponsAvailable1ViewResourcesViewModelFlagBase_fee =
                        this.originalPriceText.getResources().getString(R.string.fuyang)
                                + viewModelFlagRealPrice;
                // read viewModel.product.get().getCoupons_available()
                int viewModelFlagCouponsAvailable =
                        ViewDataBinding.safeUnbox(viewModelFlagCouponsAvailable1);
                viewModelFlagPrice1Boolean1 = VisibilityUtils.toVisibility(viewModelFlagPrice1Boolean);
                // discountFrame and actionLayout both get this value. For example, a
                // coupons_available of 1 passes true, while 0 or 2 passes false.
                viewModelFlagCouponsAvailable1Boolean1 =
                        VisibilityUtils.toVisibility(viewModelFlagCouponsAvailable == 1);
            } else {
                viewModelFlagCouponsAvailable1ViewResourcesViewModelFlagBase_fee = null;
                viewModelFlagCouponsAvailable1Boolean1 = 0;
                viewModelFlagPrice1Boolean1 = 0;
                viewModelFlagPrice = null;
                viewModelFlagName = null;
                viewModelFlagImage = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    // read viewModel.getCouponButtonText()
                    viewModelTitle = viewModel.getCouponButtonText();
                } else {
                    viewModelTitle = null;
                }
                // Slot 1 watches the coupon button text field and moves when the model returns a
                // different one.
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.couponButtonText.get()
                    viewModelTitleViewModel = viewModelTitle.get();
                } else {
                    viewModelTitleViewModel = null;
                }
            } else {
                viewModelTitleViewModel = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean viewModelFlag1;
                if (viewModel != null) {
                    // read viewModel.getSkuVisible()
                    viewModelFlag1 = viewModel.getSkuVisible();
                } else {
                    viewModelFlag1 = null;
                }
                updateRegistration(2, viewModelFlag1);

                // Slot 2 watches the sku-visible flag, and a null field counts as false.
                viewModelFlagVisible1 = VisibilityUtils.toVisibility(
                        viewModelFlag1 != null ? viewModelFlag1.get() : false);
            } else {
                // This zero is never written, because couponFrame is updated only under the same
                // 0x1c mask.
                viewModelFlagVisible1 = 0;
            }
        } else {
            // No bit is set, so none of these defaults is written: every write block below uses a
            // mask inside 0x1f.
            viewModelFlagVisible1 = 0;
            viewModelFlagImage = null;
            viewModelFlagName = null;
            viewModelFlagCommand1ViewView = null;
            viewModelTitleViewModel = null;
            viewModelFlagCouponsAvailable1ViewResourcesViewModelFlagBase_fee = null;
            viewModelFlagCouponsAvailable1Boolean1 = 0;
            viewModelFlagPrice1Boolean1 = 0;
            viewModelFlagCommand = null;
            viewModelFlagCommand1 = null;
            viewModelFlagPrice = null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // couponFrame visibility follows the sku-visible flag.
            this.couponFrame.setVisibility(viewModelFlagVisible1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.discountFrame.setVisibility(viewModelFlagCouponsAvailable1Boolean1);
            // With no product, the image loader and setTextAndShow receive null.
            ImageBindingAdapter.loadImageWithPlaceholder(this.productImage, viewModelFlagImage);
            TextBindingAdapter.setTextAndShow(this.nameText, viewModelFlagName);
            TextBindingAdapter.setTextAndShow(this.priceText, viewModelFlagPrice);
            this.actionLayout.setVisibility(viewModelFlagCouponsAvailable1Boolean1);
            TextBindingAdapter.setTextAndShow(this.originalPriceText,
                    viewModelFlagCouponsAvailable1ViewResourcesViewModelFlagBase_fee);
            this.originalPriceText.setVisibility(viewModelFlagPrice1Boolean1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // imageCard gets getExplainCommand, actionLayout gets getTipBarCommand and badgeImage
            // gets getCloseSkuCommand. A null model binds null to all three.
            ImageBindingAdapter.bindClickWithView(this.imageCard, viewModelFlagCommand, false);
            ImageBindingAdapter.bindClickWithView(this.actionLayout, viewModelFlagCommand1, false);
            ImageBindingAdapter.bindClickWithView(this.badgeImage, viewModelFlagCommand1ViewView, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // feeText shows the coupon button text read from slot 1.
            TextBindingAdapter.setTextAndShow(this.feeText, viewModelTitleViewModel);
        }
    }

}
