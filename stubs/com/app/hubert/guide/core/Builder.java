// Stand-in for NewbieGuide 2.4 (com.app.hubert.guide), which Maven Central does not serve:
// collects a guide's label, pages and listener; show() shows it unless it was already shown.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    final List<GuidePage> guidePages = new ArrayList<>();
    String label;
    OnGuideChangedListener onGuideChangedListener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** The key under which the number of showings is kept. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Controller build() {
        if (label == null || label.isEmpty()) throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        return new Controller(this);
    }

    public Controller show() {
        Controller controller = build();
        controller.show();
        return controller;
    }
}
