// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which Maven Central does not serve:
// how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
