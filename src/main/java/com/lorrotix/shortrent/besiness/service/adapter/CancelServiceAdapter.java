/*
 * Shows the list of cancel reasons and marks each selected one through the view's selected state
 * and the accent text color. Callers use getSelectedReason to read back the first selected reason.
 */
package com.lorrotix.shortrent.besiness.service.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.service.ReasonInfo;

import java.util.Iterator;
import java.util.List;

public class CancelServiceAdapter extends BaseQuickAdapter<ReasonInfo, BaseViewHolder> {
    public CancelServiceAdapter(@Nullable List<ReasonInfo> data) {
        super(R.layout.shortrent_item_cancel_reason_layout, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, ReasonInfo item) {
        convertReason(helper, item);
    }
    
    @SuppressLint("ResourceAsColor")
    protected void convertReason(BaseViewHolder helper, ReasonInfo item) {
        // A null item returns early, so the row keeps the text and color it had before.
        if(item==null) return;
        helper.setText(R.id.tv_name, item.getReason_text());
        helper.getView(R.id.tv_name).setSelected(item.isSelect());
        // The color resource is resolved to a color value first, because setTextColor expects a
        // color and not a resource id.
        helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(item.isSelect()?R.color.colorAccent:R.color.text_default));

    }

    /**
     * Scans in list order and returns the first item whose isSelect is true, or null when none is
     * selected. If several are selected, only the earliest is returned.
     */
    public ReasonInfo getSelectedReason() {
        ReasonInfo result=null;
        List<ReasonInfo> list = getData();
        Iterator<ReasonInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            final ReasonInfo info = iterator.next();
            if(info.isSelect()) {
                result = info;
                break;
            }
        }
        return result;
    }
}
