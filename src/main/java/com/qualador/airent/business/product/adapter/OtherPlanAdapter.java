/*
 * Binds Comment rows for a list of other plans, each with an icon, title and content, using the
 * fixed item_other_plan layout. The hosting ProductDetailNewActivity is the context for loading
 * icons.
 */
package com.qualador.airent.business.product.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.model.product.Comment;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OtherPlanAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * Used only as the context passed to ImageLoader.
     */
    private final ProductDetailNewActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        bindPlan(helper, item);
    }

    public OtherPlanAdapter(ProductDetailNewActivity activity, @Nullable List<Comment> data) {
        super(R.layout.item_other_plan, data);
        this.activity = activity;
    }

    protected void bindPlan(BaseViewHolder helper, Comment comment) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageLoader.loadImageWithPlaceholder(activity, comment.getIcon(), ivIcon);
        tvTitle.setText(comment.getTitle());
        tvContent.setText(comment.getContent());
    }
}
