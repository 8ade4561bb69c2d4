/*
 * Shows one coupon tab chosen by tabType. onCreateView builds the view model, the list and the
 * empty view; only tab 0 loads at once and hides the mask view. An input box takes a code of up to
 * 16 characters, drops typed spaces, and enables the submit text only at 8 or more characters with
 * non-blank content. Loading is handed to CouponViewModel, either through refreshCoupons with the
 * spinner shown or through reloadFirstPage from the pull-to-refresh listener.
 */
package com.qualador.airent.business.home.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseFragment;
import com.qualador.airent.business.home.adapter.CouponAdapterV2;
import com.qualador.airent.business.home.viewmodel.CouponViewModel;
import com.qualador.airent.model.coupon.CouponEntity;
import com.qualador.commonlib.utils.StringUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.alipay.deviceid.module.binding.FragmentCouponUnuseLayoutBinding;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class CouponFragment extends BaseFragment {
    public int tabType;
    CouponViewModel viewModel;
    public ArrayList<CouponEntity> coupons = new ArrayList<>();
    public CouponAdapterV2 couponAdapter;
    public FragmentCouponUnuseLayoutBinding binding;


    InputFilter spaceFilter = (source, start, end, dest, dstart, dend) ->
            filterSpace(source, start, end, dest, dstart, dend);

    /**
     * Stores tabType in the arguments as well as in the field. A fragment recreated by the
     * framework gets its arguments back but not its field values.
     */
    public static CouponFragment newInstance(int tabType) {
        CouponFragment fragment = new CouponFragment();
        fragment.tabType = tabType;
        Bundle args = new Bundle();
        args.putInt("tabType", tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_unuse_layout, container, false);
        if (getArguments() != null) {
            // Reads the saved tab back, falling back to the current field value when the key is
            // absent.
            tabType = getArguments().getInt("tabType", tabType);
        }
        // Must come before initCouponList, which reads viewModel.selected.
        viewModel = new CouponViewModel(this, tabType);
        binding.setViewModel(viewModel);
        initCouponList();
        if (tabType == 0) {
            refreshCoupons();
        }
        binding.mMaskView.setVisibility(tabType == 0 ? View.GONE : View.VISIBLE);

        // Every text change is mapped to a validity flag that toggles submit. clearInput therefore
        // also disables submit.
        RxTextView.textChanges(binding.mInputEdit)
                .map(CouponFragment::isLengthValid)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSubmitEnabled);

        // Filters run in order: spaces are dropped first, then the text is capped at 16
        // characters.
        binding.mInputEdit.setFilters(new InputFilter[]{spaceFilter, new InputFilter.LengthFilter(16)});

        return binding.getRoot();
    }

    /**
     * The length is measured on the untrimmed text. Example: "ABCD1234" gives true; "ABC123" gives
     * false at 6 characters; an all-blank entry gives false.
     */
    private static Boolean isLengthValid(CharSequence charSequence) {
        return charSequence != null && StringUtils.isNotEmpty(charSequence.toString().trim()) && charSequence.length() >= 8;
    }

    private void setSubmitEnabled(Boolean enabled) {
        binding.mTextSecond.setEnabled(enabled);
    }

    /**
     * Only an insertion equal to a single space is replaced by "". Returning null keeps the source
     * as it is, so a pasted "A B" passes through.
     */
    private static CharSequence filterSpace(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals(" ")) {
            return "";
        }
        return null;
    }

    /**
     * Turns the refresh spinner on before the load starts.
     */
    public void refreshCoupons() {
        binding.mRefreshLayout.setRefreshing(true);
        viewModel.loadCoupons();
    }

    private void initCouponList() {
        couponAdapter = new CouponAdapterV2(R.layout.item_coupon_layout_v2, coupons);
        //加一个header作间距
        if (!viewModel.selected.get()) {
            // Inflated against the list's parent to get layout params, but not attached; the
            // adapter attaches it as a header.
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_view_16dp, (ViewGroup) binding.mCouponList.getParent(), false);
            couponAdapter.addHeaderView(headView);
        }
        binding.mCouponList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.mCouponList.setAdapter(couponAdapter);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_coupon_layout, (ViewGroup) binding.mCouponList.getParent(), false);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
        // The tab chooses the empty-list message. Any other tab value leaves the layout's default
        // text.
        if (tabType == 0) {
            emptyTextView.setText("\u6682\u65e0\u672a\u4f7f\u7528\u4f18\u60e0\u5238");
        } else if (tabType == 1) {
            emptyTextView.setText("\u6682\u65e0\u5df2\u4f7f\u7528\u4f18\u60e0\u5238");
        } else if (tabType == 2) {
            emptyTextView.setText("\u6682\u65e0\u5df2\u5931\u6548\u4f18\u60e0\u5238");
        }

        couponAdapter.setEmptyView(emptyView);
        couponAdapter.setEnableLoadMore(false);
        binding.mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        binding.mRefreshLayout.setOnRefreshListener(() -> reloadFirstPage());
    }

    private int pageNumber;

    /**
     * Resets the page counter to 0 before loading. Unlike refreshCoupons, it does not change the
     * spinner.
     */
    public void reloadFirstPage() {
        pageNumber = 0;
        viewModel.loadCoupons();
    }


    public void clearInput() {
        binding.mInputEdit.setText("");
    }
}
