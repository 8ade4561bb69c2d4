// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library), which Maven Central does not serve:
// an item that names its row type for BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
