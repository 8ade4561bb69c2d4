/*
 * Binds each TradeRentListInfo in the list to one row of the given item layout, filling four text
 * fields: creation time, term, monthly rent and a service charge.
 */
package com.qualador.airent.business.relet.adapter;

import android.content.Context;

import com.qualador.airent.R;
import com.qualador.airent.model.relet.TradeRentListInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ReletDetailAdapter extends CommonAdapter<TradeRentListInfo> {

    public ReletDetailAdapter(Context context, int layoutId, List<TradeRentListInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TradeRentListInfo tradeRentListInfo, int position) {
        holder.setText(R.id.rv_time, tradeRentListInfo.getDtCreated());
        // Term and prices are built by string concatenation, so 12 installments shows as "12个月", a
        // rent of 99 as "¥99/月" and a charge of 5 as "¥5".
        holder.setText(R.id.rv_time_long, tradeRentListInfo.getInstallmentsNum() + "个月");
        holder.setText(R.id.rv_relet_money, "¥" + tradeRentListInfo.getRentPrice() + "/月");
        holder.setText(R.id.rv_yiwai, "¥" + tradeRentListInfo.getServiceCharge());
    }

}
