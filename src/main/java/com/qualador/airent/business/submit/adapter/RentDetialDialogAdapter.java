/*
 * Binds rent detail dialog rows as a name and a price text. Two flags fixed at construction choose
 * between getPerPrice and getPrice and decide whether a yen prefix is added.
 */
package com.qualador.airent.business.submit.adapter;

import android.support.annotation.Nullable;

import com.qualador.airent.R;
import com.qualador.airent.model.order.RentDetial;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RentDetialDialogAdapter extends BaseQuickAdapter<RentDetial, BaseViewHolder> {
    private final boolean usePerPrice;
    private final boolean showSymbol;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RentDetial rentDetial) {
        bindItem(baseViewHolder, rentDetial);
    }

    public RentDetialDialogAdapter(int layoutResId, @Nullable List<RentDetial> data, boolean usePerPrice, boolean showSymbol) {
        super(layoutResId, data);
        this.usePerPrice = usePerPrice;
        this.showSymbol = showSymbol;
    }

    protected void bindItem(BaseViewHolder holder, RentDetial rentDetial) {
        holder.setText(R.id.tv_name, rentDetial.getName());
        // With both flags true, a per-price of 30 shows as "¥ 30". With showSymbol false, the
        // value is set as returned, with no prefix.
        if (usePerPrice) {
            holder.setText(R.id.tv_price, showSymbol ? "¥ " + rentDetial.getPerPrice() : rentDetial.getPerPrice());
        }
        else {
            holder.setText(R.id.tv_price, showSymbol ? "¥ " + rentDetial.getPrice() : rentDetial.getPrice());
        }
    }

}
