/*
 * Binds equity items to a BaseQuickAdapter list, showing each item's title and a divider line
 * below every row except the last.
 */
package com.qualador.airent.business.home.adapter;

import android.support.annotation.Nullable;

import com.qualador.airent.R;
import com.qualador.airent.model.home.ELitem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CenterRvAdapter extends BaseQuickAdapter<ELitem, BaseViewHolder> {

    public CenterRvAdapter(int layoutResId, @Nullable List<ELitem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ELitem item) {
        bindEquityItem(helper, item);
    }

    protected void bindEquityItem(BaseViewHolder helper, ELitem eItem) {
        helper.setText(R.id.tv_title, eItem.getTitle());

        // The divider is hidden only at the last layout position; with 3 items, rows 0 and 1 show
        // it and row 2 does not.
        if (helper.getLayoutPosition() == getData().size()-1) {
            helper.setGone(R.id.line,false);
        }else {
            helper.setGone(R.id.line,true);
        }
    }
}
