// Stand-in for FlycoTabLayout 2.1 (com.flyco.tablayout), which Maven Central does not serve:
// a scrolling row of title tabs that follows a ViewPager and moves it when a tab is picked.
// As in the app's own build of the library, tab widths can be set in px and scrolling is reported.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final TabStrip strip;
    private ViewPager viewPager;
    private ArrayList<String> titles = new ArrayList<>();
    private int currentTab;
    private int tabWidth = -1;
    private OnTabSelectListener listener;
    private OnMyScrollChangeListener scrollListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Gives {@code vp} an adapter over {@code fragments} and shows one tab per title. */
    public void setViewPager(ViewPager vp, ArrayList<String> titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        if (vp == null) throw new IllegalStateException("ViewPager can not be NULL !");
        if (titles == null || titles.isEmpty()) throw new IllegalStateException("Titles can not be EMPTY !");
        this.viewPager = vp;
        this.titles = titles;
        vp.setAdapter(new InnerPagerAdapter(fa.getSupportFragmentManager(), fragments, titles));
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        strip.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            strip.addTab(titles.get(i), tabWidth, v -> onTabClick(position));
        }
        currentTab = viewPager != null ? viewPager.getCurrentItem() : 0;
        strip.select(currentTab);
    }

    /** Width of every tab; with {@code isPx} false the value is in dp. */
    public void setTabWidth(float tabWidth, boolean isPx) {
        this.tabWidth = (int) (isPx ? tabWidth : tabWidth * getResources().getDisplayMetrics().density);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).getLayoutParams().width = this.tabWidth;
        }
        strip.requestLayout();
    }

    private void onTabClick(int position) {
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            if (listener != null) listener.onTabSelect(position);
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) viewPager.setCurrentItem(currentTab);
        strip.select(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setOnMyScrollChangeListener(OnMyScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.onScrollChange(this, l, t, oldl, oldt);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        strip.select(position);
        View tab = strip.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Told each horizontal scroll of the tab row. */
    public interface OnMyScrollChangeListener {
        void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private static class InnerPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments;
        private final ArrayList<String> titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
