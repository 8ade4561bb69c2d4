/*
 * Binds each EstimateData comment to a row with phone, date, SKU name, text and a nested
 * three-column image grid. bindData fills the text fields, then bindImages builds a fresh image
 * adapter for the row. Tapping an image routes to the gesture-image screen with a shared-element
 * transition and passes the tapped position, the comment's fields and the small-image URLs.
 */
package com.qualador.commonlib.view.adapter.comment;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualador.commonlib.R;
import com.qualador.commonlib.model.adapter.EstimateData;
import com.qualador.commonlib.model.adapter.EstimateImg;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示已有评论
 */
public class EstimateRvAdapter extends BaseQuickAdapter {
    private final Activity activity;
    private int spacing;
    /**
     * A type of 2 limits comment text to two lines; any other value keeps the layout's own line
     * limit.
     */
    private int type = 1;

    public EstimateRvAdapter(Activity activity, @Nullable List<EstimateData> data, int type) {
        super(R.layout.sell_item_layout_estimate, data);
        this.activity = activity;
        this.type = type;
        spacing = DeviceUtils.dpToPx(activity, 4.5f);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindData(helper, (EstimateData) item);
    }

    protected void bindData(BaseViewHolder helper, EstimateData item) {
        helper.setText(R.id.tv_phone_num, item.getPhone());
        helper.setText(R.id.tv_date, item.getComment_at());
        helper.setText(R.id.tv_sku, item.getSku_name());
        TextView tvContent = helper.getView(R.id.tv_content);
        // Because type is fixed for the adapter, every recycled row gets the same line limit.
        if (type == 2) {
            tvContent.setMaxLines(2);
        }
        tvContent.setText(item.getContent());
        // setGone shows the SKU view when the name is non-empty and sets it GONE otherwise.
        helper.setGone(R.id.tv_sku, StringUtils.isNotEmpty(item.getSku_name()));
        this.bindImages(helper, item);
    }

    /**
     * 展示评论图片
     */
    private void bindImages(BaseViewHolder helper, EstimateData item) {

        final ArrayList<EstimateImg> images = item.getImages();
        // Without images, the nested image list is emptied.
        if (images != null) {
            RecyclerView recyclerView = helper.getView(R.id.rv_estimate_image);
            // A new three-column grid and adapter are made on every bind. Vertical and nested
            // scrolling are off, so only the outer list scrolls and the grid lays out all images.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            float px_15 = activity.getResources().getDimension(R.dimen.qb_px_15);
            int dimension = (int) (DeviceUtils.getScreenSize(activity)[0] - (spacing * 2) - (px_15 * 2)) / 3;
            final ArrayList<String> data = new ArrayList<>();
            // Only the small image URLs are collected, and this one list is both shown in the grid
            // and passed to the viewer.
            for (EstimateImg image : images) {
                data.add(image.getSmall_img());
            }

            EstimateImageRvAdapter estimateImageRvAdapter = new EstimateImageRvAdapter(R.layout.sell_layout_estimate_image, data);

            estimateImageRvAdapter.setOnItemClickListener((adapter, view, position) -> openGestureImage(item, data, adapter, view, position));

            recyclerView.setAdapter(estimateImageRvAdapter);

        } else {
            ((RecyclerView) helper.getView(R.id.rv_estimate_image)).setAdapter(null);
        }
    }


    private void openGestureImage(EstimateData r, ArrayList selectAllImages, BaseQuickAdapter adapter, View view, int position) {
        // The tapped image view is the shared element, named by the shared_gesture_image string so
        // the target screen can match it.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getResources().getString(R.string.shared_gesture_image));
        ARouter.getInstance().build("/app/gestureImage")
                .withOptionsCompat(compat)
                .withInt("selectPosition", position)
                .withString("phoneNum", r.getPhone())
                .withString("date", r.getComment_at())
                .withString("content", r.getContent())
                .withObject("imageList", selectAllImages)
                .navigation(activity);
    }
}
