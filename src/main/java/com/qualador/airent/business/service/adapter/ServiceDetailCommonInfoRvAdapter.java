/*
 * Lists CommonItem rows as a left label and a right value. Each row has optional top and bottom
 * divider lines and an optional tip view, whose click handling subclasses supply through
 * onTipClick.
 */
package com.qualador.airent.business.service.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.model.common.CommonItem;
import com.qualador.commonlib.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServiceDetailCommonInfoRvAdapter extends BaseQuickAdapter<CommonItem, BaseViewHolder> {

    public ServiceDetailCommonInfoRvAdapter(int layoutResId, @Nullable List<CommonItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CommonItem item) {
        if (item != null) {
            helper.setGone(R.id.line_top, item.isShowTopLine());
            helper.setGone(R.id.line_bottom, item.isShowButtomLine());

            View tvWenhao = helper.getView(R.id.tv_wenhao);
            int tag = item.getTag();
            // A positive tag shows and styles the tip view, then passes the tag to onTipClick. A
            // zero or negative tag hides the view and skips the hook.
            if (tag > 0) {
                tvWenhao.setVisibility(View.VISIBLE);
                ViewUtils.applyIconStyle(tvWenhao);
                onTipClick(tvWenhao, tag);

            } else {
                tvWenhao.setVisibility(View.GONE);

            }


            helper.setText(R.id.tv_left, item.getLeftString());

            helper.setText(R.id.tv_right, item.getRightString());

            // getRightTextColor is passed as a colour value, not as a resource id.
            helper.setTextColor(R.id.tv_right, item.getRightTextColor());
        }
    }

    // Hook for subclasses; does nothing by default.
    protected void onTipClick(View tvWenhao, int tag) {

    }
}
