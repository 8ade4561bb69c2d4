/*
 * Supplies banner pages as images inside a rounded, flat CardView. createView must run before
 * UpdateUI, because UpdateUI loads into the ImageView that createView stores. Each holder instance
 * therefore serves one page view.
 */
package com.qualador.airent.businessv2.home.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.commonlib.model.CommonModelData;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 圆角卡片中的图片视图
 */
public class CommonModelImageHolder implements Holder<CommonModelData> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // The corner radius comes from the qb_px_8 dimension, and elevation 0 keeps the card free
        // of shadow.
        int radius = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_8);
        CardView cardView = new CardView(context);
        cardView.setRadius(radius);
        cardView.setCardElevation(0);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cardView.addView(imageView);
        return cardView;
    }

    @Override
    public void UpdateUI(Context context, int position, CommonModelData data) {
        // Null data leaves the previously loaded image in place.
        if (data != null) {
            ImageLoader.loadImageFromView(data.getImage(),imageView);
        }
    }
}
