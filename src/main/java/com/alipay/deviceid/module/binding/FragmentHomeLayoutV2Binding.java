package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.model.homev2.HomeInfoV2;
import com.qualador.airent.model.homev2.HomeSeckillInfo;
import com.qualador.airent.view.VpSwipeRefreshLayout;
import com.qualador.airent.view.nestedscrollview.HorizontalRecyclerViewNestedScrollView;
import com.qualador.commonlib.view.RoundImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The rent home layout (fragment_home_layout_v2) under the short names its screen uses: each field
 * is the FragmentHomeV2Binding view of the same place in the constructor, and a() sets the home or
 * seckill data.
 */
public abstract class FragmentHomeLayoutV2Binding extends FragmentHomeV2Binding {
    @NonNull public final View c;
    @NonNull public final ConvenientBanner d;
    @NonNull public final ConvenientBanner e;
    @NonNull public final FrameLayout f;
    @NonNull public final FrameLayout g;
    @NonNull public final HomeFragmentBinding h;
    @NonNull public final HomeSeckillBaseBinding i;
    @NonNull public final ImageView j;
    @NonNull public final ImageView k;
    @NonNull public final ImageView l;
    @NonNull public final RoundImageView m;
    @NonNull public final RoundImageView n;
    @NonNull public final RoundImageView o;
    @NonNull public final LinearLayout p;
    @NonNull public final LinearLayout q;
    @NonNull public final PercentRelativeLayout r;
    @NonNull public final RoundImageView s;
    @NonNull public final RoundImageView t;
    @NonNull public final RelativeLayout u;
    @NonNull public final RecyclerView v;
    @NonNull public final HorizontalRecyclerViewNestedScrollView w;
    @NonNull public final VpSwipeRefreshLayout x;
    @NonNull public final View y;
    @NonNull public final View z;
    @NonNull public final TextView A;
    @NonNull public final TextView B;
    @NonNull public final TextView C;
    @NonNull public final TextView D;
    @NonNull public final TextView E;
    @NonNull public final TextView F;
    @NonNull public final TextView G;
    @NonNull public final View H;

    protected FragmentHomeLayoutV2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount, View c,
            ConvenientBanner d, ConvenientBanner e, FrameLayout f, FrameLayout g, HomeFragmentBinding h,
            HomeSeckillBaseBinding i, ImageView j, ImageView k, ImageView l, RoundImageView m,
            RoundImageView n, RoundImageView o, LinearLayout p, LinearLayout q, PercentRelativeLayout r,
            RoundImageView s, RoundImageView t, RelativeLayout u, RecyclerView v,
            HorizontalRecyclerViewNestedScrollView w, VpSwipeRefreshLayout x, View y, View z, TextView A,
            TextView B, TextView C, TextView D, TextView E, TextView F, TextView G, View H) {
        super(bindingComponent, root, localFieldCount, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t,
                u, v, w, x, y, z, A, B, C, D, E, F, G, H);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
    }

    public void a(@Nullable HomeInfoV2 homeInfo) {
        setHomeInfo(homeInfo);
    }

    public void a(@Nullable HomeSeckillInfo seckillInfo) {
        setSeckillInfo(seckillInfo);
    }
}
