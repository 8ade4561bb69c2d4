// Stand-in for NewbieGuide 2.4 (com.app.hubert.guide), which Maven Central does not serve:
// one page of a guide: its highlights and the layout shown over the dimmed screen.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    final List<HighLight> highLights = new ArrayList<>();
    int layoutResId;
    int[] clickToDismissIds = new int[0];
    OnLayoutInflatedListener onLayoutInflatedListener;
    final int backgroundColor = 0xb2000000;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(final View view, final HighLight.Shape shape, final int padding) {
        highLights.add(new HighLight() {
            @Override
            public Shape getShape() {
                return shape;
            }

            @Override
            public RectF getRectF(View target) {
                int[] a = new int[2], b = new int[2];
                view.getLocationInWindow(a);
                target.getLocationInWindow(b);
                float left = a[0] - b[0], top = a[1] - b[1];
                return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
            }

            @Override
            public float getRadius() {
                return Math.max(view.getWidth(), view.getHeight()) / 2f + padding;
            }
        });
        return this;
    }

    /** {@code id}: views in the layout whose click ends this page. */
    public GuidePage setLayoutRes(int resId, int... id) {
        this.layoutResId = resId;
        this.clickToDismissIds = id;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
