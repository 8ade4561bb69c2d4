/*
 * Binds each OrderPayDetailInfo as a price row for a day-rent order. A row holds the title, the
 * current price with the R.string.yang prefix and an optional struck-through line price. An arrow
 * appears only when the row has detail items or coupons.
 */
package com.qualador.airent.business.service.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.submit.OrderPayDetailInfo;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderDayRentDetailsAdapter extends BaseQuickAdapter<OrderPayDetailInfo, BaseViewHolder> {

    public OrderDayRentDetailsAdapter(int layoutResId, @Nullable List<OrderPayDetailInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPayDetailInfo item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder helper, OrderPayDetailInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());

        String yang = mContext.getString(R.string.yang);
        TextView tvPriceOld = helper.getView(R.id.tv_line_price);
        // The line price shows only when it is present and differs from the price, and
        // TextUtils.equals treats two nulls as equal. For example, price 99 with line price 129
        // shows both, with 129 struck through; equal values hide the old price.
        if (StringUtils.isNotEmpty(item.getLine_price())
                && !TextUtils.equals(item.getPrice(),
                item.getLine_price())) {
            tvPriceOld.setText(yang + item.getLine_price());
            tvPriceOld.getPaint().setFlags(tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceOld.setVisibility(View.VISIBLE);
        } else {
            tvPriceOld.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_price, yang + item.getPrice());
        TextView view = helper.getView(R.id.tv_arrow);
        // A null detail, or a detail whose item and coupon lists are both empty, hides the arrow.
        if (item.getDetail() != null && (ListUtils.isNotEmpty(item.getDetail().getItem())
                || ListUtils.isNotEmpty(item.getDetail().getCoupon_list()))) {
            ViewUtils.applyArrowStyle(view);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
