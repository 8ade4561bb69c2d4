/*
 * Shows the steps of a rental process as a vertical list. Each Comment supplies an icon, title,
 * content and optional tips text, and a connector line is shown under every step except the last.
 * Taps on the tips text are forwarded with the row position to the OnItemTipsClickListener set
 * through setOnItemTipsClickListener.
 */
package com.qualador.airent.business.product.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.model.product.Comment;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RentProcessAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    private final ProductDetailNewActivity activity;
    /**
     * May be null, in which case tips taps do nothing.
     */
    private OnItemTipsClickListener tipsClickListener;

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        bindStep(helper, item);
    }

    public RentProcessAdapter(ProductDetailNewActivity activity, int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    protected void bindStep(final BaseViewHolder helper, final Comment item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        View viewLine = helper.getView(R.id.view_line);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTips = helper.getView(R.id.tv_tips);
        ImageLoader.loadImageWithPlaceholder(activity, item.getIcon(), ivIcon);
        // With 4 steps, positions 0 to 2 show the line and position 3 hides it.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        
        // Empty tips hide the view. The click listener below is still attached to it.
        if (StringUtils.isEmpty(item.getTips())) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(item.getTips());

        }
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsClickListener != null) {
                    // The position is read at tap time rather than bind time, so it reflects where
                    // the row is now.
                    tipsClickListener.onItemTipsClick(helper.getLayoutPosition(), item);
                }
            }
        });
    }

    public void setOnItemTipsClickListener(OnItemTipsClickListener listener) {
        this.tipsClickListener = listener;
    }

    /**
     * Host callback for tips taps. pos is the holder's layout position.
     */
    public interface OnItemTipsClickListener {

        void onItemTipsClick(int pos, Comment item);
    }
}
