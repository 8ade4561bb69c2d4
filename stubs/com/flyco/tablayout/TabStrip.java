// Stand-in for FlycoTabLayout 2.1 (com.flyco.tablayout), which Maven Central does not serve:
// the row of tab views and the indicator line under the current one, shared by both tab layouts.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabStrip extends LinearLayout {
    static final int SELECT_COLOR = 0xff333333;
    static final int UNSELECT_COLOR = 0xff999999;
    private final Paint indicator = new Paint();
    private final int indicatorHeight;
    private int current;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicator.setColor(SELECT_COLOR);
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    /** Adds a tab with this title; a click on it goes to {@code onClick} with its index. */
    TextView addTab(CharSequence title, int width, final OnClickListener onClick) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(onClick);
        addView(tab, width > 0 ? new LayoutParams(width, LayoutParams.MATCH_PARENT)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return tab;
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TextView) ((TextView) child).setTextColor(i == position ? SELECT_COLOR : UNSELECT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(current);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicator);
        }
    }
}
