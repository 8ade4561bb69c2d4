/*
 * Binds each PayItem row of item_buyout_item: the title, the amount, and a struck-through online
 * price when that price is higher than the amount. The deductionMode given at construction decides
 * whether the amount gets a leading minus and which bottom margin the row's content gets. The
 * untyped convert callback casts each item and hands it to bindItem.
 */
package com.qualador.airent.business.buyout.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.buyout.PayItem;
import com.qualador.commonlib.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BuyoutItemAdapter extends BaseQuickAdapter {

    /**
     * 为 0 时金额以抵扣形式（带 "-"）显示
     */
    private int deductionMode;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list passed to the constructor must hold only PayItem objects, or this cast throws
        // ClassCastException.
        bindItem(helper, (PayItem) item);
    }

    public BuyoutItemAdapter(@Nullable List<PayItem> data, int deductionMode) {
        super(R.layout.item_buyout_item, data);
        this.deductionMode = deductionMode;
    }


    protected void bindItem(BaseViewHolder helper, PayItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvLineAmount = helper.getView(R.id.tv_line_amount);
        // Rows are recycled, so the original-price view is hidden first. Otherwise a row that
        // showed a struck price before would keep it.
        tvLineAmount.setVisibility(View.GONE);
        // For example, an online amount of 120 and an amount of 100 shows the currency string plus
        // formatFloat(120), struck through. When the two are equal, the view stays hidden.
        if (item.getOnline_amount() > item.getAmount()) {
            tvLineAmount.setVisibility(View.VISIBLE);
            // OR-ing the flag keeps the paint's existing flags and only adds the strike-through.
            tvLineAmount.getPaint().setFlags(tvLineAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvLineAmount.setText(mContext.getString(R.string.yang) + StringUtils.formatFloat(item.getOnline_amount()));
        }


        LinearLayout llContent = helper.getView(R.id.ll_content);
        // Fresh layout params are built on every bind, so a recycled row always gets the margin
        // that matches the current mode.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Mode 0 shows the amount as a deduction with a leading minus and the qb_px_15 margin. Any
        // other value, such as the 1 used by the amount-details dialog, shows the plain amount
        // with the qb_px_12 margin.
        if (deductionMode == 0) {
            helper.setText(R.id.tv_amount, "-" + mContext.getString(R.string.yang) + StringUtils.formatFloat(item.getAmount()));
            layoutParams.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.qb_px_15));
        } else {
            helper.setText(R.id.tv_amount, mContext.getString(R.string.yang) + StringUtils.formatFloat(item.getAmount()));
            layoutParams.setMargins(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.qb_px_12));
        }
        llContent.setLayoutParams(layoutParams);
    }
}
