/*
 * A FrameLayout that caps its measured width and height at maxWidth and maxHeight, which come from
 * XML attributes or setters. A value of -1 means no cap. onMeasure rewrites both measure specs
 * before FrameLayout measures the children. The setters do not request layout, so a new cap takes
 * effect at the next measure pass.
 */
package com.qualador.commonlib.widget.framelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.qualador.commonlib.R;

public class LimitLayout extends FrameLayout {
  private Context context;
  /**
   * Both caps are in pixels, and -1 means unlimited.
   */
  private float maxHeight = -1;
  private float maxWidth = -1;

  public LimitLayout(Context context) {
    this(context, null, 0);
  }

  public LimitLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LimitLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LimitLayout);
    maxHeight = ta.getDimension(R.styleable.LimitLayout_ml_maxheight, -1);
    maxWidth = ta.getDimension(R.styleable.LimitLayout_ml_maxWidth, -1);
    ta.recycle();
  }

  public void setMaxHeight(float maxHeight) {
    this.maxHeight = maxHeight;
  }

  public void setMaxWidth(float maxWidth) {
    this.maxWidth = maxWidth;
  }

  public float getMaxHeight() {
    return maxHeight;
  }

  public float getMaxWidth() {
    return maxWidth;
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);

    // The spec size is clamped; an unspecified mode becomes AT_MOST the cap when a cap is set.
    int rWidth = widthMode == MeasureSpec.UNSPECIFIED && maxWidth != -1
        ? MeasureSpec.makeMeasureSpec((int) maxWidth, MeasureSpec.AT_MOST)
        : MeasureSpec.makeMeasureSpec(clampWidth(widthSize), widthMode);
    // Example: with maxHeight 300 inside a scrolling parent that measures UNSPECIFIED, the spec
    // becomes AT_MOST 300.
    int rHeight = heightMode == MeasureSpec.UNSPECIFIED && maxHeight != -1
        ? MeasureSpec.makeMeasureSpec((int) maxHeight, MeasureSpec.AT_MOST)
        : MeasureSpec.makeMeasureSpec(clampHeight(heightSize), heightMode);

    // The mode is kept, so an EXACTLY spec stays EXACTLY at the clamped size.
    super.onMeasure(rWidth, rHeight);
  }

  /**
   * clampWidth first raises the size to the minimum width, but a size at or above the cap becomes
   * the cap. Example: with minimum 50 and cap 200, a size of 300 gives 200 and a size of 30 gives
   * 50.
   */
  private int clampWidth(int width) {
    int minimumWidth = getMinimumWidth();
    int w = width;
    if (maxWidth == -1) {
      w = minimumWidth >= width ? minimumWidth : width;
    } else {
      w = width >= maxWidth ? (int) maxWidth
          : (minimumWidth >= width ? minimumWidth : width);
    }
    return w;
  }

  private int clampHeight(int height) {
    int minimumHeight = getMinimumHeight();
    int h = height;
    if (maxHeight == -1) {
      h = minimumHeight >= height ? minimumHeight : height;
    } else {
      // This follows the same rule as the width: a size at or above the cap becomes the cap, and
      // otherwise the size is raised to at least the minimum height.
      h = height >= maxHeight ? (int) maxHeight :
          (minimumHeight >= height ? minimumHeight : height);
    }
    return h;
  }
}
