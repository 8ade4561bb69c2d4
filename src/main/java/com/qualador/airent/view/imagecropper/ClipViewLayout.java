package com.qualador.airent.view.imagecropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the crop dialog that holds the image being cropped and its clip window.
 */
public class ClipViewLayout extends FrameLayout {

    public ClipViewLayout(Context context) {
        super(context);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
