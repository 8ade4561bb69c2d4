// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner), which Maven Central does not serve:
// a ViewPager of pages made by Holders over a list, with page dots, optional looping and auto-turning.
// The overloads that place and space the dots (two/three-argument setPageIndicator/Align, setPointSpacing)
// are those of the app's own build of the library.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final CBLoopViewPager viewPager;
    private final LinearLayout loPageTurningPoint;
    private final ArrayList<ImageView> pointViews = new ArrayList<>();
    private List<T> mDatas = new ArrayList<>();
    private int[] page_indicatorId;
    private int pointPaddingLeft = 5, pointPaddingRight = 5, pointSpacing = 0;
    private boolean canLoop = true;
    private boolean turning;
    private boolean canTurn;
    private long autoTurningTime;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (turning && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                int page = viewPager.getCurrentItem() + 1;
                if (page < viewPager.getAdapter().getCount()) viewPager.setCurrentItem(page);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        addView(loPageTurningPoint, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL, margin, margin);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrolled(viewPager.toRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int real = viewPager.toRealPosition(position);
                updatePoints(real);
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /** Shows one page per item; each page's view comes from a new Holder of {@code holderCreator}. */
    public ConvenientBanner setPages(final CBViewHolderCreator holderCreator, List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        final int realCount = mDatas.size();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPager.isCanLoop() ? realCount * 300 : realCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                final int real = position % realCount;
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), real, mDatas.get(real));
                view.setOnClickListener(v -> {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(real);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        }, realCount, canLoop);
        if (page_indicatorId != null) setPageIndicator(page_indicatorId);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        this.page_indicatorId = page_indicatorId;
        loPageTurningPoint.removeAllViews();
        pointViews.clear();
        int count = mDatas.size();
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(pointPaddingLeft, 0, pointPaddingRight, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i < count - 1) lp.rightMargin = pointSpacing;
            loPageTurningPoint.addView(point, lp);
            pointViews.add(point);
        }
        updatePoints(viewPager.getRealItem());
        return this;
    }

    /** Also sets each dot's left and right padding (5 px each by default). */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId, int pointPaddingLeft, int pointPaddingRight) {
        this.pointPaddingLeft = pointPaddingLeft;
        this.pointPaddingRight = pointPaddingRight;
        return setPageIndicator(page_indicatorId);
    }

    /** The gap between two dots. */
    public ConvenientBanner setPointSpacing(int pointSpacing) {
        this.pointSpacing = pointSpacing;
        return page_indicatorId != null ? setPageIndicator(page_indicatorId) : this;
    }

    private void updatePoints(int selected) {
        if (page_indicatorId == null) return;
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setImageResource(page_indicatorId[i == selected ? 1 : 0]);
        }
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) loPageTurningPoint.getLayoutParams();
        return setPageIndicatorAlign(align, lp.leftMargin, lp.bottomMargin);
    }

    /** Also sets the dots' distance from the bottom. */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align, int marginBottom) {
        LayoutParams lp = (LayoutParams) loPageTurningPoint.getLayoutParams();
        return setPageIndicatorAlign(align, lp.leftMargin, marginBottom);
    }

    /** Also sets the dots' distance from the side they align to and from the bottom. */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align, int marginSide, int marginBottom) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        lp.setMargins(marginSide, 0, marginSide, marginBottom);
        loPageTurningPoint.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        loPageTurningPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        if (turning) stopTurning();
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    public boolean isTurning() {
        return turning;
    }

    /** Touching stops the turning; letting go starts it again. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn) startTurning(autoTurningTime);
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) stopTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(adSwitchTask);
        super.onDetachedFromWindow();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (viewPager.getAdapter() != null) {
            int real = viewPager.getRealItem();
            viewPager.setAdapter(viewPager.getAdapter(), mDatas.size(), canLoop);
            viewPager.setCurrentItem(viewPager.getFristItem() + real, false);
        }
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** The listener is told item positions, not the looping pager's page numbers. */
    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        return viewPager.getRealItem();
    }

    public void setcurrentitem(int index) {
        viewPager.setCurrentItem(viewPager.getFristItem() + index);
    }
}
