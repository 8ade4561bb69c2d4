/*
 * Supplies ConvenientBanner pages that each show one BannerData image. createView builds a
 * center-cropped ImageView and UpdateUI loads the item's image URL into it.
 */
package com.qualador.airent.business.submit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.qualador.airent.model.submit.BannerData;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.bigkoo.convenientbanner.holder.Holder;

public class BannerAdapter implements Holder<BannerData> {

    /**
     * Holds the view made by the latest createView, so createView must run before UpdateUI draws
     * into it.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int i, BannerData bannerData) {
        // A null item or an empty URL skips loading, and the view keeps whatever image it already
        // showed.
        if (bannerData != null && StringUtils.isNotEmpty(bannerData.getImg_url())) {
            ImageLoader.loadImageOrAsset(context, bannerData.getImg_url(), imageView);
        }
    }

}
