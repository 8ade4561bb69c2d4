/*
 * Pages a fixed list of BaseLazyFragment instances in a ViewPager. Each page and the page count
 * come straight from the list passed in. That list is held by reference, so changes to it change
 * what the adapter reports.
 */
package com.qualador.airent.business.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.qualador.airent.base.BaseLazyFragment;

import java.util.ArrayList;

public class EstimateVpAdapter extends FragmentPagerAdapter {

    private final ArrayList<BaseLazyFragment> fragments;

    public EstimateVpAdapter(FragmentManager fm, ArrayList<BaseLazyFragment> fragments) {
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
}
