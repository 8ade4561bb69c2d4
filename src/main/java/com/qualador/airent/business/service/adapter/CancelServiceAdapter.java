/*
 * Shows cancellation reasons as a list, with one row per ReasonInfo bound from
 * item_cancel_reason_layout. Each row's selected state drives both the view's selected flag and
 * its text colour, and getSelectedReason scans the same list to report which reason is chosen.
 */
package com.qualador.airent.business.service.adapter;

import android.support.annotation.Nullable;

import com.qualador.airent.R;
import com.qualador.airent.model.service.ReasonInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CancelServiceAdapter extends BaseQuickAdapter<ReasonInfo, BaseViewHolder> {

    public CancelServiceAdapter(@Nullable List<ReasonInfo> data) {
        super(R.layout.item_cancel_reason_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReasonInfo item) {
        bindReason(helper, item);
    }

    /**
     * Null items are skipped. The selected flag and the colour both come from isSelect, so the
     * row's look matches what getSelectedReason returns.
     */
    protected void bindReason(BaseViewHolder helper, ReasonInfo item) {
        if (item != null) {

            helper.setText(R.id.tv_name, item.getReason_text());
            helper.getView(R.id.tv_name).setSelected(item.isSelect());
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isSelect() ? R.color.colorAccent : R.color.text_default));
        }
    }

    /**
     * Returns the first selected reason in list order, or null when none is selected; any later
     * selected items are ignored.
     */
    public ReasonInfo getSelectedReason() {
        ReasonInfo selectedInfo = null;
        for (ReasonInfo mData : mData) {
            if (mData.isSelect()) {
                selectedInfo = mData;
                break;
            }
        }
        return selectedInfo;
    }

}
