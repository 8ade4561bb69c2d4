/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, taking each page
 * from the list at its position.
 */
package com.qualador.airent.business.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.qualador.commonlib.base.BaseCommonFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseCommonFragment> fragments = null;

    public MainPagerAdapter(FragmentManager fm,ArrayList<BaseCommonFragment> l) {
        super(fm);
        fragments = l;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list reports zero pages, so the pager does not ask for any item.
        if(fragments == null)
            return null;
        // A position past the end of the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if(fragments == null)
            return 0;
        return fragments.size();
    }
}
