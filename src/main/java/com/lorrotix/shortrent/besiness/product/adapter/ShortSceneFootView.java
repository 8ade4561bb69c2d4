/*
 * A load-more footer for SmartRefreshLayout that shows a centered progress drawable. Every
 * constructor builds the same single image view. onStartAnimator starts the drawable, and onFinish
 * stops it and returns 500, the milliseconds the layout waits before closing the footer. The other
 * callbacks are either empty or return fixed values, so dragging, colors and state changes have no
 * visible effect.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualador.commonlib.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class ShortSceneFootView extends LinearLayout implements RefreshFooter {
    private ProgressDrawable loadingDrawable;
    private ImageView imageView;

    public ShortSceneFootView(Context context) {
        super(context);
        initView(context);
    }

    public ShortSceneFootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShortSceneFootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        loadingDrawable = new ProgressDrawable();
        imageView.setImageDrawable(loadingDrawable);
        // The side length comes from the common library's qb_px_20 dimension and is used for both
        // width and height.
        int dp = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_20);
        addView(imageView, dp, dp);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With the Translate style the footer moves along with the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        loadingDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        loadingDrawable.stop();
        return 500;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout that this footer does not handle the no-more-data
        // state.
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }
}
