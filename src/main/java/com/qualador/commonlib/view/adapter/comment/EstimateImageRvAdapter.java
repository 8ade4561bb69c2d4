/*
 * Binds each item, a string image URL, into the ImageView R.id.iv of a grid cell with Glide, using
 * one drawable as both loading placeholder and failure image.
 */
package com.qualador.commonlib.view.adapter.comment;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.qualador.commonlib.R;
import com.qualador.commonlib.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EstimateImageRvAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings; any other type fails this cast.
        bindImage(helper, (String) item);
    }

    public EstimateImageRvAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindImage(BaseViewHolder helper, String item) {
        // Null or empty URLs are not loaded, and the ImageView shows the placeholder.
        if (StringUtils.isNotEmpty(item)) {
            Glide.with(mContext)
                    .load(item)
                    .placeholder(R.mipmap.place_estimate)
                    .error(R.mipmap.place_estimate)
                    .into((ImageView) helper.getView(R.id.iv));
        } else {
            // The placeholder also goes through Glide, which replaces any earlier request still
            // tied to this recycled ImageView.
            Glide.with(mContext)
                    .load(R.mipmap.place_estimate)
                    .into((ImageView) helper.getView(R.id.iv));
        }
    }
}
