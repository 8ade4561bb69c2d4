/*
 * Binds each DiscountsContent as a promotion row showing an icon, a title and its valid-date text.
 * NewDiscountAdapter uses it for the "gift" sheet with the item_promotion layout.
 */
package com.qualador.airent.business.product.adapter;

import android.support.annotation.Nullable;

import com.qualador.airent.R;
import com.qualador.airent.model.product.DiscountsContent;
import com.qualador.commonlib.view.RoundImageView;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PromotionRvAdapter extends BaseQuickAdapter<DiscountsContent, BaseViewHolder> {

    public PromotionRvAdapter(int layoutResId, @Nullable List<DiscountsContent> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountsContent item) {
        bindPromotion(helper, item);
    }

    protected void bindPromotion(BaseViewHolder helper, DiscountsContent content) {
        // iv_icon is taken as a RoundImageView, so the row layout must declare that type or the
        // cast fails at bind time.
        RoundImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.loadImageWithPlaceholder(mContext, content.getImage(), ivIcon);
        helper.setText(R.id.tv_title,content.getTitle());
        helper.setText(R.id.tv_time_desc,content.getValid_date());
    }
}
