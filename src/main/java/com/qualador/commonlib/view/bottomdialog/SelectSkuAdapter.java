/*
 * Pages through a list of fragments held by reference, so getItem returns the existing instances
 * and getCount follows the caller's list.
 */
package com.qualador.commonlib.view.bottomdialog;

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
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // Exceptions from the base commit of pending fragment transactions are logged and not
            // rethrown, so paging goes on.
            super.finishUpdate(container);
        } catch (Exception e) {
            LogUtils.log("Catch the exception in FragmentPagerAdapter.finishUpdate");
        }
    }
}
