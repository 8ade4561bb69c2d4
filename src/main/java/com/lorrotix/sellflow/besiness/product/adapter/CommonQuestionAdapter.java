/*
 * Lists common questions as an accordion, where each CommonData's isFirst flag means the row is
 * expanded. Each row shows the title, an arrow chosen by that flag and, when expanded, the
 * content. A click collapses every row, toggles the clicked one, redraws the list and reports the
 * new state to an optional listener.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.model.product.CommonData;

import java.util.List;

public class CommonQuestionAdapter extends BaseQuickAdapter<CommonData, BaseViewHolder> {

    private OnOptionClickListener optionListener;

    @Override
    protected void convert(BaseViewHolder helper, CommonData item) {
        bindItem(helper, item);
    }

    public CommonQuestionAdapter(int layoutResId, @Nullable List<CommonData> data) {
        super(layoutResId, data);
    }

    protected void bindItem(final BaseViewHolder holder, final CommonData item) {
        LinearLayout layout = holder.getView(R.id.lin_option);
        TextView title = holder.getView(R.id.tv_title);
        TextView openTv = holder.getView(R.id.tv_down_arrows);
        TextView content = holder.getView(R.id.tv_content);
        View line = holder.getView(R.id.line);
        title.setText(item.getTitle());
        // Expanded rows get the down-arrow icon string and collapsed rows the up-arrow; the text
        // is then styled with applyIconFont.
        openTv.setText(item.isFirst() ? R.string.icon_common_arrow_down : R.string.icon_common_arrow_up);
        ViewUtils.applyIconFont((View) openTv);
        content.setText(item.getContent());
        content.setVisibility(item.isFirst() ? View.VISIBLE : View.GONE);
        // The divider is hidden only on the last row.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only one question is expanded at a time
                boolean isFirst = item.isFirst();
                List<CommonData> data = getData();
                for (CommonData commonData : data) {
                    commonData.setFirst(false);
                }
                item.setFirst(!isFirst);
                // Rebinds every row so that arrows, contents and dividers reflect the new states.
                notifyDataSetChanged();
                if (optionListener != null) {
                    // Reports the state after the toggle; setting a listener is optional.
                    optionListener.onOptionClick(item.isFirst(), holder.getLayoutPosition(), item);
                }
            }
        });
    }

    public void setOnOpenOptionClickListener(OnOptionClickListener listener) {
        optionListener = listener;
    }

    public interface OnOptionClickListener {
        void onOptionClick(boolean isOpen, int position, CommonData item);
    }
}
