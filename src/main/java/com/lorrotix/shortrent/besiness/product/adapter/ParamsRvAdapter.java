/*
 * Binds parameter rows: each card gets special margins when its item is flagged first, two text
 * fields and an icon loaded with Glide. The constructor reads the two margin sizes once from
 * application resources. A card's original margins are saved in a view tag on its first bind, so
 * recycled cards can be restored when they show an unflagged item.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.qualador.commonlib.AppGlobals;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.ProductDetailNewActivity;
import com.lorrotix.shortrent.model.product.ParamInfo;

import java.util.List;

/**
 * 参数列表适配器
 */
public class ParamsRvAdapter extends BaseQuickAdapter<ParamInfo, BaseViewHolder> {
    private final ProductDetailNewActivity activity;
    private final int marginStart;
    private final int marginEnd;

    @Override
    protected void convert(BaseViewHolder helper, ParamInfo item) {
        bindParam(helper, item);
    }

    public ParamsRvAdapter(int layoutResId, @Nullable List<ParamInfo> data, ProductDetailNewActivity activity) {
        super(layoutResId, data);
        // Read once here, from the application context, not on each bind.
        Resources resources = AppGlobals.getContext().getResources();
        this.activity = activity;
        this.marginStart = resources.getDimensionPixelSize(R.dimen.qb_px_15);
        this.marginEnd = resources.getDimensionPixelSize(R.dimen.qb_px_8);
    }

    protected void bindParam(BaseViewHolder helper, ParamInfo item) {
        View mcvRoot = helper.getView(R.id.cv_root);
        // The cast requires cv_root to be the item view itself, since only a direct RecyclerView
        // child has these params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mcvRoot.getLayoutParams();
        // Margins are written for items flagged first; other rows get back the margins their
        // layout was inflated with.
        if (mcvRoot.getTag(R.id.cv_root) == null) {
            // Saved only on a view's first bind; later binds reuse that array.
            mcvRoot.setTag(R.id.cv_root, new int[]{layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, layoutParams.bottomMargin});
        }
        if (item.isFirst()) {
            // Example: a flagged card gets qb_px_15 on the left and qb_px_8 on the right, with
            // zero top and bottom.
            layoutParams.setMargins(marginStart, 0, marginEnd, 0);
        } else {
            int[] original = (int[]) mcvRoot.getTag(R.id.cv_root);
            layoutParams.setMargins(original[0], original[1], original[2], original[3]);
        }
        mcvRoot.setLayoutParams(layoutParams);
        // Note the swap: tv_title receives desc and tv_desc receives title.
        helper.setText(R.id.tv_title, item.getDesc());
        helper.setText(R.id.tv_desc, item.getTitle());
        String icon = item.getIcon();
        // Only http or https URLs are loaded. A null or other icon value clears the image view
        // and any pending load on it.
        if (URLUtil.isNetworkUrl(icon)) {
            Glide.with(activity).load(icon).into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            Glide.with(activity).load((String) null).into((ImageView) helper.getView(R.id.iv_icon));
        }
    }
}
