/*
 * Shows questions as an accordion: each Comment's first flag marks it as expanded, which turns its
 * arrow up and shows its content. Tapping a row collapses every item, flips the tapped one,
 * rebinds the whole list and reports the new state, so at most one item is open after a tap. The
 * last row hides its divider.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.ProductDetailNewActivity;
import com.lorrotix.shortrent.model.product.Comment;

import java.util.List;

/**
 * 通用问题列表适配器
 *
 */
public class CommonQuestionAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    private final ProductDetailNewActivity activity;
    private OnOpenOptionClickListener optionClickListener;

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        bindQuestion(helper, item);
    }

    public CommonQuestionAdapter(ProductDetailNewActivity activity, int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    protected void bindQuestion(BaseViewHolder helper, Comment item) {
        LinearLayout linearLayout = helper.getView(R.id.lin_option);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDownArrows = helper.getView(R.id.tv_down_arrows);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvTitle.setText(item.getTitle());
        tvDownArrows.setText(item.isFirst() ? R.string.icon_common_arrow_up : R.string.icon_common_arrow_down);
        ViewUtils.setIconFont((View) tvDownArrows);
        tvContent.setText(item.getContent());
        tvContent.setVisibility(item.isFirst() ? View.VISIBLE : View.GONE);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the loop, which also clears the tapped item. Inside the loop the
                // name item means the loop variable; after it, the bound item again. Tapping the
                // open item leaves all closed, and tapping a closed one opens only it.
                boolean openState = item.isFirst();
                for (Comment item : getData()) {
                    item.setFirst(false);
                }
                item.setFirst(!openState);
                notifyDataSetChanged();
                if (optionClickListener != null) {
                    // The position is read when tapped, not when bound; the listener is optional.
                    optionClickListener.onOpenOptionClick(item.isFirst(), helper.getLayoutPosition(), item);
                }
            }
        });

        // Hides the divider on the last row. Example: with 4 items, position 3 has none.
        helper.setVisible(R.id.line, helper.getLayoutPosition() != getData().size() - 1);
    }

    public void setOnOpenOptionClickListener(OnOpenOptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    public interface OnOpenOptionClickListener {
        void onOpenOptionClick(boolean isOpen, int postion, Comment item);
    }
}
