/*
 * Binds promotion rows: the item's image is loaded into a rounded image view through Glide, and
 * its description and time text fill the two text slots.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import android.support.annotation.Nullable;

import com.qualador.commonlib.view.RoundImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.ProductDetailNewActivity;
import com.lorrotix.shortrent.model.product.PromotionInfo;

import java.util.List;

/**
 * 营销活动列表适配器
 *
 */
public class PromotionRvAdapter extends BaseQuickAdapter<PromotionInfo, BaseViewHolder> {
    private final ProductDetailNewActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, PromotionInfo item) {
        bindPromotion(helper, item);
    }

    public PromotionRvAdapter(ProductDetailNewActivity activity, int layoutResId, @Nullable List<PromotionInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    protected void bindPromotion(BaseViewHolder helper, PromotionInfo item) {
        RoundImageView roundImageView = helper.getView(R.id.tv);
        // Glide.with(activity) ties the request to the activity's lifecycle.
        Glide.with(activity).load(item.getImage()).into(roundImageView);
        // The description goes into tv_title; the item's title is not shown.
        helper.setText(R.id.tv_title, item.getDesc());
        helper.setText(R.id.tv_time_desc, item.getTime_desc());
    }
}
