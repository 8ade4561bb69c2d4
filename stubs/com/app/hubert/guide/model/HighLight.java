// Stand-in for NewbieGuide 2.4 (com.app.hubert.guide), which Maven Central does not serve:
// a part of the screen that a guide page leaves undimmed.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public interface HighLight {
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    Shape getShape();

    /** Where the highlight is, in the coordinates of {@code target}. */
    RectF getRectF(View target);

    float getRadius();
}
