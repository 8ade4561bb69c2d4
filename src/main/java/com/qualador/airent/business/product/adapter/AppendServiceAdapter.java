/*
 * Binds each VasInfo to a list row with a title and price, a description and an optional
 * thumbnail. The owning AppendServiceFragment supplies the activity. That activity is used both to
 * load the thumbnail and to open the full-size image when the thumbnail is tapped.
 */
package com.qualador.airent.business.product.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.common.GestureImageActivity;
import com.qualador.airent.business.product.fragment.AppendServiceFragment;
import com.qualador.airent.model.common.Image;
import com.qualador.airent.model.product.VasInfo;
import com.qualador.commonlib.utils.NumberFormatUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppendServiceAdapter extends BaseQuickAdapter<VasInfo, BaseViewHolder> {

    /**
     * Its activity is the image-loading context and is cast to BaseActivity for the image viewer.
     */
    private final AppendServiceFragment fragment;

    public AppendServiceAdapter(AppendServiceFragment fragment, int layoutResId, @Nullable List<VasInfo> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, VasInfo item) {
        bindVasInfo(helper, item);
    }

    protected void bindVasInfo(BaseViewHolder helper, VasInfo item) {
        if (item != null) {
            // Two spaces and a yuan sign join the title to the price as trimmed by
            // NumberFormatUtils. For a title "Case" the row reads "Case  ¥" followed by that price
            // text.
            helper.setText(R.id.tv_title, item.getTitle() + "  ¥" + NumberFormatUtils.toTrimmedString(item.getPrice()));
            helper.setText(R.id.tv_desc, item.getDesc());
            final Image image = item.getImage();
            // With no image, neither the picture nor the click listener is touched on this bind.
            if (image != null) {
                final ImageView imageView = helper.getView(R.id.iv);
                String url = image.getSmall_image();
                // The small image is loaded only for http or https URLs. The click listener is set
                // either way and opens the big image URL.
                if (URLUtil.isNetworkUrl(url)) {
                    ImageLoader.loadImageWithPlaceholder(fragment.getActivity(), url, imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GestureImageActivity.startWithSingleImage((BaseActivity) fragment.getActivity(), imageView, image.getBig_image());
                    }
                });
            }
        }
    }
}
