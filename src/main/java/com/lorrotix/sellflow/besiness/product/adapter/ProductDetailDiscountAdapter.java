/*
 * Binds the discount section of a product detail page: item type 1 is a coupon row, and types 2 to
 * 4 share one discount row layout and binder. Tapping a coupon row or one of its coupon texts
 * opens a bottom dialog that hosts a ReceiveCouponFragment for the rentId given at construction,
 * and the fragment's callback closes that dialog. Tapping a discount row opens a bottom list of
 * its discount entries. The adapter's context must be a FragmentActivity for the coupon dialog to
 * open.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.view.bottomdialog.BottomDialog;
import com.qualador.commonlib.view.bottomdialog.SelectSkuAdapter;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.orhanobut.dialogplus.OnClickListener;
import com.alipay.deviceid.module.binding.ActionCallback;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.dialogplus.DialogPlus;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.besiness.product.fragment.ReceiveCouponFragment;
import com.lorrotix.sellflow.model.product.DiscountCoupon;
import com.lorrotix.sellflow.model.product.DiscountData;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailDiscountAdapter extends BaseMultiItemQuickAdapter<ProductDetailDiscountItem, BaseViewHolder> {


    /**
     * Holds the open coupon dialog. Each showSkuDialog call replaces it, and the fragment callback
     * sets it to null after dismissing.
     */
    private BottomDialog dialog;
    /**
     * Passed to the coupon fragment under the key rent_id.
     */
    private String rentId;

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailDiscountItem item) {
        convertItem(helper, item);
    }

    public ProductDetailDiscountAdapter(List<ProductDetailDiscountItem> data, String rentId) {
        super(data);
        this.rentId = rentId;
        addItemType(1, R.layout.sell_item_product_detail_dicount_coupon);
        addItemType(2, R.layout.sell_item_product_detail_dicount_discount);
        addItemType(3, R.layout.sell_item_product_detail_dicount_discount);
        addItemType(4, R.layout.sell_item_product_detail_dicount_discount);
    }

    protected void convertItem(final BaseViewHolder helper, ProductDetailDiscountItem item) {
        // Any other view type binds nothing, but its divider is still set below.
        switch (helper.getItemViewType()) {
            case 1: {
                bindCoupon(helper, item);
            }
            break;
            case 2:
            case 3:
            case 4: {
                bindDiscount(helper, item);
            }
            break;
        }
        // setGone(view, visible) keeps the divider visible on every row except the last.
        helper.setGone(R.id.line, helper.getLayoutPosition() != getItemCount() - 1);
    }

    private void bindCoupon(final BaseViewHolder holder, ProductDetailDiscountItem item) {
        final DiscountCoupon coupon = item.getCoupon();
        // A null coupon binds nothing and sets no click handler.
        if (coupon != null) {
            holder.setText(R.id.tv_tag, coupon.getCoupon().getTag());
            ViewUtils.applyIconFont(holder.getView(R.id.tv_arrow));
            // The horizontal coupon-text list is built only when there are texts, and a new
            // CouponTextAdapter is created on every bind.
            if (ListUtils.isNotEmpty(coupon.getCoupon().getTexts())) {
                RecyclerView rv = holder.getView(R.id.rv_coupon_text);
                rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                CouponTextAdapter adapter = new CouponTextAdapter(R.layout.sell_item_coupon_text, coupon.getCoupon().getTexts());
                rv.setAdapter(adapter);
                // A tap on a coupon text and a tap on the row both open the same dialog.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        showSkuDialog();
                    }
                });
            }
            holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSkuDialog();
                }
            });
        }
    }


    private void bindDiscount(final BaseViewHolder holder, ProductDetailDiscountItem item) {
        final DiscountData data = item.getDiscountData();
        // A null discount binds nothing and sets no click handler.
        if (data != null) {
            holder.setText(R.id.tv_tag, data.getTitle());
            holder.setText(R.id.tv_desc, data.getDesc());
            ViewUtils.applyIconFont(holder.getView(R.id.tv_arrow));
            holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiscountDialog(data);
                }
            });
        }
    }

    private void showSkuDialog() {
        // The cast requires the adapter's context to be a FragmentActivity; otherwise it throws a
        // ClassCastException. The built dialog is stored in the field before show(), and bindView
        // and the fragment callback reach it through that field.
        dialog = BottomDialog.create(((FragmentActivity)mContext).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_sku)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        // The pager holds one fragment, created with rent_id in its arguments, and
                        // uses the dialog's child fragment manager.
                        NoScrollViewPager viewPager = v.findViewById(R.id.nsvp);
                        ArrayList<Fragment> fragments = new ArrayList<>();
                        ReceiveCouponFragment fragment = new ReceiveCouponFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("rent_id", rentId);
                        fragment.setArguments(bundle);
                        fragment.setCallback(new ActionCallback() {
                            @Override
                            public void onAction() {
                                dialog.dismiss();
                                dialog = null;
                            }
                        });
                        fragments.add(fragment);
                        viewPager.setAdapter(new SelectSkuAdapter(dialog.getChildFragmentManager(), fragments));
                    }
                });
        dialog.show();
    }

    private void showDiscountDialog(DiscountData data) {
        // The dialog is shown only when isNotEmpty accepts the discount list.
        if (ListUtils.isNotEmpty(data.getList())) {
            View discountView = View.inflate(mContext, R.layout.sell_dialog_discount_item_layout, null);
            RecyclerView rv = discountView.findViewById(R.id.rv_discounts);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            DiscountsItemAdapter adapter = new DiscountsItemAdapter(R.layout.sell_item_discounts_dialog, data.getList());
            rv.setAdapter(adapter);
            // The popup title comes from the discount data, and the dialog's click listener does
            // nothing.
            DialogUtils.showBottomViewDialog(mContext, discountView, data.getPopup_title(), new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                }
            }).show();
        }
    }
}
