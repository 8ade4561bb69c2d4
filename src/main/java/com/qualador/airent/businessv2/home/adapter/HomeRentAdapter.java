/*
 * Shows rent category banners as cards, giving each card margins by its position and opening a
 * category page on tap. Even positions get a bottom margin and odd ones none, and trailing items
 * get an extra right margin, so spacing depends on both position and item count. A click needs a
 * non-empty brand convergence id. It then navigates when a tag id exists and logs a tracking event
 * whose label depends on the monthly flag.
 */
package com.qualador.airent.businessv2.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.airent.model.homev2.RentBanner;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeRentAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Chooses the tracking label prefix: MonthlyClassifyIcon when true, DailyClassifyIcon when
     * false.
     */
    private boolean monthly;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RentBanner data = (RentBanner) item;
        bindBanner(helper,data);
    }

    public HomeRentAdapter(Context context,int layoutResId, @Nullable List<RentBanner> data,boolean monthly) {
        super(layoutResId, data);
        this.context = context;
        this.monthly = monthly;
    }

    protected void bindBanner(BaseViewHolder helper,RentBanner t){
        CardView cvItem = helper.getView(R.id.cv_bg);
        ImageView ivItem = helper.getView(R.id.iv_item);
        ImageLoader.loadImageOrAsset(context, t.getIcon(), ivItem);

        int padding8 = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_8);
        int padding12 = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int position = helper.getLayoutPosition();
        // Example with 6 items: positions 0 and 2 get left 8 and bottom 8, and position 4 also
        // gets right 12. Positions 1 and 3 get left 8 only, and position 5 gets left 8 and right
        // 12.
        if (position % 2 == 0) {
            // An even position counts as trailing when it is last or second to last. With 5 items
            // only position 4 qualifies, because position 3 is odd and not last.
            if (position == getItemCount() - 1 || position == getItemCount() - 2) {
                params.setMargins(padding8, 0, padding12, padding8);
            } else {
                params.setMargins(padding8, 0, 0, padding8);
            }
        } else {
            if (position == getItemCount() - 1) {
                params.setMargins(padding8, 0, padding12, 0);
            } else {
                params.setMargins(padding8, 0, 0, 0);
            }
        }

        cvItem.setLayoutParams(params);
        cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a brand convergence id the tap does nothing and nothing is tracked.
                if (StringUtils.isNotEmpty(t.getBrand_convergence_id())) {
                    // An empty tag id skips navigation, but the event below is still tracked.
                    if (StringUtils.isNotEmpty(t.getTag_id())) {
                        ARouter.getInstance()
                                .build("/app/rentCategoryActivity")
                                .withString("tag_id", t.getTag_id())
                                .navigation();
                    }
                    String clickTag = "";
                    if (monthly){
                        // The label ends with a tab before the banner position, e.g.
                        // DailyClassifyIcon, a tab, then 2.
                        clickTag = "MonthlyClassifyIcon\t";
                    }else{
                        clickTag = "DailyClassifyIcon\t";
                    }
                    TrackingUtils.Companion.trackEvent("Home", clickTag + t.getPosition());
                }
            }
        });
    }


}
