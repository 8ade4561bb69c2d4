/*
 * Binds product parameter cards, each with an icon and two texts. The card's margins depend on the
 * item's isFirst flag. Margin sizes are resolved once in the constructor from application
 * resources. Icons are loaded with Glide against the hosting activity.
 */
package com.qualador.airent.business.product.adapter;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.product.ParamInfo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ParamsRvAdapter extends BaseQuickAdapter<ParamInfo, BaseViewHolder> {

    private final ProductDetailNewActivity activity;
    /**
     * Pixel sizes of qb_px_8 and qb_px_15, resolved once and reused for every bind.
     */
    private final int marginEnd;
    private final int marginStart;

    public ParamsRvAdapter(int layoutResId, @Nullable List<ParamInfo> data, ProductDetailNewActivity activity) {
        super(layoutResId, data);
        Resources resources = AppApplication.get().getApplication().getResources();
        this.activity = activity;
        marginStart = resources.getDimensionPixelSize(R.dimen.qb_px_15);
        marginEnd = resources.getDimensionPixelSize(R.dimen.qb_px_8);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParamInfo item) {
        bindParam(helper, item);
    }

    protected void bindParam(BaseViewHolder helper, final ParamInfo item) {
        View cvRoot = helper.getView(R.id.cv_root);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cvRoot.getLayoutParams();
        // Only items flagged isFirst get margins set here: qb_px_15 at the start and qb_px_8 at
        // the end. Other items get back the margins their params held when the view was created.
        int[] defaultMargins = (int[]) cvRoot.getTag(R.id.cv_root);
        // The array order is left, top, right, bottom, matching the setMargins arguments in the
        // else branch. It is stored the first time a view is bound and kept for that view's life.
        if (defaultMargins == null) {
            defaultMargins = new int[]{layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, layoutParams.bottomMargin};
            cvRoot.setTag(R.id.cv_root, defaultMargins);
        }
        if (item.isFirst()) {
            // setMargins takes left, top, right and bottom, so marginStart lands on the left and
            // both vertical margins become 0.
            layoutParams.setMargins(marginStart, 0, marginEnd, 0);
        } else {
            layoutParams.setMargins(defaultMargins[0], defaultMargins[1], defaultMargins[2], defaultMargins[3]);
        }
        // Setting the params back makes the view request a new layout with the changed margins.
        cvRoot.setLayoutParams(layoutParams);
        // The desc field goes into tv_title and the title field into tv_desc.
        helper.setText(R.id.tv_title, item.getDesc());
        helper.setText(R.id.tv_desc, item.getTitle());
        String imageUrl = item.getIcon();
        // Only http and https icons are loaded; otherwise the icon is cleared. Glide.with(activity)
        // ties the request to the activity's lifecycle.
        if (URLUtil.isNetworkUrl(imageUrl)) {
            Glide.with(activity)
                    .load(imageUrl)
                    .into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            // Going through Glide with a null model, rather than skipping it, also replaces any
            // earlier request still aimed at this view.
            Glide.with(activity)
                    .load((String) null)
                    .into((ImageView) helper.getView(R.id.iv_icon));
        }
    }
}
