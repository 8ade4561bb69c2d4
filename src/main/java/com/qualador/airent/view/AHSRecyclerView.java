package com.qualador.airent.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the contract list layouts; it behaves as a plain RecyclerView.
 */
public class AHSRecyclerView extends RecyclerView {

    public AHSRecyclerView(Context context) {
        super(context);
    }

    public AHSRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AHSRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
