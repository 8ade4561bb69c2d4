// Stand-in for hongyang FlowLayout 1.1 (com.zhy.view.flowlayout), which Maven Central does not serve:
// a FlowLayout whose children are made by a TagAdapter (each in a frame); a click on one goes to the OnTagClickListener.
// setAdapter with four margins is the app's own build of the library (the default margin is 5 dp).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private int[] margins;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int m = (int) (5 * context.getResources().getDisplayMetrics().density);
        margins = new int[]{m, m, m, m};
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    /** Tag views without layout params of their own get these margins. */
    public void setAdapter(TagAdapter adapter, int left, int top, int right, int bottom) {
        margins = new int[]{left, top, right, bottom};
        setAdapter(adapter);
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            MarginLayoutParams lp;
            if (params != null) {
                lp = params instanceof MarginLayoutParams ? (MarginLayoutParams) params : new MarginLayoutParams(params);
            } else {
                lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            FrameLayout tagViewContainer = new FrameLayout(getContext());
            tagView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer, lp);
            tagViewContainer.setOnClickListener(v -> {
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
            });
        }
    }
}
