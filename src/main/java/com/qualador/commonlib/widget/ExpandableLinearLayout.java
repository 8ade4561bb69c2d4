/*
 * Keeps a vertical list whose first collapsedCount children always show, while the rest can be
 * expanded and collapsed with an animation. onMeasure records the natural height of each extra
 * child, and addItem hides the extras as they are added. toggle animates them open to those
 * recorded heights or closed, then reports the new state to the listener.
 */
package com.qualador.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.qualador.commonlib.utils.ViewAnimator;

import java.util.HashMap;
import java.util.Map;

public class ExpandableLinearLayout extends LinearLayout {

    /**
     * Keyed by child index. It is filled in onMeasure and read by expandChildren as the target
     * height of each extra child.
     */
    Map<Integer, Integer> childHeights = new HashMap<>();
    private boolean expanded = false;
    private OnStateChangeListener stateListener;
    /**
     * Children at indices below this are never hidden or animated. With 5 children, indices 3 and
     * 4 are the extras.
     */
    private int collapsedCount = 3;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Horizontal is rejected with an IllegalArgumentException; the constructors set vertical.
     */
    @Override
    public void setOrientation(int orientation) {
        if (orientation == LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCnt = getChildCount();
        for (int i = collapsedCount; i < childCnt; i++) {
            View child = getChildAt(i);
            // Each extra child is measured explicitly, even while GONE, so a height is on record
            // before it is first expanded.
            child.measure(widthMeasureSpec, heightMeasureSpec);
            int childHeight = child.getMeasuredHeight();
            childHeights.put(i, childHeight);
        }
    }

    public void addItem(View view) {
        addView(view);

        // Every call hides all children past collapsedCount, not only the new one.
        if (getChildCount() > collapsedCount) {
            hideChildren();
        }
    }


    private void expandChildren() {
        for (int i = collapsedCount; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            Integer height = childHeights.get(i);
            // A child with no recorded height falls back to 0 as its target.
            int desHeight = height != null ? height : 0;

            ViewAnimator.showView(childAt, desHeight);
        }
    }

    private void hideChildren() {
        int childCount = getChildCount();
        for (int i = collapsedCount; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.setVisibility(View.GONE);
        }
    }


    private void collapseChildren() {
        int childCount = getChildCount();
        for (int i = collapsedCount; i < childCount; i++) {
            View childAt = getChildAt(i);
            ViewAnimator.hideView(childAt);
        }
    }

    public void toggle() {
        if (expanded) {
            collapseChildren();
        } else {
            expandChildren();
        }
        expanded = !expanded;
        if (stateListener != null) {
            stateListener.onStateChanged(expanded);
        }
    }


    public interface OnStateChangeListener {
        void onStateChanged(boolean expanded);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Binds only the children present now, using their current index as position, so it must be
     * called after the items are added.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int position = i;
            View child = getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }


}
