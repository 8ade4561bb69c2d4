/*
 * Fills each discount row with the item's title, description and time text, and makes the tv_get
 * button on every row show a fixed error toast.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.qualador.commonlib.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.ProductDetailNewActivity;
import com.lorrotix.shortrent.model.product.DiscountInfo;

import java.util.List;

/**
 * 优惠活动列表适配器
 */
public class DiscountRvAdapter extends BaseQuickAdapter<DiscountInfo, BaseViewHolder> {
    private final ProductDetailNewActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, DiscountInfo item) {
        bindDiscount(helper, item);
    }

    public DiscountRvAdapter(ProductDetailNewActivity activity, int layoutResId, @Nullable List<DiscountInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    protected void bindDiscount(BaseViewHolder helper, final DiscountInfo item) {
        ImageView ivIcon = helper.getView(R.id.tv);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDesc());
        helper.setText(R.id.tv_time_desc, item.getTime_desc());
        // A new listener is set on every bind, replacing the one a recycled row had; it does not
        // depend on the item.
        helper.getView(R.id.tv_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showErrorToast("暂无此功能");
            }
        });
    }
}
