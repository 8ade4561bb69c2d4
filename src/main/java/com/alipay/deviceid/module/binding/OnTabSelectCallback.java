package com.alipay.deviceid.module.binding;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A tab layout's selection listener that answers to both spellings the callers use: overriding
 * onTabSelect/onTabReselect or onTabSelected/onTabReselected works alike; the others do nothing.
 */
public abstract class OnTabSelectCallback implements OnTabSelectListener {

    @Override
    public void onTabSelect(int position) {
        onTabSelected(position);
    }

    @Override
    public void onTabReselect(int position) {
        onTabReselected(position);
    }

    public void onTabSelected(int position) {
    }

    public void onTabReselected(int position) {
    }
}
