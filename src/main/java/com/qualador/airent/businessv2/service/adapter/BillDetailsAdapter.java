/*
 * Binds BillDetail rows into a list. Each row shows an optional icon, a name, a description and an
 * amount formatted with the currency symbol. The descVisible flag, fixed at construction, shows or
 * hides the description on every row.
 */
package com.qualador.airent.businessv2.service.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.model.service.BillDetail;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BillDetailsAdapter extends BaseQuickAdapter<BillDetail, BaseViewHolder> {
    private boolean descVisible;

    @Override
    protected void convert(BaseViewHolder helper, BillDetail item) {
        convertDetail(helper, item);
    }

    public BillDetailsAdapter(int layoutResId, @Nullable List<BillDetail> data, boolean descVisible) {
        super(layoutResId, data);
        this.descVisible = descVisible;
    }

    protected void convertDetail(BaseViewHolder helper, BillDetail item) {
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        if (StringUtils.isNotEmpty(item.getIcon())) {
            ImageLoader.loadImageWithPlaceholder(mContext, item.getIcon(), ivIcon);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the visibility explicitly because a recycled row view may still
            // carry the state of an earlier item.
            ivIcon.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_bill_title, item.getName());
        helper.setText(R.id.tv_bill_desc, item.getDesc());
        helper.setVisible(R.id.tv_bill_desc, descVisible);

        String amount = item.getAmount();
        // A leading minus is moved in front of the currency symbol, so "-12.5" becomes "-" + yuan
        // + "12.5". A lone "-" is not stripped and shows as "-" + yuan + "-". getAmount() is
        // dereferenced before any check, so a null amount throws here.
        if (item.getAmount().startsWith("-")) {
            if (StringUtils.isNotEmpty(amount) && amount.length() > 1) {
                amount = amount.substring(1);
            }
            helper.setText(R.id.tv_bill_amount, "-" + mContext.getResources().getString(R.string.yuan) + amount);
        } else {
            helper.setText(R.id.tv_bill_amount, mContext.getResources().getString(R.string.yuan) + amount);
        }
    }
}
