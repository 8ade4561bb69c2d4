// Stand-in for FlycoTabLayout 2.1 (com.flyco.tablayout), which Maven Central does not serve:
// one tab's title and icons for CommonTabLayout.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
