/*
 * Shows an expandable question list in which a Comment's isFirst flag marks the open entry.
 * Tapping a row header clears every entry's flag, toggles the tapped one, redraws the whole list
 * and then reports the new state through OnOpenOptionClickListener. After any tap at most one
 * entry is open. The divider line is hidden on the last row.
 */
package com.qualador.airent.business.product.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.model.product.Comment;
import com.qualador.commonlib.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonQuestionAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    private final ProductDetailNewActivity activity;
    /**
     * Optional. When null, taps still toggle entries but nothing is reported.
     */
    private OnOpenOptionClickListener openOptionListener;

    public CommonQuestionAdapter(ProductDetailNewActivity activity, int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        bindQuestion(helper, item);
    }

    protected void bindQuestion(final BaseViewHolder helper, final Comment item) {
        LinearLayout lineOption = helper.getView(R.id.lin_option);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvdownArrow = helper.getView(R.id.tv_down_arrows);
        TextView tvContent = helper.getView(R.id.tv_content);
        View lineView = helper.getView(R.id.line);

        tvTitle.setText(item.getTitle());
        // An open entry shows the up-arrow string and its content. A closed entry shows the
        // down-arrow string and hides the content.
        tvdownArrow.setText(item.isFirst() ? R.string.icon_common_arrow_up : R.string.icon_common_arrow_down);
        ViewUtils.setIconFont(tvdownArrow);
        tvContent.setText(item.getContent());
        tvContent.setVisibility(item.isFirst() ? View.VISIBLE : View.GONE);

        if (helper.getLayoutPosition() == getItemCount() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        lineOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is read before the loop because the loop also clears this item's
                // flag. Tapping an open entry gives !true = false and closes it. Tapping a closed
                // entry opens it and closes any other.
                boolean isFirst = item.isFirst();
                for (Comment comment : getData()) {
                    comment.setFirst(false);
                }
                item.setFirst(!isFirst);
                // The listener is called after the redraw is requested and receives the toggled
                // state and the holder's current layout position.
                notifyDataSetChanged();
                if (openOptionListener != null) {
                    openOptionListener.onOpenOptionClick(item.isFirst(), helper.getLayoutPosition(), item);
                }
            }
        });
    }

    public void setOnOpenOptionClickListener(OnOpenOptionClickListener listener) {
        this.openOptionListener = listener;
    }

    /**
     * Callback for header taps. isOpen is the entry's state after the toggle.
     */
    public interface OnOpenOptionClickListener {

        void onOpenOptionClick(boolean isOpen, int position, Comment item);
    }
}
