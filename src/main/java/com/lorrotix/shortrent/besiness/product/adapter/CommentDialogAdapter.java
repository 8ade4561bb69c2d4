/*
 * Binds each Comment into a row that shows its icon, title and content, with convert handing the
 * work to convertComment so subclasses can override it. The constructor is protected and passes 0
 * as the layout id to BaseQuickAdapter.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.product.Comment;

/**
 * 弹窗文案列表适配器
 */
public class CommentDialogAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        convertComment(helper, item);
    }

    /**
     * The row layout must supply tv_title and tv_content; a missing id leaves a null view and
     * setText below throws.
     */
    protected void convertComment(BaseViewHolder helper, Comment itemBean) {
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        // The icon goes through ImageLoader.loadImageWithPlaceholder with the adapter context.
        ImageLoader.loadImageWithPlaceholder(mContext, itemBean.getIcon(), ivIcon);
        tvTitle.setText(itemBean.getTitle());
        tvContent.setText(itemBean.getContent());
    }

    protected CommentDialogAdapter() {
        super(0);
    }
}
