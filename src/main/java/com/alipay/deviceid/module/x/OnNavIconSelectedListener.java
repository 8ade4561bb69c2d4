/*
 * Declares a callback that receives the NavIcon a user selected.
 */
package com.alipay.deviceid.module.x;

import com.qualador.airent.model.homev2.NavIcon;

public interface OnNavIconSelectedListener {
    void onNavIconSelected(NavIcon navIcon);
}
