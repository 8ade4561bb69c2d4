// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner), which Maven Central does not serve:
// told which item's page was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
