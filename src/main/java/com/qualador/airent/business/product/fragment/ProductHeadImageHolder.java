/*
 * Supplies item views for a ConvenientBanner of product head images. createView inflates one item
 * layout and keeps its ImageView, and UpdateUI loads the given string, parsed as a Uri, into that
 * ImageView with Glide. Each holder keeps one view, so UpdateUI needs createView to have run
 * first.
 */
package com.qualador.airent.business.product.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

public class ProductHeadImageHolder implements Holder<String> {
    private View rootView;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = inflater.inflate(R.layout.goods_item_head_img, null);
        this.imageView = this.rootView.findViewById(R.id.sdv_item_head_img);
        return this.rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, String image) {
        Glide.with(context).load(Uri.parse(image)).into(this.imageView);
    }
}
