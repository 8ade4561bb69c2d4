/*
 * Binds service items, each with an icon loaded by Glide, a text, a line and a tv_wenhao view. The
 * text view's width is set to the measured width of the shared text field at size 13. The line
 * follows isShowLine, and tv_wenhao is shown only for tags 1 to 3. The activity and text fields
 * are read on every bind.
 */
package com.qualador.airent.business.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.model.product.Service;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ServiceAdapter extends BaseQuickAdapter<Service, BaseViewHolder> {

    private ProductDetailNewActivity activity;
    private String text;

    @Override
    protected void convert(BaseViewHolder helper, Service item) {
        bindService(helper, item);
    }

    protected void bindService(BaseViewHolder helper, Service item) {
        // With BaseViewHolder.setGone, true leaves the line visible and false makes it gone.
        helper.setGone(R.id.line, item.isShowLine());
        // The width comes from the shared text rather than the item's own text, so every item's
        // text view is equally wide.
        float textWidth = DeviceUtils.measureTextWidth(activity, text, 13);
        TextView tv = helper.getView(R.id.tv);
        tv.setWidth((int) textWidth);
        tv.setText(item.getText());
        Glide.with(activity)
                .load(item.getImage())
                .into((ImageView) helper.getView(R.id.iv));
        int tag = item.getTag();
        View tvWenHao = helper.getView(R.id.tv_wenhao);
        if (tag == 1 || tag == 2 || tag == 3) {
            ViewUtils.setIconTint(tvWenHao);
            tvWenHao.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so rows with and without it take
            // the same width.
            tvWenHao.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes layout resource id 0 to the superclass.
     */
    protected ServiceAdapter() {
        super(0);
    }
}
