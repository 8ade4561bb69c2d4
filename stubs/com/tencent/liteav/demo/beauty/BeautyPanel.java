// Stand-in for the beauty-filter panel of Tencent's LiteAV demo module (demo source, not an SDK and
// not served). The app only places it in its live layouts; with no camera pipeline it is an empty
// panel.
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BeautyPanel extends FrameLayout {

    public BeautyPanel(Context context) {
        super(context);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
