/*
 * Serves a fixed list of fragments to a view pager, one page per element, and suppresses any
 * exception thrown while the pager commits fragment changes.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.qualador.httplib.utils.LogUtils;

import java.util.ArrayList;

public class SellSkuAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public SellSkuAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
        // Any exception from the base commit is swallowed and only a fixed message is logged,
        // without the exception or its stack trace.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            LogUtils.error("Catch the exception in FragmentPagerAdapter.finishUpdate");
        }
    }
}
