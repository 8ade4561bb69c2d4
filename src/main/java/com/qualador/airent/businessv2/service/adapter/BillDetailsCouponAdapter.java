/*
 * Binds coupon BillDetail rows: icon, title, description, and an amount whose sign goes before the
 * currency symbol. Unlike BillDetailsAdapter, it always loads the icon and changes no view's
 * visibility.
 */
package com.qualador.airent.businessv2.service.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.model.service.BillDetail;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BillDetailsCouponAdapter extends BaseQuickAdapter<BillDetail, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, BillDetail item) {
        convertCoupon(helper, item);
    }

    public BillDetailsCouponAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertCoupon(BaseViewHolder helper, BillDetail item) {
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        // There is no branch for an empty icon, so this row's icon view is never hidden.
        ImageLoader.loadImageWithPlaceholder(mContext, item.getIcon(), ivIcon);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getDesc());
        String amount = item.getAmount();
        // Uses the same sign rule as BillDetailsAdapter: "-3" shows as "-" + yuan + "3", and a
        // non-negative amount gets the symbol alone.
        if (item.getAmount().startsWith("-")) {
            if (StringUtils.isNotEmpty(amount) && amount.length() > 1) {
                amount = amount.substring(1);
            }
            helper.setText(R.id.tv_amount, "-" + mContext.getResources().getString(R.string.yuan) + amount);
        } else {
            helper.setText(R.id.tv_amount, mContext.getResources().getString(R.string.yuan) + amount);
        }
    }
}
