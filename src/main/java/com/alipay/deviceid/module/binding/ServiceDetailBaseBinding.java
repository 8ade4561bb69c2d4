/*
 * Declares the sixteen views and two variables of a service-detail binding, keeping each view as a
 * public final field so callers reach it without a lookup. The views are a search input, a header
 * and a footer, a horizontal tab scroller, four section LinearLayouts, four RecyclerViews and four
 * TextViews. The ServiceDetailInfo and the ServiceDetailFragmentPresenter sit in protected
 * @Bindable fields for a subclass to store and read when binding, and setServiceDetail is left
 * abstract.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.service.ServiceDetailInfo;

public abstract class ServiceDetailBaseBinding extends ViewDataBinding  {
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final View headerView;
    @NonNull
    public final HorizontalScrollView tabScroll;
    @NonNull
    public final View footerView;
    @NonNull
    public final LinearLayout sectionOne;
    @NonNull
    public final LinearLayout sectionTwo;
    @NonNull
    public final LinearLayout sectionThree;
    @NonNull
    public final LinearLayout sectionFour;
    @NonNull
    public final RecyclerView listOne;
    @NonNull
    public final RecyclerView listTwo;
    @NonNull
    public final RecyclerView listThree;
    @NonNull
    public final RecyclerView listFour;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView noteView;
    @Bindable
    protected ServiceDetailInfo serviceDetail;
    @Bindable
    protected ServiceDetailFragmentPresenter viewModel;

    /**
     * Arguments are stored in order without checks; localFieldCount goes to ViewDataBinding and
     * sets how many observable fields a subclass can register.
     */
    protected ServiceDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText searchInput, View headerView, HorizontalScrollView tabScroll, View footerView, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout sectionFour, RecyclerView listOne, RecyclerView listTwo, RecyclerView listThree, RecyclerView listFour, TextView priceView, TextView nameView, TextView statusView, TextView noteView) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.headerView = headerView;
        this.tabScroll = tabScroll;
        this.footerView = footerView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.listFour = listFour;
        this.priceView = priceView;
        this.nameView = nameView;
        this.statusView = statusView;
        this.noteView = noteView;
    }

    public abstract void setServiceDetail(@Nullable ServiceDetailInfo serviceDetail);
}
