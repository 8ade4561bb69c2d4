/*
 * Shows each ReturnPriceInfo as a buyout price row with a title and the current price. A
 * struck-through comparison price appears only when that price is higher.
 */
package com.qualador.airent.business.service.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.service.ReturnPriceInfo;
import com.qualador.commonlib.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServiceDetailsBuyoutAdapter extends BaseQuickAdapter<ReturnPriceInfo, BaseViewHolder> {

    public ServiceDetailsBuyoutAdapter(int layoutResId, @Nullable List<ReturnPriceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnPriceInfo item) {
        bindPrice(helper, item);
    }

    protected void bindPrice(BaseViewHolder helper, ReturnPriceInfo item) {
        String yang = mContext.getString(R.string.yang);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_amount, yang + item.getPrice());

        TextView tv_line_amount = helper.getView(R.id.tv_line_amount);
        // Empty strings count as 0, and a non-numeric price makes Double.valueOf throw
        // NumberFormatException out of the bind. Here online_price holds getPrice and origin_price
        // holds getOnline_price.
        double online_price = 0;
        if (StringUtils.isNotEmpty(item.getPrice())) {
            online_price = Double.valueOf(item.getPrice());
        }
        double origin_price = 0;
        if (StringUtils.isNotEmpty(item.getOnline_price())) {
            origin_price = Double.valueOf(item.getOnline_price());
        }

        // For example, price 80 with online price 100 shows a struck-through 100 beside 80. Equal
        // values, or a missing online price, hide the comparison.
        if (origin_price > online_price) {
            tv_line_amount.setVisibility(View.VISIBLE);
            tv_line_amount.setText(yang + item.getOnline_price());
            TextPaint paint = tv_line_amount.getPaint();
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_line_amount.setVisibility(View.GONE);
        }

    }
}
