/*
 * Declares the abstract binding for an order-submit layout: it holds final references to the
 * layout's views and two nested include bindings, plus five bindable model fields for a concrete
 * subclass to use. The constructor receives every view already resolved, stores them, and
 * registers both nested bindings as contained. Contained bindings route their rebind requests
 * through this binding. Subclasses implement the setters that push models into the views.
 */
package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.RemoteMessageViewModel;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualador.airent.business.submit.viewmodel.OrderConfirmViewModel;
import com.qualador.airent.model.submit.OrderConfirmInfo;
import com.qualador.airent.model.submit.PlaceOrderDetailInfo;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

public abstract class OrderSubmitBinding extends ViewDataBinding {

    // views

    @NonNull
    public final AgreementConfirmView agreementView;
    @NonNull
    public final TextView titleText;
    /**
     * This is a nested binding for an included layout, not a plain view, so it carries its own
     * variables and pending state.
     */
    @NonNull
    public final OrderConfirmExpireDisposeBinding includeOrderStep;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout layoutPayment;
    @NonNull
    public final LinearLayout layoutDiscount;
    /**
     * This is a second nested binding, registered as contained in the constructor just like the
     * one above.
     */
    @NonNull
    public final ArrowItemBinding includeStep;
    @NonNull
    public final RecyclerView stepList;
    @NonNull
    public final RecyclerView detailList;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView tipText;
    // variables
    @Bindable
    protected OrderConfirmViewModel viewModel;
    @Bindable
    protected SearchViewModel pageModel;
    @Bindable
    protected OrderConfirmInfo orderConfirmInfo;
    @Bindable
    protected PlaceOrderDetailInfo orderPayDetailInfo;
    @Bindable
    protected RemoteMessageViewModel payState;

    protected OrderSubmitBinding(
            DataBindingComponent bindingComponent
            , View root
            , int localFieldCount
            , AgreementConfirmView agreementView
            , TextView titleText
            , OrderConfirmExpireDisposeBinding includeOrderStep
            , ImageView closeIcon
            , LinearLayout layoutPayment
            , LinearLayout layoutDiscount
            , ArrowItemBinding includeStep
            , RecyclerView stepList
            , RecyclerView detailList
            , ScrollView scrollContainer
            , TextView summaryText
            , TextView totalText
            , TextView amountText
            , TextView hintText
            , TextView noteText
            , TextView tipText
    ) {
        // localFieldCount sizes the base class's table of observable registrations, so a subclass
        // must pass at least one more than the highest slot number it registers.
        super(bindingComponent, root, localFieldCount);
        this.agreementView = agreementView;
        this.titleText = titleText;
        this.includeOrderStep = includeOrderStep;
        // Marking the include as contained makes its requestRebind go through this binding, so the
        // include is refreshed as part of this binding's pass instead of scheduling its own.
        this.setContainedBinding(this.includeOrderStep);
        this.closeIcon = closeIcon;
        this.layoutPayment = layoutPayment;
        this.layoutDiscount = layoutDiscount;
        this.includeStep = includeStep;
        // This does the same for the second include; without it, that include would rebind
        // independently of this one.
        this.setContainedBinding(this.includeStep);
        this.stepList = stepList;
        this.detailList = detailList;
        this.scrollContainer = scrollContainer;
        this.summaryText = summaryText;
        this.totalText = totalText;
        this.amountText = amountText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.tipText = tipText;
    }

    /**
     * Each setter accepts null per its annotation; how a null model is rendered is left to the
     * implementing class.
     */
    public abstract void setOrderConfirmInfo(@Nullable OrderConfirmInfo OrderConfirmInfo);
    public abstract void setOrderPayDetailInfo(@Nullable PlaceOrderDetailInfo OrderPayDetailInfo);
    public abstract void setPayState(@Nullable RemoteMessageViewModel PayState);

}
