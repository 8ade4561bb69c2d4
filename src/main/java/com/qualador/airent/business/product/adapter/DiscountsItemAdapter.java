/*
 * Binds each DiscountsContent to a row showing its title, description and icon, and keeps no state
 * of its own. NewDiscountAdapter uses it for the "discount" bottom sheet.
 */
package com.qualador.airent.business.product.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.model.product.DiscountsContent;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscountsItemAdapter extends BaseQuickAdapter<DiscountsContent, BaseViewHolder> {

    public DiscountsItemAdapter(int layoutResId, @Nullable List<DiscountsContent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountsContent item) {
        bindDiscount(helper, item);
    }

    protected void bindDiscount(BaseViewHolder helper, DiscountsContent content) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        helper.setText(R.id.tv_title, content.getTitle());
        helper.setText(R.id.tv_description, content.getDescription());
        // The icon is loaded from the image string with the adapter's mContext as the context.
        ImageLoader.loadImageWithPlaceholder(mContext, content.getImage(), ivIcon);
    }
}
