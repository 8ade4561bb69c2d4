package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.view.VpSwipeRefreshLayout;
import com.qualador.airent.view.nestedscrollview.HorizontalRecyclerViewNestedScrollView;
import com.qualador.commonlib.view.RoundImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The rent home layout (fragment_home_layout_v2): its views are the FragmentHomeV2Binding fields,
 * passed on in the constructor's order.
 */
public abstract class FragmentHomeLayoutV2Binding extends FragmentHomeV2Binding {

    protected FragmentHomeLayoutV2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View guide1, ConvenientBanner banner1, ConvenientBanner banner2, FrameLayout frameLayout1,
            FrameLayout frameLayout2, HomeFragmentBinding includeLayout1, HomeSeckillBaseBinding includeLayout2,
            ImageView image1, ImageView image2, ImageView image3, RoundImageView roundImage1,
            RoundImageView roundImage2, RoundImageView roundImage3, LinearLayout linearLayout1,
            LinearLayout linearLayout2, PercentRelativeLayout percentLayout, RoundImageView roundImage4,
            RoundImageView roundImage5, RelativeLayout relativeLayout, RecyclerView recyclerView,
            HorizontalRecyclerViewNestedScrollView nestedScrollView, VpSwipeRefreshLayout swipeRefreshLayout,
            View guide2, View guide3, TextView tv1, TextView tv2, TextView tv3, TextView tv4,
            TextView tvContent1, TextView tvContent2, TextView tvContent3, View guide4) {
        super(bindingComponent, root, localFieldCount, guide1, banner1, banner2, frameLayout1, frameLayout2,
                includeLayout1, includeLayout2, image1, image2, image3, roundImage1, roundImage2, roundImage3,
                linearLayout1, linearLayout2, percentLayout, roundImage4, roundImage5, relativeLayout,
                recyclerView, nestedScrollView, swipeRefreshLayout, guide2, guide3, tv1, tv2, tv3, tv4,
                tvContent1, tvContent2, tvContent3, guide4);
    }
}
