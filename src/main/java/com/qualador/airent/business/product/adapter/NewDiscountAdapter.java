/*
 * Lists product offers as Coupon rows and acts on a row tap by the coupon's key. "discount" and
 * "gift" open a bottom sheet listing the coupon's entries through DiscountsItemAdapter or
 * PromotionRvAdapter. "coupon" opens a SKU bottom sheet that hosts a ReceiveCouponFragment in a
 * ViewPager. The dialog field tracks that sheet across calls: openSkuDialog creates and shows it,
 * and setupSkuView fills its view. The fragment's callback dismisses the sheet and clears the
 * field, so a later tap can open a new one.
 */
package com.qualador.airent.business.product.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.business.product.fragment.ReceiveCouponFragment;
import com.qualador.airent.model.product.Coupon;
import com.qualador.airent.model.product.DiscountsContent;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.view.bottomdialog.BottomDialog;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.orhanobut.dialogplus.OnClickListener;
import com.alipay.deviceid.module.binding.ActionCallback;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewDiscountAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    private final ProductDetailNewActivity activity;
    /**
     * The current SKU sheet. It is null before the first "coupon" tap and again after hideDialog.
     */
    private BottomDialog dialog;
    private NoScrollViewPager viewPager;
    /**
     * Handed to ReceiveCouponFragment under the "productId" argument key.
     */
    private String productId;

    public NewDiscountAdapter(int layoutResId, @Nullable List<Coupon> data, ProductDetailNewActivity activity, String productId) {
        super(layoutResId, data);
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder helper, Coupon coupon) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.loadImageWithPlaceholder(mContext, coupon.getImage(), ivIcon);
        helper.setText(R.id.tv_content, coupon.getText());
        ViewUtils.setIconFont(helper.getView(R.id.tv_arrow_right));
        // The divider is hidden only on the last row, for example position 2 of 3 items.
        helper.getView(R.id.line).setVisibility(helper.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCouponClick(coupon);
            }
        });
    }

    private void handleCouponClick(Coupon coupon) {
        String key = coupon.getKey();
        // Any key other than these three does nothing.
        switch (key) {
            case "discount":
                showCouponList(coupon, new DiscountsItemAdapter(R.layout.item_discounts_dialog, new ArrayList<DiscountsContent>()));
                break;
            case "coupon":
                openSkuDialog(coupon);
                break;
            case "gift":
                showCouponList(coupon, new PromotionRvAdapter(R.layout.item_promotion, new ArrayList<DiscountsContent>()));
                break;
            default:
                break;
        }
    }

    private void showCouponList(Coupon coupon, BaseQuickAdapter adapter) {
        // Returns when ListUtils finds the coupon's list empty, so no sheet opens for it.
        if (ListUtils.isNotEmpty(coupon.getList()) ? false : true) {
            return;
        }

        if (adapter == null) {
            return;
        }

        View view = View.inflate(activity, R.layout.dialog_discount_item_layout, null);
        RecyclerView rvDiscounts = view.findViewById(R.id.rv_discounts);
        rvDiscounts.setLayoutManager(new LinearLayoutManager(mContext));
        rvDiscounts.setAdapter(adapter);
        // The sheet's click listener is empty. The adapter, created fresh and empty on each tap,
        // gets its data after the dialog is shown.
        DialogUtils.showBottomViewDialog(activity, view, coupon.getTitle(), new OnClickListener() {
            @Override
            public void onClick(com.orhanobut.dialogplus.DialogPlus dialog, View view) {
            }
        }).show();
        adapter.setNewData(coupon.getList());
    }

    /**
     * Only one SKU sheet at a time. While the current sheet is still added, later "coupon" taps
     * return here.
     */
    private void openSkuDialog(Coupon coupon) {
        if (dialog != null && dialog.isAdded()) {
            return;
        }
        // setupSkuView is registered as the view listener and receives the sheet's view to fill.
        dialog = BottomDialog.create(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_sku)
                .setViewListener((view) -> setupSkuView(view));
        showDialog();
    }

    private void setupSkuView(View view) {
        viewPager = view.findViewById(R.id.nsvp);

        ArrayList<Fragment> fragments = new ArrayList<>();

        ReceiveCouponFragment receiveCouponFragment = new ReceiveCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        receiveCouponFragment.setArguments(bundle);
        receiveCouponFragment.setCouponModel(new ActionCallback() {
            @Override
            public void onAction() {
                // Closing from inside the fragment goes through hideDialog, which also clears the
                // field that openSkuDialog checks.
                hideDialog();
            }
        });

        fragments.add(receiveCouponFragment);

        // The pager uses the dialog's child fragment manager, so the coupon fragment is nested
        // inside the sheet rather than in the activity.
        SelectSkuAdapter adapter = new SelectSkuAdapter(dialog.getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

    }

    private void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void hideDialog() {
        if (dialog != null) {
            // Clearing the field lets the next "coupon" tap build a fresh sheet instead of
            // returning early.
            dialog.dismiss();
            dialog = null;
        }
    }
}
