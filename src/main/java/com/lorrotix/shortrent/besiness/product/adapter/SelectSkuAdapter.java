/*
 * Pages through a fixed list of fragments held by reference: each position returns the fragment at
 * that index, and the count is the list size. finishUpdate logs and swallows any exception raised
 * by the base class.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.qualador.httplib.utils.LogUtils;

import java.util.ArrayList;

public class SelectSkuAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public SelectSkuAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie within the list, or get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            LogUtils.log("Catch the exception in FragmentPagerAdapter.finishUpdate");
        }
    }
}
