// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which Maven Central does not serve:
// called when the content reaches its end (or is pulled up) and more may be loaded.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
