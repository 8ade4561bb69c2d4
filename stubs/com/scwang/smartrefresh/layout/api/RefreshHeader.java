// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which Maven Central does not serve:
// the view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
