/*
 * Shows promotion entries, each with an image loaded with a placeholder, a title and a validity
 * date.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import com.qualador.commonlib.view.RoundImageView;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.model.product.DiscountItem;

public class PromotionRvAdapter extends BaseQuickAdapter<DiscountItem,BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, DiscountItem item) {
        bindItem(helper, item);
    }


    protected void bindItem(final BaseViewHolder holder, DiscountItem item) {
        RoundImageView roundImageView = holder.getView(R.id.iv_icon);
        ImageLoader.loadImageWithPlaceholder(mContext, item.getImage(), roundImageView);
        // Sets the title and the validity text through chained setText calls.
        holder.setText(R.id.tv_title,item.getTitle()).setText(R.id.tv_time_desc,item.getValid_date());
    }

    /**
     * The constructor is protected, so only subclasses or code in this package can create the
     * adapter, and it passes 0 as the layout id.
     */
    protected PromotionRvAdapter() {
        super(0);
    }

}
