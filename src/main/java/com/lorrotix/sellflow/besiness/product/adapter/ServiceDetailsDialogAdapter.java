/*
 * Binds service detail entries, a subtitle and content each, into list rows and hides the divider
 * under the last row.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.model.product.CommonData;

import java.util.List;

public class ServiceDetailsDialogAdapter extends BaseQuickAdapter<CommonData, BaseViewHolder> {

    public ServiceDetailsDialogAdapter(int layoutResId, @Nullable List<CommonData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonData item) {
        bindDetail(helper, item);
    }

    protected void bindDetail(BaseViewHolder helper, CommonData data) {
        helper.setText(R.id.tv_title, data.getSub_title());
        helper.setText(R.id.tv_content, data.getContent());
        View viewById = helper.getView(R.id.view_line);
        // Both branches set the divider's visibility because rows are recycled. For example, with
        // 3 items, position 2 hides the divider while positions 0 and 1 show it.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
        }
    }
}
