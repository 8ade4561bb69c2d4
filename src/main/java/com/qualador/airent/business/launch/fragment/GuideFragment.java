package com.qualador.airent.business.launch.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.business.launch.adapter.GuidePagerAdapter;
import com.qualador.airent.businessv2.home.NewMainActivity;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.commonlib.base.mvvm.MvvmBaseFragment;
import com.airbnb.lottie.LottieAnimationView;
import com.alipay.deviceid.module.binding.FragmentHomeV2BindingBase;
import com.alipay.deviceid.module.x.GuideViewModel;

/**
 * 首次安装的引导页：四页引导，翻到最后一页出现“立即体验”，点击后记下已看过引导并进入首页
 */
public class GuideFragment extends MvvmBaseFragment<FragmentHomeV2BindingBase> {

    private GuideViewModel viewModel;
    private View[] pages;
    private LottieAnimationView[] animations;
    private ImageView[] indicators;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void bindViews(FragmentHomeV2BindingBase binding) {
        viewModel = new GuideViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentHomeV2BindingBase binding = getBinding();
        pages = new View[]{binding.rl1, binding.rl2, binding.rl3, binding.rl4};
        animations = new LottieAnimationView[]{binding.guide1, binding.guide2, binding.guide3, binding.guide4};
        indicators = new ImageView[]{binding.indicator1, binding.indicator2, binding.indicator3, binding.indicator4};
        binding.vp.setAdapter(new GuidePagerAdapter(getContext()));
        binding.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        showPage(0);
    }

    /**
     * Shows the text and animation of one page, marks its indicator, and on the last page swaps
     * the indicators for the enter button.
     */
    private void showPage(int position) {
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == position ? View.VISIBLE : View.GONE);
            indicators[i].setImageResource(i == position
                    ? R.drawable.indicator_center_selected : R.drawable.indicator_center_nomal);
            if (i == position) {
                animations[i].playAnimation();
            } else {
                animations[i].cancelAnimation();
            }
        }
        boolean last = position == pages.length - 1;
        viewModel.isSkipped.set(last);
        getBinding().llIndicatorRoot.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    /**
     * Called by the enter button: the guide is not shown again, and the main page comes next.
     */
    public void enter() {
        SharedPrefsUtils.putObject("productProperty", "showed_guide_page", Boolean.TRUE);
        if (getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).initStatusBar();
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void lazyLoad() {
    }
}
