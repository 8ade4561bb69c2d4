/*
 * Binds a vertical list of CopyWrite steps, each with an icon, an optional title and tip, and a
 * connecting line. The icon and the line depend on the row's layout position: the first row gets
 * its own icon, and the last row hides the line.
 */
package com.qualador.airent.business.submit.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.submit.CopyWrite;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StepAdapter extends BaseQuickAdapter<CopyWrite, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CopyWrite copyWrite) {
        bindItem(baseViewHolder, copyWrite);
    }

    public StepAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, CopyWrite copyWrite) {
        ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvTips = baseViewHolder.getView(R.id.tv_tips);

        // Position 0 gets icon_step_last and every later row gets icon_step_complete, so a
        // three-step list shows one icon_step_last above two icon_step_complete.
        if (baseViewHolder.getLayoutPosition() == 0) {
            ivIcon.setImageResource(R.mipmap.icon_step_last);
        }
        else {
            ivIcon.setImageResource(R.mipmap.icon_step_complete);
        }
        // The layout position is checked against the whole data list, so the line shows on every
        // row but the last. The cast requires the data to be an ArrayList.
        baseViewHolder.setGone(R.id.line, !ListUtils.isLast(((ArrayList<CopyWrite>) getData()), baseViewHolder.getLayoutPosition()));
        String title = copyWrite.getTitle();
        // Null or empty title and tip hide their views, so recycled rows don't show an earlier
        // step's text.
        if (StringUtils.isNotEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        else {
            tvTitle.setVisibility(View.GONE);
        }

        String tips = copyWrite.getTips();
        if (StringUtils.isNotEmpty(tips)) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(tips);
        }
        else {
            tvTips.setVisibility(View.GONE);
        }
    }
}
