// Stand-in for NewbieGuide 2.4 (com.app.hubert.guide), which Maven Central does not serve:
// told when a guide is shown and when it is taken away.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
