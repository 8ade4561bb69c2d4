/*
 * Pages a fixed list of fragments in a ViewPager; NewDiscountAdapter uses it for the SKU sheet
 * with a single coupon fragment. finishUpdate is overridden so an exception there is logged
 * through LogUtils instead of propagating.
 */
package com.qualador.airent.business.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.qualador.httplib.utils.LogUtils;

import java.util.ArrayList;

public class SelectSkuAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference. The page count follows this list's current size.
     */
    private final ArrayList<Fragment> fragments;

    public SelectSkuAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Exceptions thrown while finishing the update are logged and swallowed
        try {
            super.finishUpdate(container);
        } catch (Exception nullPointException) {
            LogUtils.logError("Catch the exception in FragmentPagerAdapter.finishUpdate");
        }
    }
}
