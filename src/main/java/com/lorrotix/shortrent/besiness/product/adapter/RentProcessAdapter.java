/*
 * Lists rental process steps: each row gets its icon, title and content, a connecting line that
 * the last row hides, and an optional tips label. Tapping the tips forwards the current position
 * and item to the listener set through setOnItemTipsClickListener, if one is set.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.ProductDetailNewActivity;
import com.lorrotix.shortrent.model.product.Comment;

import java.util.List;

/**
 * 租用流程列表适配器
 *
 */
public class RentProcessAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    private final ProductDetailNewActivity activity;
    private OnItemTipsClickListener tipsClickListener;

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        bindProcess(helper, item);
    }

    public RentProcessAdapter(ProductDetailNewActivity activity, int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    protected void bindProcess(BaseViewHolder helper, Comment item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        View view = helper.getView(R.id.view_line);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTips = helper.getView(R.id.tv_tips);
        // The icon is loaded with a placeholder, using the activity as context.
        ImageLoader.loadImageWithPlaceholder(activity, item.getIcon(), ivIcon);
        // Both branches set visibility, so a recycled row gets its line back. Example: with 3
        // rows, positions 0 and 1 show the line and 2 hides it.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        if (StringUtils.isEmpty(item.getTips())) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(item.getTips());
        }
        // Attached even when the label is hidden; the position is read at tap time.
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsClickListener != null) {
                    tipsClickListener.onItemTipsClick(helper.getLayoutPosition(), item);
                }
            }
        });
    }

    public void setOnItemTipsClickListener(OnItemTipsClickListener listener) {
        this.tipsClickListener = listener;
    }

    public interface OnItemTipsClickListener {
        void onItemTipsClick(int position, Comment comment);
    }
}
