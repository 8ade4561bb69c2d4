// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner), which Maven Central does not serve:
// the banner's ViewPager; when looping, its adapter repeats the items many times and it starts
// in the middle, so getRealItem() maps a page back to its item.
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CBLoopViewPager extends ViewPager {
    static final int MULTIPLE_COUNT = 300;
    private int realCount;
    private boolean canLoop = true;

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets an adapter whose getCount() is {@code realCount} pages, repeated when {@code canLoop}. */
    public void setAdapter(PagerAdapter adapter, int realCount, boolean canLoop) {
        this.realCount = realCount;
        this.canLoop = canLoop && realCount > 1;
        super.setAdapter(adapter);
        super.setCurrentItem(getFristItem(), false);
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public int getRealCount() {
        return realCount;
    }

    public int getFristItem() {
        return canLoop ? realCount * (MULTIPLE_COUNT / 2) : 0;
    }

    public int getRealItem() {
        return realCount == 0 ? 0 : getCurrentItem() % realCount;
    }

    public int toRealPosition(int position) {
        return realCount == 0 ? 0 : position % realCount;
    }
}
