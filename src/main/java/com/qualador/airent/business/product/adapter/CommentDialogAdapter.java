/*
 * Binds Comment rows with an icon, title and content for a dialog list, and gives the last row
 * extra top and bottom margins. The layout params a row view had on its first bind are kept in a
 * view tag. A recycled view that moves off the last position gets those params back.
 */
package com.qualador.airent.business.product.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.product.Comment;
import com.qualador.commonlib.utils.DeviceUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentDialogAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public CommentDialogAdapter(int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, Comment item) {
        LinearLayout llItem = helper.getView(R.id.ll_item);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageLoader.loadImageWithPlaceholder(mContext, item.getIcon(), ivIcon);
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());

        if (llItem != null) {
            // This tag is written once per view and never overwritten. It is stored before any
            // replacement, so even a view first bound at the last position keeps its own params.
            Object originalParams = llItem.getTag(R.id.ll_item);
            if (originalParams == null) {
                originalParams = llItem.getLayoutParams();
                llItem.setTag(R.id.ll_item, originalParams);
            }
            // The last row gets fresh MATCH_PARENT/WRAP_CONTENT params with a 24dp top and 32dp
            // bottom margin, converted by DeviceUtils.dpToPx. In a list of 5 items only layout
            // position 4 takes this branch.
            if (helper.getLayoutPosition() == getItemCount() - 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DeviceUtils.dpToPx(mContext, 24.0F), 0, DeviceUtils.dpToPx(mContext, 32.0F));
                llItem.setLayoutParams(layoutParams);
            } else if (originalParams != null) {
                llItem.setLayoutParams((ViewGroup.LayoutParams) originalParams);
            }
        }
    }
}
