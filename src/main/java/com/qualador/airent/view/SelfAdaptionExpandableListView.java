package com.qualador.airent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that is as tall as all its groups and children, for use inside a
 * scrolling parent.
 */
public class SelfAdaptionExpandableListView extends ExpandableListView {

    public SelfAdaptionExpandableListView(Context context) {
        super(context);
    }

    public SelfAdaptionExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfAdaptionExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
