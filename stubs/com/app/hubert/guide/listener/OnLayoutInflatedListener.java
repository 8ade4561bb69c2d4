// Stand-in for NewbieGuide 2.4 (com.app.hubert.guide), which Maven Central does not serve:
// given a guide page's layout once it is inflated.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
