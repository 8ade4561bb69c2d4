package com.qualador.airent.business.common.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alipay.deviceid.module.binding.ImageBindingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One full-screen page per image URL of the gesture image screen; a tap on a page closes the
 * screen.
 */
public class GestureImagePagerAdapter extends PagerAdapter {
    private final List<?> images;
    private final Activity activity;

    public GestureImagePagerAdapter(ArrayList images, Activity activity) {
        this.images = images == null ? new ArrayList<>() : images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Object image = images.get(position);
        ImageBindingAdapter.loadImage(imageView, image == null ? null : String.valueOf(image));
        imageView.setOnClickListener(v -> activity.onBackPressed());
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
